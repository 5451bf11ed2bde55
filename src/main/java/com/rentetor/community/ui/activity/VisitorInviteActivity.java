/*
 * Collects a visitor's name, phone and validity, then posts an invitation for the gate whose id
 * and type came in the intent. The validity dialog writes the chosen hours into mValidHours.
 * onViewClicked checks that value along with the name and phone before invite() builds the time
 * window in seconds. A success broadcasts VisitorChangedEvent and closes the screen once the
 * success dialog is dismissed; a failure only shows the message.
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
import com.rentetor.community.model.event.VisitorChangedEvent;
import com.rentetor.community.ui.dialog.ChooseItemDialog;
import com.rentetor.community.utils.CheckUtils;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

/**
 * Invites a visitor to the door it is started for: a QR code valid from now for the chosen time.
 */
public class VisitorInviteActivity extends BaseActivity {
    /**
     * Parallel to VALID_HOURS: the label at index i stands for VALID_HOURS[i] hours, so "3天" is
     * 72. Keep both arrays the same length and order.
     */
    private static final String[] VALID_TIMES = {"2小时", "1天", "3天", "7天"};
    private static final int[] VALID_HOURS = {2, 24, 72, 168};

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_valid_time)
    TextView mTvValidTime;

    private ChooseItemDialog mValidTimeDialog;
    private int mGateId;
    private int mGateType;
    /**
     * Stays 0 until a validity is picked, and the commit check treats that 0 as "none chosen".
     */
    private int mValidHours;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_visitor_invite;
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
        mTvTitle.setText(R.string.add_visitor);
        mValidTimeDialog = new ChooseItemDialog(this, getString(R.string.valid_time));
        mValidTimeDialog.setData(Arrays.asList(VALID_TIMES));
    }

    @Override
    protected void initData() {
        // Both extras default to 0 when absent; the keys are QRCodeOpenDoorActivity's constants.
        mGateId = getIntent().getIntExtra(QRCodeOpenDoorActivity.GATE_ID, 0);
        mGateType = getIntent().getIntExtra(QRCodeOpenDoorActivity.GATE_TYPE, 0);
    }

    @Override
    protected void initListener() {
        mValidTimeDialog.setOnConfirmClickListener(new ChooseItemDialog.OnConfirmClickListener() {
            @Override
            public void onClick(String item, int position) {
                // Position -1 means nothing was picked. This code then leaves the dialog open, and
                // the earlier choice stands.
                if (position == -1) {
                    return;
                }
                // The position indexes VALID_HOURS directly, which relies on the dialog's list
                // being VALID_TIMES in the same order.
                mValidHours = VALID_HOURS[position];
                mTvValidTime.setText(item);
                mValidTimeDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_valid_time, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_valid_time:
                mValidTimeDialog.show();
                break;
            case R.id.btn_commit:
                String name = mEtName.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                // Checks run name, then phone, then validity; the first failure shows its toast
                // and stops.
                if (TextUtils.isEmpty(name)) {
                    UIUtils.showToast("请输入访客姓名");
                    return;
                }
                if (!CheckUtils.isMobileNO(phone)) {
                    UIUtils.showToast(R.string.please_enter_the_right_phone_number);
                    return;
                }
                if (mValidHours == 0) {
                    UIUtils.showToast("请选择有效期");
                    return;
                }
                showLoadingDialog(R.string.commiting);
                invite(name, phone);
                break;
        }
    }

    private void invite(String name, String phone) {
        // Seconds since the epoch, the unit of both begintime and endtime.
        long begin = System.currentTimeMillis() / 1000;
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("gatesentry_id", mGateId);
        params.put("gatetype", mGateType);
        params.put("name", name);
        params.put("phone", phone);
        params.put("begintime", begin);
        // The 3600L makes the sum long. Picking "1天" at begin 1,700,000,000 gives 1,700,000,000 +
        // 24 × 3600 = 1,700,086,400.
        params.put("endtime", begin + mValidHours * 3600L);
        OkGo.<Object>post(ApiConstants.ADD_VISITOR).params(params).execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // Posted on the default EventBus, so any subscriber to VisitorChangedEvent learns
                // of the new visitor.
                EventBus.getDefault().post(new VisitorChangedEvent());
                DialogUtils.showSuccessDialog(VisitorInviteActivity.this, R.string.add_success, new DialogUtils.SuccessDialogListener() {
                    @Override
                    public void afterDismiss() {
                        // The screen closes only after the success dialog goes away.
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // The form keeps its input, so the user can correct it and commit again.
                dismissLoadingDialog();
                UIUtils.showToast(msg);
            }
        });
    }
}
