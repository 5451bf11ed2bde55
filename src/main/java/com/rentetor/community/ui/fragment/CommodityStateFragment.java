/*
 * Builds one tab per goods category of the current user's shop; each tab is a CommodityFragment
 * listing that category's goods in a single sale status. The status comes from the newInstance
 * arguments. loadData shows loading and fetches the categories. On success, one child fragment and
 * one tab title are created per category in the same order, and then the ViewPager and tab strip
 * are connected. A failed fetch shows the retry view, whose button repeats the request.
 */
package com.rentetor.community.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseFragment;
import com.rentetor.community.model.entity.CommodityCategory;
import com.rentetor.community.ui.adapter.FragmentAdapter;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CommodityStateFragment extends BaseFragment {

    public static final String STATUS = "status";
    /**
     * Status values to pass to newInstance; each child CommodityFragment sends the chosen value as
     * its status filter.
     */
    public static final int OFF_THE_SHELF = 0;
    public static final int ON_SALE = 1;
    @BindView(R.id.stl_category)
    SlidingTabLayout mStlCategory;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    /**
     * Child pages, kept in the same order as the tab titles.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private int mStatus;

    @Override
    public boolean hasStateView() {
        return true;
    }

    @Override
    public View getStateViewRoot() {
        return mLlContent;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_commodity_state;
    }

    public static CommodityStateFragment newInstance(int status) {
        CommodityStateFragment commodityStateFragment = new CommodityStateFragment();
        Bundle args = new Bundle();
        args.putInt(STATUS, status);
        commodityStateFragment.setArguments(args);
        return commodityStateFragment;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        mStatus = getArguments().getInt(STATUS);
    }

    @Override
    public void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getCategoryList();
            }
        });
    }

    @Override
    protected void loadData() {
        mStateView.showLoading();
        getCategoryList();
    }

    private void getCategoryList() {
        HttpParams params = new HttpParams();
        params.put("sid", Utils.getUser().shop_id);
        OkGo.<List<CommodityCategory>>post("https://api.community.example/api/shop/goodscategory")
                .params(params)
                .execute(new MyCallBack<List<CommodityCategory>>() {
                    @Override
                    public void onSuccess(List<CommodityCategory> commodityCategories) {
                        // No categories means no tabs, so the empty state is shown instead of an
                        // empty pager.
                        if (commodityCategories.isEmpty()) {
                            mStateView.showEmpty();
                            return;
                        }
                        String[] categoryNames = new String[commodityCategories.size()];
                        for (int i = 0; i < commodityCategories.size(); i++) {
                            // Index i in mFragments and index i in categoryNames describe the same
                            // category, which setViewPager relies on to title each page.
                            mFragments.add(CommodityFragment.newInstance(mStatus, commodityCategories.get(i).id));
                            categoryNames[i] = commodityCategories.get(i).name;
                        }
                        // Uses the child fragment manager because the pages live inside this
                        // fragment.
                        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
                        mVpContent.setAdapter(fragmentAdapter);
                        mStlCategory.setViewPager(mVpContent, categoryNames);
                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);
                        mStateView.showRetry();
                    }
                });
    }
}
