/*
 * Settings screen: it shows the app version under a white header, opens address management or one
 * of two web pages, and logs the user out. On logout it closes itself and the activity below it,
 * then opens the login screen.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;

    @Override
    protected void initView() {
        // Paints the top bar white to match the white status bar and its dark text.
        mRlTop.setBackgroundColor(UIUtils.getColor(R.color.white));

        mTvTitle.setText(R.string.settings);
    }

    @Override
    protected void initData() {
        mTvVersionName.setText(Utils.getVersionName());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_settings;
    }

    @OnClick({R.id.iv_back, R.id.ll_private_protocol, R.id.ll_about_us, R.id.ll_address_manage, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_address_manage:
                startActivity(AddressManageActivity.class);
                break;
            case R.id.ll_about_us:
                WebViewActivity.startActivity(this, "关于我们", "https://api.community.example/detail/html/weAbout.html?id=3");
                break;
            // Logs out, then finishes the entry second from the end of mActivities, then this
            // screen, then starts login. Closing the screen below keeps it from staying under the
            // login screen.
            case R.id.btn_logout:
                Utils.logout();
                mActivities.get(mActivities.size() - 2).finish();
                finish();
                startActivity(LoginActivity.class);
                break;
            case R.id.ll_private_protocol:
                WebViewActivity.startActivity(this, "吉社区隐私政策", "https://api.community.example/uploads/agreements/Agreement_yinsi.html");
                break;
        }
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
}
