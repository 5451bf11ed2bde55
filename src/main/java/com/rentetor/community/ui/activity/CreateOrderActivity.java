/*
 * Checkout screen: it loads the items and total for the cart ids passed in the intent, then loads
 * the user's address list and shows the first address as the default. The two requests run in a
 * chain, and the state view stays in loading until both succeed. Address choices and deletions
 * arrive as event-bus events and update mAddressId. Paying takes a non-zero address, a pay method
 * chosen in the popup, an order creation whose returned ids are joined, and a pay-parameter
 * request for that method whose result goes to PayUtils. Success closes the cart screen if it sits
 * just below and opens the order list.
 */
package com.rentetor.community.ui.activity;

import android.app.Activity;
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
import com.rentetor.community.model.entity.Address;
import com.rentetor.community.model.entity.CreateOrderEntity;
import com.rentetor.community.model.entity.MutipleCommodityOrder;
import com.rentetor.community.model.entity.ShopCartItem;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 创建订单 Activity
 */
public class CreateOrderActivity extends BaseActivity {

    /**
     * Each value is stored in mPayType, matched in createOrder's switch, and sent as the "type"
     * parameter to goodsOrderPay.
     */
    public static final String TYPE_ALIPAY = "alipay";
    public static final String TYPE_WECHAT = "wechat";

    /**
     * Intent extra key for the cart id string, which is sent unchanged as "ids" to both preOrder
     * and createOrder.
     */
    public static final String ID_STRS = "idStrs";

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

    /**
     * Created in initView; initListener and btn_pay dereference it, so initView must run first.
     */
    private PayMethodPopup mPayMethodPopup;
    private PayUtils mPayUtils;

    private List<ShopCartItem> mShopCartList;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    private List<CreateOrderEntity.Result> mResultList = new ArrayList<>();
    private CreateOrderAdapter mAdapter;

    private String mIdStrs;  // 购物车 id 字符串
    /**
     * Set only by the popup callbacks right before createOrder, whose success branch switches on
     * it.
     */
    private String mPayType;    // 支付方式
    /**
     * 0 means no address is selected, and btn_pay refuses to continue then. It is set by the
     * default address or a ChooseAddressEvent, and reset to 0 when the selected address is
     * deleted.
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

    /**
     * The loading and retry overlays cover only this container rather than the whole window.
     */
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

    /**
     * Registers for bus events before any request, so address events reach the handlers; they are
     * unregistered in onDestroy. It then binds the adapter, shows loading and starts the
     * getPreOrder → getAddressList chain.
     */
    @Override
    protected void initData() {
        // 注册通信
        registerEventBus(this);

        mIdStrs = getIntent().getStringExtra(ID_STRS);

        mAdapter = new CreateOrderAdapter(mResultList);
        mRvCommodity.setAdapter(mAdapter);

        mStateView.showLoading();

        getPreOrder();
    }

    /**
     * Replaces the shown address and swaps the placeholder for the address block, with the same
     * display steps as the default path in getAddressList.
     */
    @Subscribe
    public void onChooseAddressEvent(ChooseAddressEvent chooseAddressEvent) {
        Address address = chooseAddressEvent.address;

        mAddressId = address.id;
        mTvNamePhone.setText(address.user_name + "  " + address.phone);
        mTvAddress.setText(address.area + address.detail);

        mTvReceiveAddress.setVisibility(View.INVISIBLE);
        mLlAddress.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onDeleteAddressEvent(DeleteAddressEvent deleteAddressEvent) {
        // Only a deletion of the currently selected address clears it; deletions of other ids are
        // ignored.
        if (mAddressId == deleteAddressEvent.addressId) {
            mAddressId = 0;
            mTvNamePhone.setText("");
            mTvAddress.setText("");

            mTvReceiveAddress.setVisibility(View.VISIBLE);
            mLlAddress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListener() {
        // Retry restarts the whole chain from getPreOrder, so items, total and address all reload.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getPreOrder();
            }
        });

        // 支付方式确认监听
        mPayMethodPopup.setOnConfirmClickListener(new PayMethodPopup.OnConfirmClickListener() {
            @Override
            public void onChooseAlipay() {
                // mPayType must be assigned before createOrder runs, because its success callback
                // reads it.
                mPayType = TYPE_ALIPAY;
                createOrder();
            }

            @Override
            public void onChooseWechatPay() {
                mPayType = TYPE_WECHAT;
                createOrder();
            }
        });
    }

    /**
     * 请求预支付订单信息
     */
    private void getPreOrder() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("type", 1);
        params.put("ids", mIdStrs);

        OkGo.<CreateOrderEntity>post("https://api.shop.example/api/order/preOrder")
                .params(params)
                .execute(new MyCallBack<CreateOrderEntity>() {
                    @Override
                    public void onSuccess(CreateOrderEntity createOrderEntity) {
                        double totalPrice = createOrderEntity.totalPrice;
                        List<CreateOrderEntity.Result> resultList = createOrderEntity.result;

                        mTvTotalPrice.setText("￥" + StringUtils.formatTwoDecimal(totalPrice));
                        // Clear plus addAll on the adapter's own list, then a full notify, so the
                        // rows reflect exactly the new result.
                        mResultList.clear();
                        mResultList.addAll(resultList);
                        // The address list is requested only after this succeeds, so content
                        // appears only once both requests have succeeded.
                        mAdapter.notifyDataSetChanged();

                        // 请求地址列表
                        getAddressList();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        UIUtils.showToast(errorMessage);

                        // The retry overlay leads back to getPreOrder through the listener set in
                        // initListener.
                        mStateView.showRetry();
                    }
                });
    }

    /**
     * 获取地址列表
     */
    private void getAddressList() {
        HttpParams params = new HttpParams();
        params.put("users_id", Utils.getUserId());

        OkGo.<List<Address>>post("https://api.shop.example/api/users/getAddressList?")
                .params(params)
                .execute(new MyCallBack<List<Address>>() {
                    @Override
                    public void onSuccess(List<Address> addressList) {
                        // Content is shown before the empty check, so an empty list still reveals
                        // the page with the placeholder prompt and mAddressId left at 0.
                        mStateView.showContent();

                        if (addressList.isEmpty()) {
                            // 无地址
                            return;
                        }
                        // The first entry is taken as the default address.
                        Address address = addressList.get(0);
                        // 设置默认地址
                        mAddressId = address.id;
                        mTvNamePhone.setText(address.user_name + "  " + address.phone);
                        mTvAddress.setText(address.area + address.detail);

                        mTvReceiveAddress.setVisibility(View.INVISIBLE);
                        mLlAddress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        UIUtils.showToast(errorMessage);

                        // A failure here also shows retry, which repeats preOrder as well, not
                        // only this request.
                        mStateView.showRetry();
                    }
                });
    }

    /**
     * The bindings in CreateOrderActivity_ViewBinding route all three clicks here.
     */
    @OnClick({R.id.iv_back, R.id.fl_address, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // This screen is not finished, so it stays registered and receives any address events
            // while address management is open.
            case R.id.fl_address:
                // 地址管理
                Intent intent = new Intent(this, AddressManageActivity.class);
                intent.putExtra("isChooseAddress", true);
                startActivity(intent);
                break;
            case R.id.btn_pay:
                // Without an address the popup never opens, so createOrder never runs with
                // address_id 0.
                if (mAddressId == 0) {
                    UIUtils.showToast("请选择收货地址");
                    return;
                }
                mPayMethodPopup.showPopupWindow();
                break;
        }
    }

    /**
     * Shows a loading dialog that stays up through the follow-up pay-parameter request. It is
     * dismissed by whichever callback ends the chain, or here on error.
     */
    private void createOrder() {
        showLoadingDialog(R.string.loading);
        HttpParams params = new HttpParams();
        params.put("users_id", Utils.getUserId());
        params.put("ids", mIdStrs);
        params.put("address_id", mAddressId);

        OkGo.<MutipleCommodityOrder>post("https://api.shop.example/api/order/createOrder")
                .params(params)
                .execute(new MyCallBack<MutipleCommodityOrder>() {
                    @Override
                    public void onSuccess(MutipleCommodityOrder mutipleCommodityOrder) {
                        List<String> orderIdList = mutipleCommodityOrder.orderId;
                        // Joins the returned ids with commas, e.g. ["12","15","20"] becomes
                        // "12,15,20". An empty list yields "".
                        String orderIds = "";
                        for (int i = 0; i < orderIdList.size(); i++) {
                            if (i == 0) {
                                orderIds += orderIdList.get(i);
                            } else {
                                orderIds += "," + orderIdList.get(i);
                            }
                        }

                        // Picks the pay-parameter request that matches the method chosen in the
                        // popup.
                        switch (mPayType) {
                            case TYPE_ALIPAY:
                                getAlipayPayStr(orderIds);
                                break;
                            case TYPE_WECHAT:
                                getWechatPayInfo(orderIds);
                                break;
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        dismissLoadingDialog();

                        UIUtils.showToast(errorMessage);
                    }
                });
    }

    /**
     * 获取支付宝支付参数
     */
    private void getAlipayPayStr(String orderIds) {
        HttpParams params = new HttpParams();
        params.put("orderIds", orderIds);
        // Here mPayType is TYPE_ALIPAY, so the server gets the same type that chose this branch.
        params.put("type", mPayType);

        OkGo.<String>post("https://api.shop.example/api/pays/goodsOrderPay")
                .params(params)
                .execute(new MyCallBack<String>() {
                    @Override
                    public void onSuccess(String payStr) {
                        // The dialog is dismissed before the payment is launched, on both success
                        // and error.
                        dismissLoadingDialog();

                        mPayUtils.callAliPay(payStr, new PayUtils.OnPayResultListener() {
                            @Override
                            public void onPaySuccess() {
                                // 支付成功
                                paySuccess();
                            }

                            @Override
                            public void onPayFail() {
                                // 支付失败
                                UIUtils.showToast("支付失败");
                            }

                            // A cancel shows no message and leaves the screen as it is.
                            @Override
                            public void onPayCancel() {
                                // 支付取消
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        dismissLoadingDialog();

                        UIUtils.showToast(errorMessage);
                    }
                });
    }

    /**
     * 获取微信支付参数
     */
    private void getWechatPayInfo(String orderIds) {
        HttpParams params = new HttpParams();
        params.put("orderIds", orderIds);
        params.put("type", mPayType);

        // Same endpoint as getAlipayPayStr, but the response is parsed as WechatPayInfo instead of
        // a String; the "type" parameter tells the two apart.
        OkGo.<WechatPayInfo>post("https://api.shop.example/api/pays/goodsOrderPay")
                .params(params)
                .execute(new MyCallBack<WechatPayInfo>() {
                    @Override
                    public void onSuccess(WechatPayInfo wechatPayInfo) {
                        dismissLoadingDialog();

                        mPayUtils.callWechatPay(wechatPayInfo, new PayUtils.OnPayResultListener() {
                            @Override
                            public void onPaySuccess() {
                                // 支付成功
                                paySuccess();
                            }

                            @Override
                            public void onPayFail() {
                                // 支付失败
                                UIUtils.showToast("支付失败");
                            }

                            @Override
                            public void onPayCancel() {
                                // 支付取消
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        dismissLoadingDialog();

                        UIUtils.showToast(errorMessage);
                    }
                });
    }

    /**
     * 支付成功
     */
    private void paySuccess() {
        // Navigation waits until the success dialog has been dismissed.
        DialogUtils.showSuccessDialog(this, R.string.pay_success, new DialogUtils.SuccessDialogListener() {
            @Override
            public void afterDismiss() {
                // The entry second from the top of mActivities is the screen beneath this one. It
                // is finished only when it is ShopCartActivity, then this screen finishes and the
                // order list opens.
                Activity activity = mActivities.get(mActivities.size() - 2);
                if (activity instanceof ShopCartActivity) {
                    // 关闭购物车页面
                    activity.finish();
                }

                finish();

                // 跳转订单页面
                startActivity(MyOrderActivity.class);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the bus registration from initData and the one held by PayUtils, so no events
        // reach a destroyed activity.
        super.onDestroy();

        unregisterEventBus(this);
        mPayUtils.unregisterEventBus();
    }
}
