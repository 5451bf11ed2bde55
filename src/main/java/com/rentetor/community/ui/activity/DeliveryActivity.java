/*
 * Lets the shop mark an order as shipped. initView reads the order number and id from the
 * launching intent. The commit button checks that both logistics fields hold text, shows a loading
 * dialog and calls send, which posts the shop id, the order id and the two trimmed fields. On
 * success it posts an OrderStatusChangedEvent and closes the screen after the success dialog; on
 * failure it shows the server message and stays open for another try.
 */
package com.rentetor.community.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.global.ApiConstants;
import com.rentetor.community.model.event.OrderStatusChangedEvent;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The shop ships an order: the carrier and the tracking number.
 */
public class DeliveryActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.et_logistics_name)
    EditText mEtLogisticsName;
    @BindView(R.id.et_logistics_number)
    EditText mEtLogisticsNumber;

    /**
     * Order id from the intent, or 0 if the launcher set no "orderId" extra; send posts it as
     * "id".
     */
    private int mOrderId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_delivery;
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
        mTvTitle.setText(R.string.delivery);
        // The order number is only shown, never sent; the request identifies the order by
        // mOrderId.
        mTvOrderNumber.setText("订单编号：" + getIntent().getStringExtra("orderNumber"));
        mOrderId = getIntent().getIntExtra("orderId", 0);
    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // trim makes whitespace-only input count as empty, so "   " is rejected with a
                // toast and no request is made.
                if (TextUtils.isEmpty(mEtLogisticsName.getText().toString().trim())) {
                    UIUtils.showToast("请输入物流名称");
                    return;
                }
                if (TextUtils.isEmpty(mEtLogisticsNumber.getText().toString().trim())) {
                    UIUtils.showToast("请输入物流单号");
                    return;
                }
                // The dialog opened here is closed in both send callbacks, on success and on
                // error.
                showLoadingDialog(R.string.commiting);
                send();
                break;
        }
    }

    private void send() {
        HttpParams params = new HttpParams();
        params.put("sid", Utils.getUser().shop_id);
        // This screen always sends type 1, together with the same trimmed values that
        // onViewClicked checked.
        params.put("type", 1);
        params.put("id", mOrderId);
        params.put("logistic", mEtLogisticsName.getText().toString().trim());
        params.put("logistic_number", mEtLogisticsNumber.getText().toString().trim());
        OkGo.<Object>post(ApiConstants.ORDER_SEND_OR_REFUND)
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        // Posted as soon as the request succeeds, before the dialog appears.
                        EventBus.getDefault().post(new OrderStatusChangedEvent());
                        DialogUtils.showSuccessDialog(DeliveryActivity.this, R.string.operate_success, new DialogUtils.SuccessDialogListener() {
                            @Override
                            public void afterDismiss() {
                                // finish runs only after the success dialog closes, so the user
                                // sees the confirmation first.
                                finish();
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
}
