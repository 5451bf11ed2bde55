/*
 * Lets a shop view and change its shipping fee: the current fee is loaded from the server into a
 * decimal-only input, and an edited value is posted back. The overridden hooks give BaseActivity
 * the layout, the status bar colour and mLlContent as the state view's root. initData shows the
 * loading state and calls getFreight, which ends in either the content or a retry view whose click
 * calls getFreight again. Confirm requires a non-empty fee and shows a blocking dialog. setFreight
 * dismisses that dialog on either outcome and finishes the screen only after the success dialog
 * closes.
 */
package com.rentetor.community.ui.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.Freight;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.EditTextUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

public class FreightManageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView      mTvTitle;
    @BindView(R.id.et_fee)
    EditText      mEtFee;
    @BindView(R.id.ll_content)
    LinearLayout  mLlContent;
    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_freight_manage;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected View getStateViewRoot() {
        return mLlContent;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.logistics);
        // A number type with the decimal flag accepts digits and a decimal point but no minus
        // sign, because the signed flag is not set.
        mEtFee.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditTextUtils.afterDotTwo(mEtFee);
    }

    @Override
    protected void initData() {
        mStateView.showLoading();
        getFreight();
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected void initListener() {
        // Retry re-runs only the fetch. The content comes back through getFreight's success
        // callback.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getFreight();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Only an empty field is rejected. Nothing is sent and no dialog is shown in that
                // case.
                if (TextUtils.isEmpty(mEtFee.getText())) {
                    UIUtils.showToast("请输入运费");
                    return;
                }
                // The dialog goes up before the request, and each of setFreight's callbacks takes
                // it down again.
                showLoadingDialog(R.string.commiting);
                setFreight();
                break;
            default:
                break;
        }
    }

    /**
     * 获取运费
     */
    private void getFreight() {
        HttpParams params = new HttpParams();
        // The fee is read per shop, keyed under "sid" by the current user's shop_id.
        params.put("sid", Utils.getUser().shop_id);
        OkGo.<Freight>post("https://api.example/api/shop/getFee").params(params).execute(new MyCallBack<Freight>() {
            @Override
            public void onSuccess(Freight freight) {
                // The server's fee string goes into the field exactly as returned.
                mEtFee.setText(freight.fee);
                mStateView.showContent();
            }

            @Override
            public void onError(int code, String msg) {
                UIUtils.showToast(msg);
                // The retry view's click handler, set in initListener, calls getFreight again.
                mStateView.showRetry();
            }
        });
    }

    /**
     * 设置运费
     */
    private void setFreight() {
        HttpParams params = new HttpParams();
        params.put("sid", Utils.getUser().shop_id);
        // The fee is sent as the raw typed text, not as a parsed number.
        params.put("fee", mEtFee.getText().toString());
        OkGo.<Object>post("https://api.example/api/shop/setFee").params(params).execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // finish runs only in afterDismiss, so the screen stays open until the success
                // dialog has gone.
                DialogUtils.showSuccessDialog(FreightManageActivity.this, R.string.setup_success, new DialogUtils.SuccessDialogListener() {
                    @Override
                    public void afterDismiss() {
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the screen stays open with the entered value, so the user can confirm
                // again.
                dismissLoadingDialog();
                UIUtils.showToast(msg);
            }
        });

    }

}
