/*
 * Shows a house's property-fee details and lets the user pick a 1, 3, 6 or 12 month period, then
 * pays for it through Alipay or WeChat Pay. The house arrives as a serializable intent extra, and
 * getPropertyFeeDetail fills the header and the four period rows. Tapping a row keeps mMonth and
 * the total text in step. Pressing pay runs createOrder, which stores the returned order id before
 * the pay-method popup opens; the chosen method then requests payment data for that order and
 * hands it to PayUtils. A successful payment shows a dialog, closes this screen and opens the
 * payment record for the same house.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.PropertyFee;
import com.rentetor.community.model.entity.PropertyFeeDetail;
import com.rentetor.community.model.entity.PropertyFeeHouse;
import com.rentetor.community.model.entity.PropertyFeeOrder;
import com.rentetor.community.model.entity.WechatPayInfo;
import com.rentetor.community.ui.adapter.PropertyFeeAdapter;
import com.rentetor.community.ui.popup.PayMethodPopup;
import com.rentetor.community.utils.CheckUtils;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.PayUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PayPropertyFeeActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass the PropertyFeeHouse this screen loads on
     * creation.
     */
    public static final String HOUSE = "house";
    /**
     * These values are kept in mPayType and sent as the "type" parameter of the pay request; both
     * methods call the same endpoint and differ only by this value and the response type.
     */
    public static final String TYPE_ALIPAY = "alipay";
    public static final String TYPE_WECHAT_PAY = "wechat";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_community_name)
    TextView mTvCommunityName;
    @BindView(R.id.tv_house_name)
    TextView mTvHouseName;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_charge_standard)
    TextView mTvChargeStandard;
    @BindView(R.id.tv_monthly_fee)
    TextView mTvMonthlyFee;
    @BindView(R.id.rv_fee)
    RecyclerView mRvFee;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_total_amount)
    TextView mTvTotalAmount;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * Backs mAdapter and is refilled in place on each successful detail load, so the adapter keeps
     * the same list instance.
     */
    private List<PropertyFee> mPropertyFeeList = new ArrayList<>();
    private PropertyFeeAdapter mAdapter;
    private PayMethodPopup mPayMethodPopup;
    /**
     * Month count of the selected row, sent with the order; reset to 1 on every detail load to
     * match the first row being selected then.
     */
    private int mMonth;
    private int mHouseId;
    private PayUtils mPayUtils;
    /**
     * Order id from the last successful createOrder; both pay requests read it, so they must run
     * after an order has been created.
     */
    private int mOrderId;
    private String mPayType;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pay_property_fee;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    /**
     * Loading, retry and content states cover the content layout rather than the whole screen.
     */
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
        mTvTitle.setText(R.string.pay_property_fee);
        mTvRight.setText(R.string.pay_record);

        mRvFee.setLayoutManager(new LinearLayoutManager(this));
        mRvFee.setNestedScrollingEnabled(false);
        // The popup must exist before initListener registers its confirm listener on it.
        mPayMethodPopup = new PayMethodPopup(this);
    }

    @Override
    protected void initData() {
        // Assumes the extra is present; the mHouseId taken here is used by every later request and
        // by both record-screen intents.
        PropertyFeeHouse house = (PropertyFeeHouse) getIntent().getSerializableExtra(HOUSE);
        mHouseId = house.id;
        mTvCommunityName.setText(house.communityName);
        mTvHouseName.setText(house.houseName);

        mAdapter = new PropertyFeeAdapter(mPropertyFeeList);
        mRvFee.setAdapter(mAdapter);

        // PayUtils is built once here, and its event bus registration is released in onDestroy.
        mPayUtils = new PayUtils(this);

        // Loading stays visible until the detail request either shows the content or switches to
        // retry.
        mStateView.showLoading();
        getPropertyFeeDetail();
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry re-runs the same detail request with the mHouseId saved in initData.
                getPropertyFeeDetail();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap copies its month count and price into the state read by createOrder;
                // e.g. tapping position 2 sets mMonth to 6 and the total to the six-month fee
                // text.
                mMonth = mPropertyFeeList.get(position).month;
                mTvTotalAmount.setText(mPropertyFeeList.get(position).price);
                mAdapter.setSelected(position);
            }
        });

        mPayMethodPopup.setOnConfirmClickListener(new PayMethodPopup.OnConfirmClickListener() {
            @Override
            public void onChooseAlipay() {
                mPayType = TYPE_ALIPAY;
                getAlipayPayString();
            }

            @Override
            public void onChooseWechatPay() {
                // If WeChat is not installed, a toast is shown and no pay request is sent.
                if (!CheckUtils.hasInstalledWechat(PayPropertyFeeActivity.this)) {
                    UIUtils.showToast("手机上没有安装微信,请先去安装微信");
                    return;
                }
                mPayType = TYPE_WECHAT_PAY;
                getWechatPayInfo();
            }
        });
    }

    /**
     * Loads the area, rate, paid-up date and the four period prices for mHouseId; on failure the
     * state view offers retry, which calls this method again.
     */
    private void getPropertyFeeDetail() {
        HttpParams params = new HttpParams();
        params.put("hid", mHouseId);
        OkGo.<PropertyFeeDetail>post("https://api.community.example/api/house/housePay")
                .params(params)
                .execute(new MyCallBack<PropertyFeeDetail>() {
                    @Override
                    public void onSuccess(PropertyFeeDetail propertyFeeDetail) {
                        mTvArea.setText(propertyFeeDetail.area + "㎡");
                        mTvChargeStandard.setText(propertyFeeDetail.fee + "/㎡（建筑面积）");
                        mTvMonthlyFee.setText(String.format("（单月物业费%s元）", propertyFeeDetail.price.oneMonthFee));

                        // The rows are rebuilt in the fixed order 1, 3, 6 and 12 months, so each
                        // row position maps to those month counts in the item click handler.
                        mPropertyFeeList.clear();
                        mPropertyFeeList.add(new PropertyFee(1, propertyFeeDetail.price.oneMonthFee));
                        mPropertyFeeList.add(new PropertyFee(3, propertyFeeDetail.price.threeMonthFee));
                        mPropertyFeeList.add(new PropertyFee(6, propertyFeeDetail.price.sixMonthFee));
                        mPropertyFeeList.add(new PropertyFee(12, propertyFeeDetail.price.twelveMonthFee));
                        mAdapter.notifyDataSetChanged();
                        // Selection goes back to the first row, and mMonth and the total are set
                        // to the one-month values to match it.
                        mAdapter.setSelected(0);
                        mMonth = 1;

                        mTvTip.setText("提示：您物业费已缴至" + propertyFeeDetail.endTime);
                        mTvTotalAmount.setText(propertyFeeDetail.price.oneMonthFee);

                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String message) {
                        UIUtils.showToast(message);
                        mStateView.showRetry();
                    }
                });
    }

    /**
     * One handler serves back, the record link and the pay button; the record link passes the same
     * "houseId" key as the navigation after a payment.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, PropertyPayRecordActivity.class);
                intent.putExtra("houseId", mHouseId);
                startActivity(intent);
                break;
            case R.id.btn_pay:
                // The loading dialog opened here is closed in both createOrder callbacks.
                showLoadingDialog(R.string.loading);
                createOrder();
                break;
        }
    }

    /**
     * Creates an order from the current selection. The money parameter is the total text as
     * displayed, so it equals the selected row's price string, e.g. the three-month fee after
     * tapping the second row.
     */
    private void createOrder() {
        HttpParams params = new HttpParams();
        params.put("money", mTvTotalAmount.getText().toString());
        params.put("month", mMonth);
        params.put("type", "0");
        params.put("id", mHouseId);
        params.put("uid", Utils.getUserId());
        OkGo.<PropertyFeeOrder>post("https://api.community.example/api/order/createOrderNoGoods")
                .params(params)
                .execute(new MyCallBack<PropertyFeeOrder>() {
                    @Override
                    public void onSuccess(PropertyFeeOrder order) {
                        dismissLoadingDialog();
                        // The order id is stored before the popup opens, because whichever pay
                        // method is chosen reads it.
                        mOrderId = order.orderId;
                        mPayMethodPopup.showPopupWindow();
                    }

                    @Override
                    public void onError(int code, String message) {
                        dismissLoadingDialog();
                        UIUtils.showToast(message);
                    }
                });
    }

    /**
     * Requests the Alipay order string for mOrderId and passes it to PayUtils; success leads to
     * paySuccess, failure shows a toast and cancel does nothing.
     */
    private void getAlipayPayString() {
        HttpParams params = new HttpParams();
        params.put("orderId", mOrderId);
        params.put("type", mPayType);
        OkGo.<String>post("https://api.community.example/api/pays/orderPay")
                .params(params)
                .execute(new MyCallBack<String>() {
                    @Override
                    public void onSuccess(String payString) {
                        dismissLoadingDialog();
                        mPayUtils.callAliPay(payString, new PayUtils.OnPayResultListener() {
                            @Override
                            public void onPaySuccess() {
                                paySuccess();
                            }

                            @Override
                            public void onPayFail() {
                                UIUtils.showToast("支付失败");
                            }

                            // Cancelling leaves the user on this screen without a message.
                            @Override
                            public void onPayCancel() {
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String message) {
                        dismissLoadingDialog();
                        UIUtils.showToast(message);
                    }
                });
    }

    /**
     * Same request as getAlipayPayString but with the WeChat type; the response is parsed as
     * WechatPayInfo and handed to callWechatPay.
     */
    private void getWechatPayInfo() {
        HttpParams params = new HttpParams();
        params.put("orderId", mOrderId);
        params.put("type", mPayType);
        OkGo.<WechatPayInfo>post("https://api.community.example/api/pays/orderPay")
                .params(params)
                .execute(new MyCallBack<WechatPayInfo>() {
                    @Override
                    public void onSuccess(WechatPayInfo wechatPayInfo) {
                        dismissLoadingDialog();
                        mPayUtils.callWechatPay(wechatPayInfo, new PayUtils.OnPayResultListener() {
                            @Override
                            public void onPaySuccess() {
                                paySuccess();
                            }

                            @Override
                            public void onPayFail() {
                                UIUtils.showToast("支付失败");
                            }

                            @Override
                            public void onPayCancel() {
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String message) {
                        dismissLoadingDialog();
                        UIUtils.showToast(message);
                    }
                });
    }

    /**
     * Navigation waits until the success dialog is dismissed; then this screen finishes and the
     * record screen opens for the same house.
     */
    private void paySuccess() {
        DialogUtils.showSuccessDialog(this, R.string.pay_success, new DialogUtils.SuccessDialogListener() {
            @Override
            public void afterDismiss() {
                finish();
                Intent intent = new Intent(PayPropertyFeeActivity.this, PropertyPayRecordActivity.class);
                intent.putExtra("houseId", mHouseId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // PayUtils was created in initData, so its event bus registration is released here when
        // the screen is destroyed.
        mPayUtils.unregisterEventBus();
    }
}
