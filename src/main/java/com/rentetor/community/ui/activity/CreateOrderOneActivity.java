/*
 * Runs checkout for a single goods. initData reads "commodityId" and shows loading. getPreOrder
 * fetches the price summary and turns it into one shop row for CreateOrderAdapter, then
 * getAddressList preselects the first saved address. Address changes come back through EventBus:
 * ChooseAddressEvent fills the address, and DeleteAddressEvent clears it when the deleted id is
 * the current one. Paying needs an address; the PayMethodPopup sets mPayType and createOrder
 * creates the order. The order id is then exchanged for Alipay or WeChat pay data that PayUtils
 * receives, and success leads to MyOrderActivity.
 */
package com.rentetor.community.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.global.ApiConstants;
import com.rentetor.community.model.entity.Address;
import com.rentetor.community.model.entity.CreateOneOrderEntity;
import com.rentetor.community.model.entity.CreateOrderEntity;
import com.rentetor.community.model.entity.OneCommodityOrder;
import com.rentetor.community.model.entity.WechatPayInfo;
import com.rentetor.community.model.event.ChooseAddressEvent;
import com.rentetor.community.model.event.DeleteAddressEvent;
import com.rentetor.community.ui.adapter.CreateOrderAdapter;
import com.rentetor.community.ui.popup.PayMethodPopup;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.PayUtils;
import com.rentetor.community.utils.StringUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Buys one goods now: the same checkout as CreateOrderActivity, for the "commodityId" it is
 * started with.
 */
public class CreateOrderOneActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name_phone)
    TextView mTvNamePhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_receive_address)
    TextView mTvReceiveAddress;
    @BindView(R.id.rv_commodity)
    RecyclerView mRvCommodity;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    private PayMethodPopup mPayMethodPopup;
    private PayUtils mPayUtils;
    /**
     * Shared with mAdapter; after each successful getPreOrder it holds exactly one shop row.
     */
    private List<CreateOrderEntity.Result> mResultList = new ArrayList<>();
    private CreateOrderAdapter mAdapter;
    /**
     * From the "commodityId" extra; 0 when the extra is absent, and sent as is.
     */
    private int mCommodityId;
    /**
     * Set by the popup just before createOrder; the order callback and payParams both read it.
     */
    private String mPayType;
    /**
     * 0 means no address is chosen; btn_pay stops with a toast while it is 0.
     */
    private int mAddressId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_create_order;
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
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected View getStateViewRoot() {
        return mFlContent;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.order_detail);
        mRvCommodity.setLayoutManager(new LinearLayoutManager(this));
        mPayMethodPopup = new PayMethodPopup(this);
        mPayUtils = new PayUtils(this);
    }

    @Override
    protected void initData() {
        registerEventBus(this);
        // Read before getPreOrder, which sends it.
        mCommodityId = getIntent().getIntExtra("commodityId", 0);
        mAdapter = new CreateOrderAdapter(mResultList);
        mRvCommodity.setAdapter(mAdapter);
        mStateView.showLoading();
        // The loading state stays until getAddressList, the second of two chained requests,
        // succeeds.
        getPreOrder();
    }

    @Subscribe
    public void onChooseAddressEvent(ChooseAddressEvent event) {
        showAddress(event.address);
    }

    @Subscribe
    public void onDeleteAddressEvent(DeleteAddressEvent event) {
        // Only clears the address shown here; deleting another address leaves the choice as it is.
        if (mAddressId == event.addressId) {
            mAddressId = 0;
            mTvNamePhone.setText("");
            mTvAddress.setText("");
            mTvReceiveAddress.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the address row keeps its space while the hint shows.
            mLlAddress.setVisibility(View.INVISIBLE);
        }
    }

    private void showAddress(Address address) {
        // Setting the id is what lets btn_pay go on to the pay popup.
        mAddressId = address.id;
        mTvNamePhone.setText(address.user_name + "  " + address.phone);
        // area and detail are joined with no space between them.
        mTvAddress.setText(address.area + address.detail);
        mTvReceiveAddress.setVisibility(View.INVISIBLE);
        mLlAddress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retries the whole chain from the price summary, whichever of the two requests
                // failed.
                getPreOrder();
            }
        });
        mPayMethodPopup.setOnConfirmClickListener(new PayMethodPopup.OnConfirmClickListener() {
            @Override
            public void onChooseAlipay() {
                // The type constants come from CreateOrderActivity, so both checkouts send the
                // same values.
                mPayType = CreateOrderActivity.TYPE_ALIPAY;
                createOrder();
            }

            @Override
            public void onChooseWechatPay() {
                mPayType = CreateOrderActivity.TYPE_WECHAT;
                createOrder();
            }
        });
    }

    private void getPreOrder() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("type", 2);
        // "ids" carries just this one commodity id.
        params.put("ids", mCommodityId);
        OkGo.<CreateOneOrderEntity>post(ApiConstants.ORDER_PRE_MANAGE)
                .params(params)
                .execute(new MyCallBack<CreateOneOrderEntity>() {
                    @Override
                    public void onSuccess(CreateOneOrderEntity entity) {
                        // The total comes from the server's totalPrice, formatted by StringUtils.
                        mTvTotalPrice.setText("￥" + StringUtils.formatTwoDecimal(entity.totalPrice));
                        // The one shop's goods, in the form the checkout list shows.
                        CreateOrderEntity.Result shop = new CreateOrderEntity.Result();
                        shop.name = entity.sname;
                        shop.fee = StringUtils.formatTwoDecimal(entity.freight);
                        shop.lists = new ArrayList<>();
                        for (CreateOneOrderEntity.Goods goods : entity.goods) {
                            CreateOrderEntity.Result.Goods item = new CreateOrderEntity.Result.Goods();
                            item.id = goods.id;
                            item.name = goods.name;
                            item.image = goods.image;
                            item.amount = goods.amount;
                            item.money = goods.money;
                            shop.lists.add(item);
                        }
                        // Cleared first, so a retry does not add a second shop row.
                        mResultList.clear();
                        mResultList.add(shop);
                        mAdapter.notifyDataSetChanged();
                        // Chained here, so the address request runs only after the summary has
                        // arrived.
                        getAddressList();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);
                        mStateView.showRetry();
                    }
                });
    }

    private void getAddressList() {
        HttpParams params = new HttpParams();
        params.put("users_id", Utils.getUserId());
        OkGo.<List<Address>>post(ApiConstants.ADDRESS_LIST)
                .params(params)
                .execute(new MyCallBack<List<Address>>() {
                    @Override
                    public void onSuccess(List<Address> addressList) {
                        mStateView.showContent();
                        // With no saved address the hint stays and mAddressId remains 0, so paying
                        // asks the user to choose one.
                        if (!addressList.isEmpty()) {
                            showAddress(addressList.get(0));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);
                        // A failed address fetch also shows retry, which starts again from
                        // getPreOrder.
                        mStateView.showRetry();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.fl_address, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_address:
                Intent intent = new Intent(this, AddressManageActivity.class);
                // Opens the address list in choose mode; the choice returns as a
                // ChooseAddressEvent, not as an activity result.
                intent.putExtra(AddressManageActivity.IS_CHOOSE_ADDRESS, true);
                startActivity(intent);
                break;
            case R.id.btn_pay:
                if (mAddressId == 0) {
                    UIUtils.showToast("请选择收货地址");
                    return;
                }
                // The popup's callbacks set mPayType and call createOrder.
                mPayMethodPopup.showPopupWindow();
                break;
        }
    }

    private void createOrder() {
        // The dialog stays through createOrder and the pay-info request; each final callback
        // dismisses it.
        showLoadingDialog(R.string.loading);
        HttpParams params = new HttpParams();
        params.put("users_id", Utils.getUserId());
        params.put("goods_id", mCommodityId);
        params.put("address_id", mAddressId);
        OkGo.<OneCommodityOrder>post(ApiConstants.ORDER_ONE_TOBUY)
                .params(params)
                .execute(new MyCallBack<OneCommodityOrder>() {
                    @Override
                    public void onSuccess(OneCommodityOrder order) {
                        // Any type other than Alipay takes the WeChat path.
                        if (CreateOrderActivity.TYPE_ALIPAY.equals(mPayType)) {
                            getAlipayPayStr(order.orderId);
                        } else {
                            getWechatPayInfo(order.orderId);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        UIUtils.showToast(msg);
                    }
                });
    }

    /**
     * Both pay requests use the same URL with these params; they differ only in mPayType and in
     * the response type they parse.
     */
    private HttpParams payParams(String orderId) {
        HttpParams params = new HttpParams();
        params.put("orderIds", orderId);
        params.put("type", mPayType);
        return params;
    }

    private void getAlipayPayStr(String orderId) {
        OkGo.<String>post(ApiConstants.GET_PAY_COMMODITY_INFO)
                .params(payParams(orderId))
                .execute(new MyCallBack<String>() {
                    @Override
                    public void onSuccess(String payStr) {
                        dismissLoadingDialog();
                        // The string is passed unchanged to PayUtils for Alipay.
                        mPayUtils.callAliPay(payStr, mPayResultListener);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        UIUtils.showToast(msg);
                    }
                });
    }

    private void getWechatPayInfo(String orderId) {
        OkGo.<WechatPayInfo>post(ApiConstants.GET_PAY_COMMODITY_INFO)
                .params(payParams(orderId))
                .execute(new MyCallBack<WechatPayInfo>() {
                    @Override
                    public void onSuccess(WechatPayInfo info) {
                        dismissLoadingDialog();
                        // The parsed WechatPayInfo goes to PayUtils for WeChat.
                        mPayUtils.callWechatPay(info, mPayResultListener);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        UIUtils.showToast(msg);
                    }
                });
    }

    /**
     * Shared by both pay paths; only success leaves this screen.
     */
    private final PayUtils.OnPayResultListener mPayResultListener = new PayUtils.OnPayResultListener() {
        @Override
        public void onPaySuccess() {
            DialogUtils.showSuccessDialog(CreateOrderOneActivity.this, R.string.pay_success, new DialogUtils.SuccessDialogListener() {
                @Override
                public void afterDismiss() {
                    // This screen finishes, then the order list opens.
                    finish();
                    startActivity(MyOrderActivity.class);
                }
            });
        }

        @Override
        public void onPayFail() {
            // Only shows a toast; tapping pay again runs createOrder again.
            UIUtils.showToast("支付失败");
        }

        // A cancelled payment shows nothing and keeps the screen open.
        @Override
        public void onPayCancel() {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        // Called alongside this activity's own unregister, so PayUtils also stops receiving
        // events.
        mPayUtils.unregisterEventBus();
    }
}
