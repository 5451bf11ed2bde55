/*
 * Lets the logged-in user replace their bound phone number: the user types a new number, requests
 * an SMS verification code for it, then submits the number and the code. Both actions check the
 * number with CheckUtils.isMobileNO before any request, and each request shows a loading dialog
 * that its callback dismisses. After a successful update, and only once the success dialog is
 * dismissed, the stored user gets the new phone, a UserPhoneChangedEvent is posted and the screen
 * closes.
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
import com.rentetor.community.model.entity.User;
import com.rentetor.community.model.event.UserPhoneChangedEvent;
import com.rentetor.community.ui.widget.VerificationCodeTextView;
import com.rentetor.community.utils.CheckUtils;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_get_verification_code)
    VerificationCodeTextView mTvGetVerificationCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.bind_new_phone);
    }

    @Override
    protected void initData() {
        // The tip is filled once from the stored user, so it shows the number that was in use when
        // the screen opened.
        mTvTip.setText(String.format("当前手机号：%s，绑定新手机号后下次登录可使 用新手机号登录", Utils.getUser().phone));
    }

    @Override
    public boolean shouldFixAjustResizeBug() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.tv_get_verification_code, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_verification_code:
                getVerificationCode();
                break;
            case R.id.btn_save:
                changePhone();
                break;
        }
    }

    private void getVerificationCode() {
        // An empty number and one that CheckUtils rejects each stop with a toast before the
        // loading dialog appears.
        final String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast(R.string.please_enter_phone_number);
            return;
        }
        if (!CheckUtils.isMobileNO(phone)) {
            UIUtils.showToast(R.string.please_enter_the_right_phone_number);
            return;
        }
        showLoadingDialog(R.string.loading);
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        // Success only reports that a code was sent; nothing here records it, and the user types
        // it into mEtCode.
        OkGo.<Object>post("https://api.shop-service.example/api/login/sendCode").params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        UIUtils.showToast(R.string.verification_code_has_send_please_wait);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        UIUtils.showToast(msg);
                    }
                });
    }

    private void changePhone() {
        // Both fields are read at submit time; phone is final so that afterDismiss stores the
        // number that was sent, even if the field is edited while the dialog is up.
        final String phone = mEtPhone.getText().toString();
        final String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast("请输入手机号");
            return;
        }
        if (!CheckUtils.isMobileNO(phone)) {
            UIUtils.showToast("请输入正确的手机号");
            return;
        }
        // The code is only checked for being non-empty; the server decides whether it matches.
        if (TextUtils.isEmpty(code)) {
            UIUtils.showToast("请输入验证码");
            return;
        }
        showLoadingDialog(R.string.loading);
        HttpParams params = new HttpParams();
        // Identifies the account by Utils.getUserId(), separately from the new phone number.
        params.put("id", Utils.getUserId());
        params.put("phone", phone);
        params.put("code", code);
        OkGo.<Object>post("https://api.shop-service.example/api/users/updatePhone")
                .params(params).execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                DialogUtils.showSuccessDialog(ChangePhoneActivity.this, R.string.modify_success,
                        new DialogUtils.SuccessDialogListener() {
                            @Override
                            public void afterDismiss() {
                                //保存新手机号
                                User user = Utils.getUser();
                                // The stored user is updated before the event is posted and the
                                // activity finishes, so it already holds the new number when
                                // subscribers are notified.
                                user.phone = phone;
                                Utils.updateUser(user);
                                EventBus.getDefault().post(new UserPhoneChangedEvent());
                                finish();
                            }
                        });

            }

            @Override
            public void onError(int code, String msg) {
                // On failure the screen stays open with its input intact, so the user can try
                // again.
                dismissLoadingDialog();
                UIUtils.showToast(msg);
            }
        });
    }


    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }
}
