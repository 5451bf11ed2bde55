/*
 * Shows one order's details, loaded from the server by the order id passed in the launching
 * intent, for either a shop account or a buyer account. initData fixes the role once,
 * getOrderDetail fetches the order, fills the views and keeps the result in mOrderDetail, and the
 * click handlers read that copy for their extras and request parameters. Refund review and receipt
 * confirmation post to the server and then broadcast an OrderStatusChangedEvent. This activity
 * subscribes to that event between initData and onDestroy, so its own successful actions reload
 * and re-render the screen.
 */
package com.rentetor.community.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.jaychan.library.view.RoundTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.global.Constants;
import com.rentetor.community.model.entity.OrderDetail;
import com.rentetor.community.model.entity.OrderEntity;
import com.rentetor.community.model.event.OrderStatusChangedEvent;
import com.rentetor.community.ui.adapter.MyEvaluateAdapter;
import com.rentetor.community.ui.adapter.OrderCommodityAdapter;
import com.rentetor.community.ui.popup.RejectRefundPopup;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One screen serves two roles; isBusiness decides the request parameters, the endpoint and which
 * action controls each status reveals.
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_logistics)
    LinearLayout mLlLogistics;
    @BindView(R.id.tv_logistics_name)
    TextView mTvLogisticsName;
    @BindView(R.id.tv_logistics_number)
    TextView mTvLogisticsNumber;
    @BindView(R.id.rv_commodity)
    RecyclerView mRvCommodity;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.ll_business_refund_option)
    LinearLayout mLlBusinessRefundOption;
    @BindView(R.id.ll_business_option)
    LinearLayout mLlBusinessOption;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.btn_pass)
    Button mBtnPass;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_name_phone)
    TextView mTvNamePhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_shop)
    LinearLayout mLlShop;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_summary)
    TextView mTvSummary;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_request_refund)
    RoundTextView mTvRequestRefund;
    @BindView(R.id.tv_owner_option)
    RoundTextView mTvOwnerOption;
    @BindView(R.id.ll_owner_option)
    LinearLayout mLlOwnerOption;
    @BindView(R.id.rv_evaluate)
    RecyclerView mRvEvaluate;
    @BindView(R.id.ll_evaluate)
    LinearLayout mLlEvaluate;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * Intent extra key used both to receive the order id here and to pass it on to the delivery,
     * refund and evaluation screens.
     */
    public static final String ORDER_ID = "orderId";

    /**
     * Falls back to 0 when the extra is absent, and is sent as "id" on every request this screen
     * makes.
     */
    private int mOrderId;
    /**
     * The adapter is built on this same instance, so it is refilled in place rather than replaced;
     * it is also handed as a parcelable list to the refund and evaluation screens.
     */
    private ArrayList<OrderEntity.Order.Goods> mCommodityList = new ArrayList<>();
    /**
     * Null until the first successful load; replaced on every reload and read by the click
     * handlers and by refundOption.
     */
    private OrderDetail mOrderDetail;
    /**
     * Stays false unless the stored client type is BUSINESS; it is set once and never reset.
     */
    private boolean isBusiness;
    private OrderCommodityAdapter mAdapter;
    private RejectRefundPopup mRejectRefundPopup;
    /**
     * Carries the rejection text from the popup's confirm callback into refundOption(false), which
     * sends it only when rejecting.
     */
    private String mReason;

    /**
     * The state view covers the content layout, so the loading and retry states replace the order
     * details rather than the title bar.
     */
    @Override
    protected View getStateViewRoot() {
        return mLlContent;
    }

    @Override
    protected boolean hasStateView() {
        return true;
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
    protected int provideContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.order_detail);
        mRvCommodity.setLayoutManager(new LinearLayoutManager(this));
        mRvEvaluate.setLayoutManager(new LinearLayoutManager(this));
        mRejectRefundPopup = new RejectRefundPopup(this);
    }

    @Override
    protected void initData() {
        // Registered before the first load and unregistered in onDestroy, so status change events,
        // including the ones this screen posts itself, reach it for its whole lifetime.
        registerEventBus(this);
        mOrderId = getIntent().getIntExtra(ORDER_ID, 0);
        // Client type is read once; every later branch relies on the isBusiness flag set here.
        if (Utils.getClientType() == Constants.ClientType.BUSINESS) {
            isBusiness = true;
        }
        // The adapter must exist before initListener attaches its item click listener.
        mAdapter = new OrderCommodityAdapter(mCommodityList);
        mRvCommodity.setAdapter(mAdapter);
        // Loading state is shown before the first request; the retry listener below calls
        // getOrderDetail without showing it again.
        mStateView.showLoading();
        getOrderDetail();
    }

    /**
     * Any status change event triggers a full reload, which is how the screen shows the new status
     * after a refund review or receipt confirmation succeeds.
     */
    @Subscribe
    public void onOrderStatusChangedEvent(OrderStatusChangedEvent event) {
        mStateView.showLoading();
        getOrderDetail();
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getOrderDetail();
            }
        });
        // Position indexes mCommodityList directly, which holds because the adapter is backed by
        // that list.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(OrderDetailActivity.this, CommodityDetailActivity.class);
                intent.putExtra("commodityId", mCommodityList.get(position).goods_id);
                startActivity(intent);
            }
        });
        // Confirming the popup stores the reason first, because refundOption reads mReason rather
        // than taking it as an argument.
        mRejectRefundPopup.setOnConfirmClickListener(new RejectRefundPopup.OnConfirmClickListener() {
            @Override
            public void onClick(String reason) {
                mReason = reason;
                showLoadingDialog(R.string.loading);
                refundOption(false);
            }
        });
    }

    /**
     * A shop account sends its shop id as "sid" to the shop endpoint, and a buyer sends its user
     * id as "uid" to the order endpoint; both send the order id as "id".
     */
    private void getOrderDetail() {
        HttpParams params = new HttpParams();
        params.put("id", mOrderId);
        if (isBusiness) {
            params.put("sid", Utils.getUser().shop_id);
        } else {
            params.put("uid", Utils.getUserId());
        }
        String url = isBusiness ? "https://api.shop-platform.example/api/shop/orderDetail"
                : "https://api.shop-platform.example/api/order/orderDetail";
        OkGo.<OrderDetail>post(url)
                .params(params)
                .execute(new MyCallBack<OrderDetail>() {
                    @Override
                    public void onSuccess(OrderDetail data) {
                        mOrderDetail = data;
                        mTvNamePhone.setText(data.name + "  " + data.phone);
                        mTvAddress.setText(data.city + data.address);
                        // INVISIBLE keeps the shop row's space when there is no shop name; the
                        // business branch below hides it with GONE in every case.
                        if (TextUtils.isEmpty(data.shopName)) {
                            mLlShop.setVisibility(View.INVISIBLE);
                        } else {
                            mTvShopName.setText(data.shopName);
                            mLlShop.setVisibility(View.VISIBLE);
                        }
                        // Clearing and refilling the shared list, then notifying, keeps the
                        // adapter and the list passed to other screens pointing at the same data.
                        mCommodityList.clear();
                        mCommodityList.addAll(data.goods);
                        mAdapter.notifyDataSetChanged();
                        mTvSummary.setText(String.format("共%s件商品  合计：", data.count));
                        mTvTotalPrice.setText("￥" + data.total_price);
                        mTvOrderNumber.setText("订单编号：" + data.order_no);
                        mTvOrderTime.setText("下单时间：" + data.pay_time_text);

                        // Status drives every visibility choice below, and the role branches give
                        // the same status different controls.
                        int status = data.status;
                        if (isBusiness) {
                            // For a shop account the freight slot shows the total price as the
                            // amount received instead of the freight.
                            mTvFreight.setText("实收款：￥" + data.total_price);
                            // Every business action control is hidden before the switch so that a
                            // reload after a status change does not leave buttons from the
                            // previous status visible.
                            mLlShop.setVisibility(View.GONE);
                            mLlBusinessOption.setVisibility(View.GONE);
                            mLlBusinessRefundOption.setVisibility(View.GONE);
                            mBtnSend.setVisibility(View.GONE);
                            switch (status) {
                                // Status 2 (awaiting shipment) opens the business option row with
                                // the send button, which starts DeliveryActivity.
                                case 2:
                                    mTvOrderStatus.setText("待发货");
                                    mLlBusinessOption.setVisibility(View.VISIBLE);
                                    mBtnSend.setVisibility(View.VISIBLE);
                                    break;

                                case 3:
                                    mTvOrderStatus.setText("待收货");
                                    break;

                                case 4:
                                    mTvOrderStatus.setText("待评价");
                                    break;

                                case 5:
                                    mTvOrderStatus.setText("已完成");
                                    break;

                                // Status 6 (refund under review) opens the option row with the
                                // refund pass and reject buttons; the send button stays hidden.
                                case 6:
                                    mTvOrderStatus.setText("退款审核中");
                                    mLlBusinessOption.setVisibility(View.VISIBLE);
                                    mLlBusinessRefundOption.setVisibility(View.VISIBLE);
                                    break;

                                case 7:
                                    mTvOrderStatus.setText("退款成功");
                                    break;

                                case 8:
                                    mTvOrderStatus.setText("退款已驳回");
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            mTvFreight.setText("运费：￥" + data.freight);
                            // The refund request entry is hidden by default and shown only for
                            // statuses 2 and 3; the owner's action row only for statuses 2 to 4.
                            mTvRequestRefund.setVisibility(View.GONE);
                            mLlOwnerOption.setVisibility(View.GONE);
                            switch (status) {
                                case 2:
                                    mTvOrderStatus.setText("待发货");
                                    mTvRequestRefund.setVisibility(View.VISIBLE);
                                    // At status 2 the buyer's action row is shown only to hold the
                                    // refund entry, with the owner option button itself hidden.
                                    mTvOwnerOption.setVisibility(View.GONE);
                                    mLlOwnerOption.setVisibility(View.VISIBLE);
                                    break;

                                case 3:
                                    mTvOrderStatus.setText("待收货");
                                    // The label set here is what onOwnerOption later matches to
                                    // choose its action, so it must equal the case strings there.
                                    mTvOwnerOption.setText("确认收货");
                                    mTvRequestRefund.setVisibility(View.VISIBLE);
                                    mTvOwnerOption.setVisibility(View.VISIBLE);
                                    mLlOwnerOption.setVisibility(View.VISIBLE);
                                    break;

                                case 4:
                                    mTvOrderStatus.setText("待评价");
                                    // At status 4 the label switches the same button to opening
                                    // the evaluation screen.
                                    mTvOwnerOption.setText("立即评价");
                                    mTvOwnerOption.setVisibility(View.VISIBLE);
                                    mLlOwnerOption.setVisibility(View.VISIBLE);
                                    break;

                                case 5:
                                    mTvOrderStatus.setText("已完成");
                                    List<OrderDetail.OrderComment> comment = data.comment;
                                    // Comments are shown only when the list is present and
                                    // non-empty; the block is not hidden again by later loads in
                                    // this method.
                                    if (comment != null && !comment.isEmpty()) {
                                        mRvEvaluate.setAdapter(new MyEvaluateAdapter(comment));
                                        mLlEvaluate.setVisibility(View.VISIBLE);
                                    }
                                    break;

                                case 6:
                                    mTvOrderStatus.setText("退款审核中");
                                    break;

                                case 7:
                                    mTvOrderStatus.setText("退款成功");
                                    break;

                                case 8:
                                    mTvOrderStatus.setText("退款已驳回");
                                    break;

                                default:
                                    break;

                            }
                        }

                        // Logistics appear only when both the carrier name and the tracking number
                        // are non-empty.
                        if (!TextUtils.isEmpty(data.logistic) && !TextUtils.isEmpty(data.logistic_number)) {
                            mTvLogisticsName.setText("物流名称：" + data.logistic);
                            mTvLogisticsNumber.setText("物流单号：" + data.logistic_number);
                            mLlLogistics.setVisibility(View.VISIBLE);
                        }
                        // Content is revealed only after every view for the order has been bound.
                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failed load shows the server message and the retry state, whose
                        // listener calls getOrderDetail again.
                        UIUtils.showToast(message);
                        mStateView.showRetry();
                    }
                });
    }

    /**
     * Each branch except iv_back reads mOrderDetail, which holds the order from the most recent
     * successful load.
     */
    @OnClick({R.id.btn_pass, R.id.btn_send, R.id.tv_owner_option, R.id.iv_back, R.id.ll_shop,
              R.id.tv_copy, R.id.tv_reject, R.id.tv_request_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_shop:
                Intent intent2 = new Intent(this, ShopDetailActivity.class);
                intent2.putExtra("shopId", mOrderDetail.shop_id);
                startActivity(intent2);
                break;

            case R.id.tv_copy:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The tracking number is placed on the clipboard as plain text with
                // "logistic_number" as its label.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("logistic_number", mOrderDetail.logistic_number));
                UIUtils.showToast("复制成功");
                break;

            case R.id.tv_owner_option:
                onOwnerOption();
                break;

            case R.id.tv_reject:
                mRejectRefundPopup.showPopupWindow();
                break;

            case R.id.btn_pass:
                // The confirmation shows the refund amount from the loaded order; only the confirm
                // action sends the approval.
                DialogUtils.showAlertDialog(this, "如果通过，将退款" + mOrderDetail.refundmoney + "元到对方账户，请确认是否要通过？",
                        "取消", null, "确认", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                showLoadingDialog(R.string.loading);
                                refundOption(true);
                            }
                        });
                break;

            case R.id.btn_send:
                // The delivery screen receives the order number and the order id taken from the
                // loaded order.
                Intent intent = new Intent(this, DeliveryActivity.class);
                intent.putExtra("orderNumber", mOrderDetail.order_no);
                intent.putExtra(ORDER_ID, mOrderDetail.id);
                startActivity(intent);
                break;

            case R.id.tv_request_refund:
                // The refund screen gets the order id, freight, total price and the current goods
                // list from the loaded order.
                Intent intent1 = new Intent(this, RequestRefundActivity.class);
                intent1.putExtra(ORDER_ID, mOrderDetail.id);
                intent1.putExtra("frieght", mOrderDetail.freight);
                intent1.putExtra("totalPrice", mOrderDetail.total_price);
                intent1.putParcelableArrayListExtra("commodityList", mCommodityList);
                startActivity(intent1);
                break;

            default:
                break;
        }
    }

    /**
     * Sends a shop's refund review to the shop endpoint; isPass maps to status 7 or 8, the same
     * codes getOrderDetail shows as refund succeeded and refund rejected. Example: the reject
     * popup calls this with false, so status 8 is sent along with mReason.
     */
    private void refundOption(boolean isPass) {
        HttpParams params = new HttpParams();
        params.put("sid", Utils.getUser().shop_id); // 商户id
        params.put("type", 2);
        // The order id comes from mOrderId, while the payment serial and refund id come from the
        // loaded order.
        params.put("id", mOrderId); // 订单id
        params.put("status", isPass ? 7 : 8); // 审核状态
        params.put("order_pay_no", mOrderDetail.order_pay_no); // 支付流水号
        params.put("refundid", mOrderDetail.refundid); // 退款id
        if (!isPass) {
            params.put("reason", mReason);  // 驳回原因
        }

        OkGo.<Object>post("https://api.shop-platform.example/api/shop/send")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The loading dialog is closed before the event is posted; the event then
                        // drives a reload through onOrderStatusChangedEvent, which shows the state
                        // view's loading.
                        dismissLoadingDialog();
                        EventBus.getDefault().post(new OrderStatusChangedEvent());
                        DialogUtils.showSuccessDialog(OrderDetailActivity.this, R.string.operate_success, null);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On failure only the message is shown; the order is not reloaded, so the
                        // screen keeps its previous status.
                        dismissLoadingDialog();
                        UIUtils.showToast(message);
                    }
                });
    }

    /**
     * Maps the owner option button's current label to an action: the status 3 label selects 0 and
     * the status 4 label selects 1. Example: a status 4 order sets "立即评价", selectItem becomes 1,
     * and EvaluateActivity opens with the order id and goods list; any other label leaves -1 and
     * nothing happens.
     */
    private void onOwnerOption() {
        String leftText = mTvOwnerOption.getText().toString();
        int selectItem = -1;
        switch (leftText) {
            case "确认收货":
                selectItem = 0;
                break;

            case "立即评价":
                selectItem = 1;
                break;

            default:
                break;
        }
        switch (selectItem) {
            case 0:
                // Receipt is confirmed only after the dialog's confirm action, which shows loading
                // and then sends the request.
                DialogUtils.showAlertDialog(this, "确定要确认收货吗 ?", "取消", null, "确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        showLoadingDialog(R.string.loading);
                        comfirmReceiveCommodity();
                    }
                });
                break;

            case 1:
                Intent intent = new Intent(this, EvaluateActivity.class);
                // The evaluation screen is given mOrderId, not the id from the loaded order as the
                // refund screen is.
                intent.putExtra(ORDER_ID, mOrderId);
                intent.putParcelableArrayListExtra("commodityList", mCommodityList);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Confirms receipt for the current buyer and order; success closes the loading dialog, posts
     * the status event that reloads this screen and shows a success dialog, while failure only
     * shows the message.
     */
    private void comfirmReceiveCommodity() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("id", mOrderId);
        OkGo.<Object>post("https://api.shop-platform.example/api/users/confirm")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        EventBus.getDefault().post(new OrderStatusChangedEvent());
                        DialogUtils.showSuccessDialog(OrderDetailActivity.this, R.string.operate_success, null);
                    }

                    @Override
                    public void onError(int code, String message) {
                        dismissLoadingDialog();
                        UIUtils.showToast(message);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initData, so no status events reach this
        // screen after it is destroyed.
        unregisterEventBus(this);
    }
}
