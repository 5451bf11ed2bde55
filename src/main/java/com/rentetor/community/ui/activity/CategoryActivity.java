/*
 * Shows the subcategories of one first-level category as sliding tabs over a pager. initView reads
 * the category name and id from the intent, and initData shows the loading state and requests the
 * subcategory list. Each success rebuilds the tabs with a leading "全部" (all) tab; a failure shows
 * a toast and the retry state, whose retry repeats the request.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.CommodityCategory;
import com.rentetor.community.ui.fragment.CategoryFragment;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.stl_main)
    SlidingTabLayout mStlMain;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * Intent extra keys callers use to pass the first-level category's display name and id.
     */
    public static final String CATEGORY_NAME = "categoryName";
    public static final String CATEGORY_ID = "categoryId";
    /**
     * Rebuilt on every successful load: index 0 is the all tab with subcategory id 0, then one
     * fragment per returned subcategory in reply order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int mFirstCategoryId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_category;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected View getStateViewRoot() {
        // The loading, retry and content states are shown over mLlContent.
        return mLlContent;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected void initView() {
        String categoryName = getIntent().getStringExtra(CATEGORY_NAME);
        // Defaults to 0 when the extra is missing; this id is sent as cid and passed to every
        // CategoryFragment.
        mFirstCategoryId = getIntent().getIntExtra(CATEGORY_ID, 0);

        mTvTitle.setText(categoryName);
    }

    @Override
    protected void initData() {
        mStateView.showLoading();

        getSecondCategory();
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getSecondCategory();
            }
        });
    }

    private void getSecondCategory() {
        HttpParams params = new HttpParams();
        params.put("cid", mFirstCategoryId);
        params.put("sid", 0);

        OkGo.<List<CommodityCategory>>post("https://api.community.example/api/goods/shopCategory")
                .params(params)
                .execute(new MyCallBack<List<CommodityCategory>>() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        UIUtils.showToast(errorMessage);
                        mStateView.showRetry();
                    }

                    @Override
                    public void onSuccess(List<CommodityCategory> commodityCategories) {
                        // Clearing first keeps a retry or repeated success from appending tabs
                        // after the old ones.
                        mFragments.clear();
                        List<String> titles = new ArrayList<>();
                        //设置第一个滑块为全部
                        String first = "全部";
                        titles.add(first);
                        // The all tab uses subcategory id 0; for example, two returned
                        // subcategories give three tabs: all, then the two in order.
                        mFragments.add(CategoryFragment.newInstance(mFirstCategoryId, 0));
                        for (CommodityCategory category : commodityCategories) {
                            mFragments.add(CategoryFragment.newInstance(mFirstCategoryId, category.id));
                            titles.add(category.name);
                        }
                        // Titles and fragments are built in step, so tab i shows fragment i.
                        mStlMain.setViewPager(mVpContent,
                                titles.toArray(new String[titles.size()]),
                                CategoryActivity.this,
                                mFragments);

                        mStateView.showContent();
                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
