/*
 * Shows a shop's detail page as web content. initData builds the page address from the shop id
 * extra and the user id, sets up the WebView and loads the page behind a loading state. The
 * WebViewClient turns main-frame load errors into the retry state once the page finishes, and
 * retry reloads the same address. Links inside the page are not followed; instead the page calls
 * the "myObj" bridge, whose "jumpDetail" action opens CommodityDetailActivity for the chosen
 * commodity.
 */
package com.rentetor.community.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

public class ShopDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which the shop id is read as an int.
     */
    public static final String SHOP_ID = "shopId";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    private String mUrl;
    /**
     * Carries a main-frame load failure from onReceivedError to onPageFinished, which clears it so
     * a later successful reload ends in the content state.
     */
    private boolean isError;//是否有错误

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_shop_or_commodity_detail;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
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
    protected void initView() {
        mTvTitle.setText("店铺详情");
    }

    @Override
    protected void initData() {
        // A missing extra yields id 0, which still goes into the address.
        int id = getIntent().getIntExtra(SHOP_ID, 0);
        mUrl = "https://api.community.example/groupbuy/shop_detail.html" + "?type=1&id=" + id + "&uid=" + Utils.getUserId();

        initWebView();
        mStateView.showLoading();
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void initListener() {
        //点击刷新时
        mStateView.setOnRetryClickListener(() -> mWebView.loadUrl(mUrl));
    }

    private void initWebView() {
        //访问url
        mWebView.loadUrl(mUrl);
        //设置类webview属性
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setAppCacheEnabled(true);//启用应用缓存
        webSettings.setLightTouchEnabled(true);//启用轻触
        webSettings.setDomStorageEnabled(true);//启用DOM存储
        webSettings.setDatabaseEnabled(true);//启用数据库缓存
        // With LOAD_NO_CACHE, each load and retry fetches the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存策略
        //处理js弹窗
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }
        });
        //隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        //添加WebViewClient 处理网页加载过程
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
                // Errors for images, scripts and other subresources are ignored; only a failed
                // page load leads to the retry state.
                if (request.isForMainFrame()) isError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from navigating to any link the page opens, so
                // it stays on the shop page.
                return true;
            }
        });
        // Exposed to page scripts as "myObj". Only the "jumpDetail" action is handled, and any
        // other action string does nothing.
        mWebView.addJavascriptInterface(new CommodityDetailActivity.JsInterface() {
            @JavascriptInterface
            @Override
            public void callAndroid(String action, String params) {
                switch (action) {
                    case "jumpDetail":
                        try {
                            // params must be JSON with an integer "id"; for example, {"id":12}
                            // opens commodity 12. Malformed JSON, or a missing id that fails to
                            // unbox into int, throws and is reported by the toast below.
                            JSONObject json = JSON.parseObject(params);
                            int id = json.getInteger("id");
                            Intent intent = new Intent(ShopDetailActivity.this, CommodityDetailActivity.class);
                            intent.putExtra("commodityId", id);
                            startActivity(intent);
                        } catch (Exception e) {
                            UIUtils.showToast("返回信息错误");
                        }
                        break;
                }
            }
        }, "myObj");

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    interface JsInterface {
        @JavascriptInterface
        void callAndroid(String action, String params);
    }
}
