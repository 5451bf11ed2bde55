/*
 * Shows the user's replies as a web page in a WebView, with pull-to-refresh and a state view for
 * loading, content, retry and empty states. initData builds the page URL from the user id,
 * configures settings, and installs a client whose callbacks drive the state view. A main-frame
 * load error sets isError, which onPageFinished reads and resets to choose retry or content. The
 * page can call back through a JavaScript object named "android" to report an empty result.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseFragment;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

public class MyReplyFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Set only for main-frame errors and reset in onPageFinished, so one failed load shows the
     * retry view once and the next good load shows content again.
     */
    private boolean isError;
    /**
     * Built in initData; refresh, retry and loadData all reload this same address.
     */
    private String mUrl;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_my_reply;
    }

    @Override
    public void initView(View contentView) {
    }

    @Override
    public View getStateViewRoot() {
        return mWebView;
    }

    @Override
    public void initData() {
        // The user id is appended as the id query parameter, so the page is fixed to the user
        // logged in when initData runs.
        mUrl = "https://api.community.example/groupbuy/my_reply.html?id=" + Utils.getUserId();
        mWebView.setWebChromeClient(new WebChromeClient());
        // Exposes a Relation instance to page scripts as window.android; only its
        // @JavascriptInterface methods are callable from JavaScript.
        mWebView.addJavascriptInterface(new Relation(), "android");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 设置 缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after both good and failed loads, so the pull-to-refresh spinner always
                // stops here.
                mRefreshLayout.setRefreshing(false);
                if (MyReplyFragment.this.isError) {
                    MyReplyFragment.this.isError = false;
                    mStateView.showRetry();
                } else {
                    mStateView.showContent();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource errors such as a failed image are ignored; only a failed main
                // document marks the load as an error.
                if (request.isForMainFrame()) MyReplyFragment.this.isError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels every navigation the page starts, so tapped links do not
                // move the WebView off the replies page.
                return true;
            }
        });
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the same URL; onPageFinished ends the spinner and picks retry or
                // content.
                mWebView.loadUrl(mUrl);
            }
        });
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mWebView.loadUrl(mUrl);
            }
        });
    }

    @Override
    protected void loadData() {
        // The loading state stays until onPageFinished replaces it with content or retry.
        mStateView.showLoading();
        mWebView.loadUrl(mUrl);
    }

    @Override
    public boolean hasStateView() {
        return true;
    }

    /**
     * Object registered for page scripts; the page calls onEmpty when it has no replies to show.
     */
    class Relation {
        @JavascriptInterface
        public void onEmpty() {
            // JavaScript interface methods run on a WebView background thread, so the view change
            // is posted to the UI thread through UIUtils.postTaskSafely.
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    mStateView.showEmpty();
                }
            });
        }
    }
}
