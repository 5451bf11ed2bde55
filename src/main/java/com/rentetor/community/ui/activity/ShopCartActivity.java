/*
 * Shows the user's shopping cart. getShopCart posts the user id to the cart endpoint and refills
 * mShopCartList, which the ShopCartAdapter displays. countTotalPrice then walks every item to
 * update the total and the select-all button. Totals are recomputed after each load, after the
 * select-all toggle, and whenever a ShopCartCommodityCheckChangeEvent arrives on the event bus.
 * Paying collects the checked item ids into one comma-separated string and hands it to
 * CreateOrderActivity.
 */
package com.rentetor.community.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.ShopCartItem;
import com.rentetor.community.model.event.ShopCartCommodityCheckChangeEvent;
import com.rentetor.community.ui.adapter.ShopCartAdapter;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.StringUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 购物车页
 */
public class ShopCartActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_commodity)
    RecyclerView mRvCommodity;
    @BindView(R.id.tv_all_check)
    TextView mTvAllCheck;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.ll_content)
    LinearLayout mLlCotent;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;

    /**
     * Each ShopCartItem holds a list of ShopItem entries. This same list object is cleared and
     * refilled on every load, so the adapter built from it in initData needs only a notify.
     */
    private List<ShopCartItem> mShopCartList = new ArrayList<>();//购物车数据
    private ShopCartAdapter mAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_shop_cart;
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
        // The content layout is given as the root over which mStateView shows its loading, empty
        // and retry states.
        return mLlCotent;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.shop_cart);
        mRvCommodity.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Registration must come before any check-change event can be delivered, and onDestroy
        // unregisters it.
        registerEventBus(this);//事件总线

        mAdapter = new ShopCartAdapter(mShopCartList, false);
        mRvCommodity.setAdapter(mAdapter);

        // The loading state stays until getShopCart's callback replaces it with content, empty or
        // retry.
        mStateView.showLoading();
        getShopCart();
    }

    /**
     * 商品选中状态改变
     */
    @Subscribe
    public void onShopCartCommodityCheckChangeEvent(ShopCartCommodityCheckChangeEvent event) {
        countTotalPrice();
    }

    /**
     * 计算总价
     */
    private void countTotalPrice() {
        // Sums money × num over checked items and counts checked against all items. For example, a
        // checked item at 2.5 × 2 plus an unchecked one at 10 × 1 gives total 5.0, count 1 and
        // allCount 2, so select-all is off.
        float totalPrice = 0;
        int count = 0;
        int allCount = 0;
        for (ShopCartItem item : mShopCartList) {
            for (ShopCartItem.ShopItem shopItem : item.list) {
                if (shopItem.isCheck) {
                    totalPrice += shopItem.money * shopItem.num;
                    count++;
                }
                allCount++;
            }
        }
        mTvAllCheck.setSelected(count==allCount);
        // With an empty cart, count and allCount are both 0, so the line above would mark
        // select-all on; this line forces it off whenever nothing is checked.
        if (count == 0) mTvAllCheck.setSelected(false);//修改按钮颜色
        mTvTotalPrice.setText(StringUtils.formatTwoDecimal(totalPrice));//改变文本金额文本
    }

    @Override
    protected void initListener() {
        //监听下拉刷新
        mRefreshLayout.setOnRefreshListener(() -> getShopCart());
        //缺省页点击刷新
        mStateView.setOnRetryClickListener(() -> getShopCart());
    }

    /**
     * 拉取购物车
     */
    private void getShopCart() {
        HttpParams params = new HttpParams();
        params.put("users_id", Utils.getUserId());//用户id
        OkGo.<List<ShopCartItem>>post("https://api.community.example/api/cart/getList")
                .params(params)
                .execute(new MyCallBack<List<ShopCartItem>>() {
                    @Override
                    public void onSuccess(List<ShopCartItem> shopCartItems) {
                        if (mRefreshLayout.isRefreshing())
                            mRefreshLayout.setRefreshing(false);
                        mShopCartList.clear();
                        mShopCartList.addAll(shopCartItems);
                        mAdapter.notifyDataSetChanged();
                        // Recomputed from the isCheck values in the fresh objects, since the
                        // earlier ones were cleared from the list.
                        countTotalPrice();
                        if (shopCartItems.isEmpty()) {
                            mStateView.showEmpty();
                            return;
                        }
                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // If the failure comes during pull-to-refresh, only the spinner stops and
                        // the data already shown stays. Otherwise code 400 reveals the content
                        // layout and any other code shows the retry state.
                        UIUtils.showToast(msg);
                        if (mRefreshLayout.isRefreshing())
                            mRefreshLayout.setRefreshing(false);
                        else if (code == 400)
                            mStateView.showContent();
                        else
                            mStateView.showRetry();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_all_check, R.id.btn_to_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all_check:
                // Flips select-all, pushes the new state to the adapter, then recounts. The
                // recount can turn select-all back off, for example when the cart is empty.
                mTvAllCheck.setSelected(!mTvAllCheck.isSelected());
                mAdapter.setAllCheck(mTvAllCheck.isSelected());
                countTotalPrice();
                break;
            case R.id.btn_to_pay:
                if (mShopCartList.isEmpty()) return;
                List<String> ids = new ArrayList<>();
                for (ShopCartItem shopCartItem : mShopCartList) {
                    for (ShopCartItem.ShopItem shopItem : shopCartItem.list) {
                        if (shopItem.isCheck) ids.add(shopItem.id);
                    }
                }
                if (ids.isEmpty()) {
                    UIUtils.showToast("请选择商品");
                    return;
                }
                // Joins the checked ids with commas, so ids a, b and c become "a,b,c", sent under
                // the "idStrs" extra.
                StringBuilder idStrs = new StringBuilder();
                for (int i = 0; i < ids.size(); i++) {
                    if (i == 0) idStrs.append(ids.get(i));
                    else idStrs.append(",").append(ids.get(i));
                }
                Intent intent = new Intent(this, CreateOrderActivity.class);
                intent.putExtra("idStrs", idStrs.toString());
                startActivity(intent);
                // The cart closes once the order screen starts, so going back from that screen
                // does not return here.
                finish();
                break;
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
