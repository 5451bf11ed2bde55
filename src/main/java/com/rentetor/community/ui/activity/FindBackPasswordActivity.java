/*
 * Resets or changes the account password using an SMS code. In reset mode, the default, success
 * logs in the returned user and opens MainActivity. In modify mode, set by the IS_MODIFY extra,
 * the phone field is filled from the current user and locked, and success only closes the screen.
 * Both the code request and the password submit validate the phone before any request. The eye
 * icon switches the password between hidden and plain text.
 */
package com.rentetor.community.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.User;
import com.rentetor.community.ui.widget.VerificationCodeTextView;
import com.rentetor.community.utils.CheckUtils;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

public class FindBackPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_get_verification_code)
    VerificationCodeTextView mTvGetVerificationCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    /**
     * Read once in initData. It decides both the labels shown and what happens after a successful
     * submit.
     */
    private boolean isModify;
    /**
     * Starts false, so the password begins hidden and the first tap on the eye icon shows it.
     */
    private boolean mShowPassword;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;
    public static final String IS_MODIFY = "isModify";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_find_back_password;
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
    public void initView(){

    }

    @Override
    protected void initData() {
        isModify = getIntent().getBooleanExtra(IS_MODIFY, false);
        if (isModify) {
            mTvTip.setText(R.string.modify_password);
            mBtnLogin.setText(R.string.commit);
            // Modify mode needs a stored user, because the phone number is read from
            // Utils.getUser().
            mEtPhone.setText(Utils.getUser().phone);
            mEtPhone.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_get_verification_code, R.id.iv_eye, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_verification_code:
                getVerificationCode();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.iv_eye:
                //改变mShowPassword并取反赋值给mShowPassword
                if (mShowPassword ^= true) {
                    mIvEye.setImageResource(R.drawable.ic_eye_open);
                    //明文显示密码
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    //mEtPassword.setSelection是光标停留到结尾
                    mEtPassword.setSelection(mEtPassword.getText().length());

                } else {
                    mIvEye.setImageResource(R.drawable.ic_eye_close);
                    // Sets the text class back to the hidden password variation.
                    mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mEtPassword.setSelection(mEtPassword.getText().length());
                }
                break;
        }
    }

    private void getVerificationCode() {
        // Checks run in order, first for an empty field and then for the format of the trimmed
        // number, and only the first failing check shows a toast.
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            UIUtils.showToast(R.string.please_enter_phone_number);
        } else if (!CheckUtils.isMobileNO(mEtPhone.getText().toString().trim())) {
            UIUtils.showToast(R.string.please_enter_the_right_phone_number);
        } else {
            showLoadingDialog(R.string.loading);
            HttpParams params = new HttpParams();
            params.put("phone", mEtPhone.getText().toString().trim());
            PostRequest<Object> request = OkGo.post("https://api.community.example/api/login/sendCode").params(params);
            request.execute(new MyCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    dismissLoadingDialog();
                    UIUtils.showToast(R.string.verification_code_has_send_please_wait);
                    // The code view enters its waiting state only after the server accepts the
                    // send. On error it is left unchanged.
                    mTvGetVerificationCode.setStateWaiting();
                }

                @Override
                public void onError(int code, String msg) {
                    dismissLoadingDialog();
                    UIUtils.showToast(msg);
                }
            });
        }
    }

    /**
     * Submits the password change. The checks run in order and only the first failure shows a
     * toast. The trimmed password must be exactly 6 characters, so " 12345 " trims to 5 characters
     * and is rejected.
     */
    private void login() {
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            UIUtils.showToast(R.string.please_enter_phone_number);
        } else if (!CheckUtils.isMobileNO(mEtPhone.getText().toString().trim())) {
            UIUtils.showToast(R.string.please_enter_the_right_phone_number);
        } else if (TextUtils.isEmpty(mEtCode.getText())) {
            UIUtils.showToast(R.string.please_enter_verification_code);
        } else if (TextUtils.isEmpty(mEtPassword.getText())) {
            UIUtils.showToast(R.string.please_enter_password);
        } else if (mEtPassword.getText().toString().trim().length() != 6) {
            UIUtils.showToast("请输入6位密码");
        }  else {
            showLoadingDialog(R.string.loading);
            HttpParams params = new HttpParams();
            params.put("phone", mEtPhone.getText().toString().trim());
            params.put("code", mEtCode.getText().toString().trim());
            params.put("password", mEtPassword.getText().toString().trim());
            // Sends the trimmed phone, code and password, and expects a User in the reply.
            PostRequest<User> request = OkGo.<User>post("https://api.community.example/api/login/forgetPass").params(params);
            request.execute(new MyCallBack<User>() {
                @Override
                public void onSuccess(final User user) {
                    dismissLoadingDialog();
                    DialogUtils.showSuccessDialog(FindBackPasswordActivity.this, R.string.modify_success, new DialogUtils.SuccessDialogListener() {
                        @Override
                        public void afterDismiss() {
                            if (isModify) {
                                finish();
                            } else {
                                // Stores the returned user before MainActivity starts, and then
                                // closes this screen.
                                Utils.login(user);
                                startActivity(new Intent(FindBackPasswordActivity.this, MainActivity.class));
                                finish();
                            }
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
}
