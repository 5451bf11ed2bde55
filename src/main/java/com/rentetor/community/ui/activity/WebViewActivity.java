/*
 * Loads a URL passed in the start intent into a WebView under a title, with a StateView tied to
 * the WebView that shows loading, content or retry. startActivity packs title and url as extras;
 * initView reads them, and initData configures the WebView, shows loading and starts the load. The
 * WebViewClient records a main-frame error in isError, and onPageFinished turns it into the retry
 * state, whose click reloads mUrl. The back icon closes the page.
 */
package com.rentetor.community.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;

/**
 * A page of the server under a title.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Intent extra keys written by startActivity and read back in initView.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Set by onReceivedError and read and reset by onPageFinished, so a failed load shows retry
     * once and a later good load shows content.
     */
    private boolean isError;
    protected String mUrl;

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected View getStateViewRoot() {
        return mWebView;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getIntent().getStringExtra(TITLE));
        mUrl = getIntent().getStringExtra(URL);
    }

    @Override
    protected void initData() {
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Each load goes to the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pages loaded from file URLs may not read other files or other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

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
                // Errors in sub-resources such as images are ignored; only a failed main page
                // leads to the retry state.
                if (request.isForMainFrame()) isError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true means the WebView does not follow links tapped in the page, so it
                // stays on mUrl.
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
                mWebView.loadUrl(mUrl);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
