/*
 * Shows the community screen as four swipeable tabs, each a PostFragment created with its own
 * integer argument, plus a back button that closes the screen. initData fills the fragment list
 * and hands it to the SlidingTabLayout together with the tab titles, and the layout then wires up
 * the ViewPager.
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
import com.rentetor.community.ui.fragment.PostFragment;

import java.util.ArrayList;

/**
 * 社区
 *
 */
public class CommunityActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.stl_main)
    SlidingTabLayout mStlMain;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;


    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_community;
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
        mTvTitle.setText(R.string.community);
    }

    @Override
    protected void initData() {
        // Fragments and titles pair up by position, so argument 0 gets the first title, 1 the
        // second, 2 the third and 4 the fourth, and reordering one list without the other
        // mislabels the tabs.
        mFragments.add(PostFragment.newInstance(0));
        mFragments.add(PostFragment.newInstance(1));
        mFragments.add(PostFragment.newInstance(2));
        mFragments.add(PostFragment.newInstance(4));
        mStlMain.setViewPager(mVpContent, new String[]{"全部", "帖子", "互助", "二手"}, this, mFragments);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
