/*
 * Lets the user request a withdrawal. initView shows the balance from the start intent and filters
 * the amount field, and the commit click checks the amount before posting it with the user's shop
 * id. On success it closes the loading dialog, posts a WithdrawEvent on the EventBus and finishes
 * once the success dialog is dismissed. On failure it shows the server's message and stays open.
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
import com.rentetor.community.model.event.WithdrawEvent;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.EditTextUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Withdraws an amount, up to the "balance" it is started with, to the shop's bank card.
 */
public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.et_amount)
    EditText mEtAmount;

    /**
     * The available balance as a decimal string from the "balance" extra; commit compares the
     * entered amount against it.
     */
    private String mBalance;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdraw;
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
        mTvTitle.setText(R.string.withdraw);
        mBalance = getIntent().getStringExtra("balance");
        mTvBalance.setText("可提现余额：￥" + mBalance);
        EditTextUtils.addMoneyFilter(mEtAmount);
    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                String amount = mEtAmount.getText().toString();
                // An empty field or a value of zero or less gets the same prompt, e.g. "0" or
                // "0.00".
                if (TextUtils.isEmpty(amount) || Double.parseDouble(amount) <= 0) {
                    UIUtils.showToast("请输入提现金额");
                    return;
                }
                // Both strings are parsed as doubles, so with a balance of "100.50" an amount of
                // "100.5" passes and "100.51" is refused.
                if (Double.parseDouble(amount) > Double.parseDouble(mBalance)) {
                    UIUtils.showToast("提现金额不能大于可提现余额");
                    return;
                }
                // The loading dialog opened here is closed in both callbacks of withdraw.
                showLoadingDialog(R.string.commiting);
                withdraw(amount);
                break;
        }
    }

    private void withdraw(String amount) {
        HttpParams params = new HttpParams();
        params.put("sid", Utils.getUser().shop_id);
        params.put("money", amount);
        OkGo.<Object>post(ApiConstants.WITHDRAW)
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        // Posted before the success dialog appears, so subscribers hear of the
                        // withdrawal before this screen finishes.
                        EventBus.getDefault().post(new WithdrawEvent());
                        DialogUtils.showSuccessDialog(WithdrawActivity.this, R.string.commit_success, new DialogUtils.SuccessDialogListener() {
                            @Override
                            public void afterDismiss() {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        // On error the page stays open with the amount kept, so the user can
                        // submit again.
                        UIUtils.showToast(msg);
                    }
                });
    }
}
