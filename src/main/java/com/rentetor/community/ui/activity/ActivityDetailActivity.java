/*
 * Shows a community activity's detail page in a WebView and lets the user sign up through a popup
 * form. initData reads the activity passed in the intent, builds the page URL from its id, decides
 * whether the sign-up button shows, and loads the page; the WebViewClient then turns each load
 * result into the content or retry state. A successful sign-up posts a SignUpActivityEvent on the
 * default EventBus and hides the button once the success dialog is dismissed.
 */
package com.rentetor.community.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.CommunityActivityEntity.CommunityActivity;
import com.rentetor.community.model.event.SignUpActivityEvent;
import com.rentetor.community.ui.popup.SignUpActivityPopup;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class ActivityDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.btn_sign_up)
    Button mBtnSignUp;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * Set by a main-frame load error, then read and reset in onPageFinished so the next load
     * starts clean.
     */
    private boolean isError;
    /**
     * Intent extra key, whose value must be a Serializable CommunityActivity.
     */
    public static final String COMMUNITY_ACTIVITY = "communityActivity";

    private SignUpActivityPopup mSignUpActivityPopup;

    private int mActivityId;
    private String mUrl;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_activity_detail;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected View getStateViewRoot() {
        return mLlContent;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_F3F3F5;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.activity_detail);
        mSignUpActivityPopup = new SignUpActivityPopup(this);
    }

    @Override
    protected void initData() {
        // The extra is required: without it, communityActivity is null and reading its id throws.
        CommunityActivity communityActivity = (CommunityActivity) getIntent().getSerializableExtra(COMMUNITY_ACTIVITY);
        mActivityId = communityActivity.id;
        mUrl = "https://api.community.example/detail/html/activityDetail.html?id=" + mActivityId;
        // The button shows only when reportstatus is 1, status is not 2, report_expired is 0 and
        // signed is 0. For example, reportstatus 1, status 1, report_expired 0 and signed 1 hide
        // it.
        if (communityActivity.reportstatus == 1 && communityActivity.status != 2) {
            if (!(communityActivity.report_expired == 0 && communityActivity.signed == 0)) {
                mBtnSignUp.setVisibility(View.GONE);
            } else {
                mBtnSignUp.setVisibility(View.VISIBLE);
            }
        } else {
            mBtnSignUp.setVisibility(View.GONE);
        }
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Skips the cache so every load, retries included, fetches the page fresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSavePassword(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isError) {
                    isError = false;
                    mStateView.showRetry();
                } else {
                    mStateView.showContent();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors count, so a failed subresource still ends in the content
                // state.
                if (request.isForMainFrame()) isError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from following any link, so it stays on the
                // detail page.
                return true;
            }
        });
        mStateView.showLoading();
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Reloads the same URL, and onPageFinished then picks content or retry again.
                mWebView.loadUrl(mUrl);
            }
        });

        mSignUpActivityPopup.setOnCommitClickListener(new SignUpActivityPopup.OnCommitClickListener() {
            @Override
            public void onClick(String name, String phone, String number) {
                // Checks run in order: name, phone, participant count, then a non-zero count
                // compared as text with "0". The first check that fails shows a toast and stops.
                if (TextUtils.isEmpty(name)) {
                    UIUtils.showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    UIUtils.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(number)) {
                    UIUtils.showToast("请输入参与人数");
                    return;
                }
                if (number.equals("0")) {
                    UIUtils.showToast("参与人数不能为0");
                    return;
                }
                showLoadingDialog(R.string.commiting);
                signUp(name, phone, number);
            }
        });
    }

    /**
     * Posts the form fields with type "1" for the current activity id. The caller's loading dialog
     * is dismissed on both success and error.
     */
    private void signUp(String name, String phone, String number) {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("aid", mActivityId);
        params.put("name", name);
        params.put("tel", phone);
        params.put("num", number);
        params.put("type", "1");
        OkGo.<Object>post("https://api.community.example/api/active/report").params(params).execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // The event is posted before the dialog appears, so other screens can update right
                // away.
                EventBus.getDefault().post(new SignUpActivityEvent());
                DialogUtils.showSuccessDialog(ActivityDetailActivity.this, R.string.sign_up_success, new DialogUtils.SuccessDialogListener() {
                    @Override
                    public void afterDismiss() {
                        // The popup is dismissed and the button hidden only after the success
                        // dialog closes, which keeps the user from signing up again from this
                        // page.
                        mSignUpActivityPopup.dismiss();
                        mBtnSignUp.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                UIUtils.showToast(msg);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sign_up:
                // Opens the sign-up form, whose commit handler is set in initListener.
                mSignUpActivityPopup.showPopupWindow();
                break;
        }
    }
}
