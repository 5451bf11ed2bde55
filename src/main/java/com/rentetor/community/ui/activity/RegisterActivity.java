/*
 * Registration screen. It sends an SMS code to the phone number, checks the form fields in a fixed
 * order, and posts the registration. A success logs the user in and, after the success dialog
 * closes, moves to MainActivity. The community is picked in ChooseCommunityActivity and comes back
 * as a ChooseCommunityEvent that fills communityId and its label. Toggling the agreement text
 * enables or disables the register button.
 */
package com.rentetor.community.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.User;
import com.rentetor.community.model.event.ChooseCommunityEvent;
import com.rentetor.community.ui.widget.VerificationCodeTextView;
import com.rentetor.community.utils.CheckUtils;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import org.greenrobot.eventbus.Subscribe;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id_card)
    EditText mEtIDCard;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_get_verification_code)
    VerificationCodeTextView mTvGetVerificationCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPasword;
    @BindView(R.id.tv_community)
    TextView mTvComunity;
    @BindView(R.id.et_old_people_number)
    EditText mEtOldPeopleNumber;
    @BindView(R.id.et_child_number)
    EditText mEtChildNumber;
    @BindView(R.id.tv_check)
    TextView mTvCheck;
    @BindView(R.id.btn_register)
    Button mBtnRegister;

    /**
     * Set only by onChooseCommunityEvent and 0 until then. register checks the label rather than
     * this value.
     */
    private int communityId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {
        // Staying registered until onDestroy lets the event from ChooseCommunityActivity reach
        // this activity while it is underneath.
        registerEventBus(this);
    }

    /**
     * Rejects an empty or malformed phone number with a toast before anything is sent. On success
     * it puts the code view into its waiting state.
     */
    private void getVerificationCode() {
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            UIUtils.showToast("请输入手机号");
            return;
        }
        if (!CheckUtils.isMobileNO(mEtPhone.getText().toString().trim())) {
            UIUtils.showToast("请输入正确的手机号");
            return;
        }

        showLoadingDialog(R.string.loading);

        HttpParams params = new HttpParams();
        params.put("phone", mEtPhone.getText().toString().trim());
        OkGo.<Object>post("https://api.community.example/api/login/sendCode")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        UIUtils.showToast(R.string.verification_code_has_send_please_wait);
                        mTvGetVerificationCode.setStateWaiting();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        UIUtils.showToast(msg);
                    }
                });
    }

    /**
     * Each check toasts and returns at the first failure, so nothing is sent until every field
     * passes in this order.
     */
    private void register() {
        if (TextUtils.isEmpty(mEtName.getText())) {
            UIUtils.showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mEtIDCard.getText())) {
            UIUtils.showToast("请输入身份证号");
            return;
        }
        // The 18-character rule counts untrimmed text, so an 18-digit number with a trailing space
        // has length 19 and is rejected.
        if (mEtIDCard.getText().toString().length() != 18) {
            UIUtils.showToast("请输入正确的身份证号");
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            UIUtils.showToast("请输入手机号");
            return;
        }
        if (!CheckUtils.isMobileNO(mEtPhone.getText().toString().trim())) {
            UIUtils.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(mEtCode.getText())) {
            UIUtils.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(mEtPasword.getText())) {
            UIUtils.showToast("请输入密码");
            return;
        }
        // The password is trimmed before counting and before sending. For example, "123456 " trims
        // to six characters, passes, and is sent as "123456".
        if (mEtPasword.getText().toString().trim().length() != 6) {
            UIUtils.showToast("请输入6位密码");
            return;
        }
        // The label is filled in the same handler that sets communityId, so a non-empty label
        // means a community was chosen.
        if (TextUtils.isEmpty(mTvComunity.getText())) {
            UIUtils.showToast("请选择小区");
            return;
        }

        // Blank count fields count as 0. For example, an empty old-people field and a child field
        // of "2" send onum 0 and cnum 2.
        int oldPeople = TextUtils.isEmpty(mEtOldPeopleNumber.getText()) ? 0 : Integer.parseInt(mEtOldPeopleNumber.getText().toString());
        int child = TextUtils.isEmpty(mEtChildNumber.getText()) ? 0 : Integer.parseInt(mEtChildNumber.getText().toString());

        showLoadingDialog(R.string.loading);

        HttpParams params = new HttpParams();
        params.put("phone", mEtPhone.getText().toString().trim());
        params.put("code", mEtCode.getText().toString().trim());
        params.put("password", mEtPasword.getText().toString().trim());
        params.put("communitys_id", communityId);
        params.put("check", 1);
        params.put("onum", oldPeople);
        params.put("cnum", child);
        // Unlike the phone, code and password, the name and ID card are sent untrimmed.
        params.put("name", mEtName.getText().toString());
        params.put("idcard", mEtIDCard.getText().toString());
        OkGo.<User>post("https://api.community.example/api/login/regist")
                .params(params)
                .execute(new MyCallBack<User>() {
                    @Override
                    public void onSuccess(User user) {
                        dismissLoadingDialog();

                        // The login call runs at once. Closing the screens and starting
                        // MainActivity wait until the success dialog is dismissed.
                        Utils.login(user);
                        DialogUtils.showSuccessDialog(RegisterActivity.this, R.string.register_success, new DialogUtils.SuccessDialogListener() {
                            @Override
                            public void afterDismiss() {
                                // finishAllActivity is called before MainActivity is started.
                                finishAllActivity();
                                startActivity(new Intent(RegisterActivity.this, MainActivity.class));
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

    @Subscribe
    public void onChooseCommunityEvent(ChooseCommunityEvent event) {
        // The id and the label change together, so a later choice replaces both.
        communityId = event.communityId;
        mTvComunity.setText(event.communityName);
    }

    @OnClick({R.id.iv_back, R.id.tv_use_rule_protocol, R.id.tv_private_protocol, R.id.tv_get_verification_code, R.id.ll_choose_community, R.id.tv_check, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_use_rule_protocol:
                // Both agreement links open in WebViewActivity with a page title and address.
                WebViewActivity.startActivity(this, "吉社区使用规则", "https://api.community.example/uploads/agreements/Agreement.html");
                break;
            case R.id.tv_private_protocol:
                WebViewActivity.startActivity(this, getString(R.string.private_protocol), "https://api.community.example/uploads/agreements/Agreement_yinsi.html");
                break;
            case R.id.tv_get_verification_code:
                getVerificationCode();
                break;
            case R.id.ll_choose_community:
                Intent intent = new Intent(this, ChooseCommunityActivity.class);
                // The chosen community comes back through ChooseCommunityEvent, not through an
                // activity result.
                intent.putExtra("onlyChooseCommunity", true);
                startActivity(intent);
                break;
            case R.id.tv_check:
                // The register button's enabled state mirrors the agreement toggle after each tap.
                mTvCheck.setSelected(!mTvCheck.isSelected());
                mBtnRegister.setEnabled(mTvCheck.isSelected());
                break;
            case R.id.btn_register:
                register();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops receiving community choices once the activity is destroyed.
        unregisterEventBus(this);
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
