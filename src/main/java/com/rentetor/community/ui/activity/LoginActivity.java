/*
 * Entry screen for signing in. On start it may show the launch protocol popup, and when a user is
 * already stored it goes straight to the home screen for that user's client type and closes
 * itself. Otherwise it waits for taps. The login button validates the phone and password, posts
 * them, stores the returned user and opens MainActivity; the other taps open registration or
 * password recovery, or toggle password visibility.
 */
package com.rentetor.community.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.global.Constants;
import com.rentetor.community.model.entity.User;
import com.rentetor.community.ui.popup.LaunchProtocolPopup;
import com.rentetor.community.utils.CheckUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.PreUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText mEtLogin;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;

    /**
     * Starts false, so the first tap on the eye icon reveals the password and the next tap hides
     * it again.
     */
    private boolean mShowPassword = false;

    @Override
    public void initView() {
        // The popup appears only while the stored flag is false; the default of false means a
        // store without the key also shows it.
        if (!PreUtils.getBoolean(Constants.HAS_SHOW_LAUNCH_PROTOCOL, false)) {
            new LaunchProtocolPopup(this).showPopupWindow();
        }
        // A stored user skips the form. finish() runs for any client type, so a type matching
        // neither case starts nothing yet still closes this screen.
        if (Utils.getUser() != null) {
            Constants.ClientType clientType = Utils.getClientType();
            switch (clientType) {
                case OWNER:
                    startActivity(new Intent(this, MainActivity.class));
                    break;
                case BUSINESS:
                    startActivity(new Intent(this, BusinessMainActivity.class));
                    break;
            }
            finish();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_password, R.id.tv_to_register, R.id.iv_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_to_register:
                Intent intent = new Intent();
                intent.setClass(this, RegisterActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, FindBackPasswordActivity.class));
                break;
            case R.id.iv_eye:
                mShowPassword = !mShowPassword;
                if (mShowPassword) {
                    mIvEye.setImageResource(R.drawable.ic_eye_open);
                    // Changing the input type moves the caret back to the start, so the selection
                    // is set to the text length to keep it at the end.
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtPassword.setSelection(mEtPassword.getText().length());
                } else {
                    mIvEye.setImageResource(R.drawable.ic_eye_close);
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtPassword.setSelection(mEtPassword.getText().length());
                }
                break;
        }
    }

    private void login() {
        // Checks run in order: empty phone, phone format on the trimmed text, then empty password.
        // The first failure shows its toast and returns before any request. The empty checks use
        // the raw text, so input made only of spaces passes them.
        if (TextUtils.isEmpty(mEtLogin.getText())) {
            UIUtils.showToast(R.string.please_enter_phone_number);
            return;
        }
        if (!CheckUtils.isMobileNO(mEtLogin.getText().toString().trim())) {
            UIUtils.showToast(R.string.please_enter_the_right_phone_number);
            return;
        }
        if (TextUtils.isEmpty(mEtPassword.getText())) {
            UIUtils.showToast(R.string.please_enter_password);
            return;
        }

        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        showLoadingDialog(R.string.logining);

        HttpParams params = new HttpParams();
        params.put("phone", mEtLogin.getText().toString().trim());
        // Values are trimmed before sending; for example, " 123456 " is posted as "123456".
        params.put("password", mEtPassword.getText().toString().trim());

        OkGo.<User>post("https://api.community.example/api/login/login")
                .params(params)
                .execute(new MyCallBack<User>() {
                    @Override
                    public void onSuccess(User user) {
                        dismissLoadingDialog();
                        // Stores the returned user, then opens MainActivity whatever the client
                        // type. It finishes so Back does not return to the login form.
                        Utils.login(user);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        // Shows the message passed to onError unchanged.
                        UIUtils.showToast(msg);
                    }
                });


    }

    @Override
    protected int getStatusBarColor() {
        // White status bar, paired with the dark status icons below so they stay visible on it.
        return R.color.white;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }
}
