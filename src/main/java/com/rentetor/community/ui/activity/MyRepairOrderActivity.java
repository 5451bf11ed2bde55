/*
 * Lists the user's repair orders in three tabs, each a RepairOrderFragment built with a different
 * integer argument, and closes on the back button. Unlike MyPostActivity, it builds its pages in
 * initView rather than in initData.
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
import com.rentetor.community.ui.fragment.RepairOrderFragment;

import java.util.ArrayList;

public class MyRepairOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.stl_main)
    SlidingTabLayout mStlMain;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;



    /**
     * Pages for the ViewPager, kept in the same order as the tab titles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();



    @Override
    protected int provideContentViewId() { return R.layout.activity_my_repair_order; }


    @Override
    protected boolean useBlackStatusText() { return true; }


    @Override
    protected int getStatusBarColor() { return R.color.white; }


    @Override
    protected void initView() {
        mTvTitle.setText(R.string.my_repair_order);
        // The arguments 1, 3 and 4 pair by position with the three titles below, so reordering
        // either list changes which fragment each title labels.
        mFragments.add(RepairOrderFragment.newInstance(1));
        mFragments.add(RepairOrderFragment.newInstance(3));
        mFragments.add(RepairOrderFragment.newInstance(4));
        mStlMain.setViewPager(mVpContent, new String[]{"待接单", "已接单", "已完成"}, this, mFragments);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
