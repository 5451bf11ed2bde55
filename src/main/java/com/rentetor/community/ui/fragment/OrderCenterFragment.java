/*
 * Hosts an order list split into five tabs, each an OrderFragment made with a status code and
 * false. initView hides the back icon, sets the title, sizes the status-bar spacer, and connects
 * the tab strip to a ViewPager whose adapter holds the five fragments.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseFragment;
import com.rentetor.community.ui.adapter.FragmentAdapter;

import java.util.ArrayList;

public class OrderCenterFragment extends BaseFragment {

    @BindView(R.id.v_status_bar)
    View mVStatusBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.stl_main)
    SlidingTabLayout mStlMain;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_order_center;
    }

    @Override
    public void initView(View contentView) {
        // Hidden because this screen is shown as a tab with no previous page to go back to.
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText(R.string.tab_order_center);
        mVStatusBar.getLayoutParams().height = QMUIDisplayHelper.getStatusBarHeight(mActivity);

        // Fragment order must match the titles array below: index 0 is status 99 under "全部", index
        // 4 is status 6 under "退货/退款".
        mFragments.add(OrderFragment.newInstance(99, false)); // 全部
        mFragments.add(OrderFragment.newInstance(4, false));  // 已完成
        mFragments.add(OrderFragment.newInstance(2, false));  // 待发货
        mFragments.add(OrderFragment.newInstance(3, false));  // 待收货
        mFragments.add(OrderFragment.newInstance(6, false));  // 退货/退款
        // Uses the child fragment manager so the tab fragments belong to this fragment rather than
        // to the activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
        mVpContent.setAdapter(adapter);
        mStlMain.setViewPager(mVpContent, new String[]{"全部", "已完成", "待发货", "待收货", "退货/退款"});
    }

    @Override
    protected void loadData() {

    }
}
