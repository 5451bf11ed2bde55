/*
 * Hosts two pages of CommodityStateFragment, created with arguments 1 and 0 and titled 在售商品 and
 * 已下架, in a ViewPager with a SlidingTabLayout tab strip. setFragment builds both pages and a new
 * adapter. It runs from loadData and again whenever a CommodityChangeEvent or
 * CommodityCategoryChangedEvent arrives, so both lists are rebuilt from scratch. The fragment
 * registers with the event bus in initData and unregisters in onDestroy.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseFragment;
import com.rentetor.community.model.event.CommodityCategoryChangedEvent;
import com.rentetor.community.model.event.CommodityChangeEvent;
import com.rentetor.community.ui.adapter.FragmentAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 全部商品Fragment
 */
public class AllCommodityFragment extends BaseFragment {

    @BindView(R.id.v_status_bar)
    View mVStatusBar;
    @BindView(R.id.stl_main)
    SlidingTabLayout mStlMain;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    @Override
    public void initView(View parentView) {
        // The spacer view is sized to the status bar height, so the tabs start just below the
        // status bar.
        mVStatusBar.getLayoutParams().height = QMUIDisplayHelper.getStatusBarHeight(mActivity);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_all_commodity;
    }

    @Override
    protected void loadData() {
        setFragment();
    }

    @Override
    public void initData() {
        registerEventBus(this);
    }

    @Subscribe
    public void onCommodityChangeEvent(CommodityChangeEvent event) {
        setFragment();
    }

    @Subscribe
    public void onCommodityCategoryChangedEvent(CommodityCategoryChangedEvent event) {
        setFragment();
    }

    private void setFragment() {
        // Clearing first keeps exactly two pages after every rebuild; a new FragmentAdapter is
        // then set rather than the old one being refreshed.
        mFragments.clear();
        mFragments.add(CommodityStateFragment.newInstance(1));
        mFragments.add(CommodityStateFragment.newInstance(0));

        // The child fragment manager is used because the pages are nested inside this fragment.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
        mVpContent.setAdapter(fragmentAdapter);

        // Titles are matched to pages by order: page 0 (argument 1) is labelled 在售商品, and page 1
        // (argument 0) is labelled 已下架.
        mStlMain.setViewPager(mVpContent, new String[]{"在售商品", "已下架"});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
