/*
 * Shows one commodity's details as a web page inside a WebView, and acts on requests that the page
 * sends back through a JavaScript bridge. initData builds the page address from the commodity id
 * extra and the user id, sets up the WebView and shows the loading state. The WebViewClient then
 * switches the state view to content or to retry, depending on whether a main-frame error was
 * seen. Page calls arrive at callAndroid by function name. They open the cart, image, order or
 * shop screens, or post an add-to-cart request whose success makes the page run getTotals().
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
import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 商品详情
 */
public class CommodityDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    public static final String COMMODITY_ID = "commodityId";
    /**
     * Built once in initData and reused by the retry listener, so a retry reloads the same
     * commodity page.
     */
    private String mUrl;
    /**
     * Set by onReceivedError for main-frame failures, then read and cleared in onPageFinished, so
     * one failed load shows retry and the next load starts with the flag false.
     */
    private boolean isError;

    /**
     * The state view is rooted at the WebView, so the loading and retry states cover the page
     * area.
     */
    @Override
    protected View getStateViewRoot() {
        return mWebView;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_shop_or_commodity_detail;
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
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, for example after coming back from
        // the cart, so the page's own getTotals() function runs again.
        mWebView.loadUrl("javascript:getTotals()");
    }

    @Override
    protected void initView() {
        mTvTitle.setText("商品详情");
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which still goes into the address as id=0.
        int commodityId = getIntent().getIntExtra(COMMODITY_ID, 0);
        mUrl = "https://api.community.example/groupbuy/goods_detail.html" + "?type=1&id=" + commodityId + "&uid=" + Utils.getUserId();
        initWebView();
        // Loading is shown before the load starts, and onPageFinished replaces it with content or
        // retry.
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

    private void initWebView() {
        mWebView.loadUrl(mUrl);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        // LOAD_NO_CACHE below makes each load fetch from the network rather than from cache, while
        // DOM storage and the database stay available to the page's scripts.
        settings.setAppCacheEnabled(true);
        settings.setLightTouchEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        settings.setDisplayZoomControls(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Errors only set the flag, and the state switch is made here once the load ends,
                // so the retry view is chosen in one place.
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
                // Sub-resource failures, such as a missing image, are ignored, so only a failure
                // of the page itself leads to the retry state.
                if (request.isForMainFrame()) isError = true;
            }

            // Because this returns true for every request, the WebView never leaves the detail
            // page, and the page can only reach other screens through the bridge.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //拦截页面内的所有跳转
                return true;
            }
        });
        // Exposed to page scripts as myObj, so the page calls myObj.callAndroid(name, json), and
        // these calls run on a background thread owned by the WebView rather than on the main
        // thread.
        mWebView.addJavascriptInterface(new JsInterface() {
            @JavascriptInterface
            @Override
            public void callAndroid(String function, String data) {
                // A function name that matches no case is ignored.
                switch (function) {
                    case "back":
                        //打开购物车
                        startActivity(new Intent(CommodityDetailActivity.this, ShopCartActivity.class));
                        break;
                    case "clickImage":
                        //放大图片
                        try {
                            JSONObject jsonObject = JSON.parseObject(data);
                            // getInteger returns a boxed value, so a missing key unboxes into a
                            // NullPointerException. The catch turns that into the error toast, and
                            // it does the same for malformed JSON.
                            int position = jsonObject.getInteger("position");
                            String images = jsonObject.getString("images");
                            List<String> list = new ArrayList<>();
                            // Image addresses arrive as one comma-separated string, so
                            // "a.jpg,b.jpg" becomes two entries, and position is passed along
                            // unchanged with the list.
                            for (String image : images.split(",")) {
                                list.add(image);
                            }
                            UIUtils.startBigImageActivity(CommodityDetailActivity.this, list, position);
                        } catch (Exception e) {
                            UIUtils.showToast("返回信息错误");
                        }
                        break;
                    case "addShopCart":
                        //加入购物车
                        try {
                            JSONObject jsonObject = JSON.parseObject(data);
                            int id = jsonObject.getInteger("id");
                            int shop_id = jsonObject.getInteger("shop_id");
                            // The dialog opens only after both ids have parsed, so a parse failure
                            // leaves no dialog open, and both callbacks of addToShoppingCart
                            // dismiss it.
                            showLoadingDialog(R.string.loading);
                            addToShoppingCart(id, shop_id);
                        } catch (Exception e) {
                            UIUtils.showToast("返回信息错误");
                        }
                        break;
                    case "buyNow":
                        //立即购买
                        try {
                            JSONObject jsonObject = JSON.parseObject(data);
                            int goods_id = jsonObject.getInteger("goods_id");
                            Intent intent = new Intent(CommodityDetailActivity.this, CreateOrderOneActivity.class);
                            intent.putExtra("commodityId", goods_id);
                            startActivity(intent);
                            // This screen closes once the order screen has started, so going back
                            // from the order skips the detail page.
                            finish();
                        } catch (Exception e) {
                            UIUtils.showToast("返回信息错误");
                        }
                        break;
                    case "jumpShop":
                        //跳转店铺
                        try {
                            JSONObject jsonObject = JSON.parseObject(data);
                            int id = jsonObject.getInteger("id");
                            Intent intent = new Intent(CommodityDetailActivity.this, ShopDetailActivity.class);
                            intent.putExtra("shopId", id);
                            startActivity(intent);
                        } catch (Exception e) {
                            UIUtils.showToast("返回信息错误");
                        }
                        break;
                }
            }
        }, "myObj");
    }

    /**
     * 加入购物车
     *
     * @param id
     */
    private void addToShoppingCart(int id, int shop_id) {
        // Posts a quantity of one for the current user. On success it shows a dialog and has the
        // page run getTotals(), and on error it shows the server's message as a toast.
        HttpParams params = new HttpParams();
        params.put("users_id", Utils.getUserId());
        params.put("goods_id", id);
        params.put("shop_id", shop_id);
        params.put("num", 1);
        OkGo.<Object>post("https://api.community.example/api/cart/saveCart").params(params).execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                DialogUtils.showSuccessDialog(CommodityDetailActivity.this, R.string.add_to_shopping_cart_success, null);
                mWebView.loadUrl("javascript:getTotals()");
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                UIUtils.showToast(msg);
            }
        });
    }

    /**
     * The bridge contract, in which the JavascriptInterface annotation is what lets page scripts
     * call callAndroid on newer Android versions.
     */
    interface JsInterface {
        @JavascriptInterface
        void callAndroid(String function, String jsonStr);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
