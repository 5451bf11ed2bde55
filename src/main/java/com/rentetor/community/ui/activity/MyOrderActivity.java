/*
 * Fills a tabbed pager with five OrderFragment pages, one per order status code, and gives the tab
 * strip a title for each page. The back view closes the screen.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.ui.fragment.OrderFragment;

import java.util.ArrayList;

/**
 * The user's orders, one tab per status.
 */
public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.stl_main)
    SlidingTabLayout mStlMain;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    /**
     * Pages are kept in tab order. setViewPager pairs each page with the title at the same index,
     * so both lists must keep the same order and length.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_order;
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
    protected void initView() {
        mTvTitle.setText(R.string.my_order);
        mFragments.add(OrderFragment.newInstance(99, false)); // 全部
        mFragments.add(OrderFragment.newInstance(2, false));  // 待发货
        mFragments.add(OrderFragment.newInstance(3, false));  // 待收货
        mFragments.add(OrderFragment.newInstance(4, false));  // 待评价
        mFragments.add(OrderFragment.newInstance(6, false));  // 退货/退款
        // Titles are matched to mFragments by index, so "待评价" labels the fourth page, the one
        // built with code 4.
        mStlMain.setViewPager(mVpContent, new String[]{"全部", "待发货", "待收货", "待评价", "退货/退款"}, this, mFragments);
    }

    /**
     * Bound with no View parameter, since only the back view calls it.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
