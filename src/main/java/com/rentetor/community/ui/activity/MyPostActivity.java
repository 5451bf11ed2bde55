/*
 * Shows the current user's own content in two swipeable tabs, a PostFragment and a
 * MyReplyFragment, and closes on the back button. The overridden BaseActivity hooks supply the
 * layout and a white status bar with dark text. initView sets the title, and initData builds the
 * fragments and hands them to the tab strip together with the pager.
 */
package com.rentetor.community.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.ui.fragment.MyReplyFragment;
import com.rentetor.community.ui.fragment.PostFragment;

import java.util.ArrayList;

public class MyPostActivity extends BaseActivity {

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

    protected int provideContentViewId() { return R.layout.activity_my_post; }


    @Override
    protected boolean useBlackStatusText() { return true; }


    @Override
    protected int getStatusBarColor() { return R.color.white; }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.my_post);
    }

    @Override
    protected void  initData() {
        PostFragment postFragment = new PostFragment();
        Bundle bundle = new Bundle();
        // This flag in the fragment's arguments is how PostFragment is told to show the user's own
        // posts here.
        bundle.putBoolean("isMyPost", true);
        postFragment.setArguments(bundle);
        mFragments.add(postFragment);
        mFragments.add(new MyReplyFragment());
        // The title array and mFragments must match in length and order, because tab n selects
        // fragment n.
        mStlMain.setViewPager(mVpContent, new String[]{"我的帖子", "我的回复"}, this, mFragments);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

}
