/*
 * A bottom popup for picking Alipay or WeChat Pay. The choice lives only in the selected state of
 * the two text views. Alipay starts selected, each option click selects that option and clears the
 * other, and confirm reads which is selected to call the matching listener method. The show and
 * dismiss animations slide it in from the bottom and out to the bottom.
 */
package com.rentetor.community.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentetor.community.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * Bottom sheet to pay by Alipay or WeChat; confirming closes it and reports the choice.
 */
public class PayMethodPopup extends BasePopupWindow {
    @BindView(R.id.tv_alipay)
    TextView mTvAlipay;
    @BindView(R.id.tv_wechat_pay)
    TextView mTvWechatPay;

    private OnConfirmClickListener mOnConfirmClickListener;

    public PayMethodPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_pay_method);
        ButterKnife.bind(this, contentView);
        // Alipay is the default choice before any click.
        mTvAlipay.setSelected(true);
        return contentView;
    }

    @OnClick({R.id.tv_alipay, R.id.tv_wechat_pay, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_alipay:
            case R.id.tv_wechat_pay:
                // Comparing against each field leaves exactly one option selected, whichever of
                // the two was tapped.
                mTvAlipay.setSelected(view == mTvAlipay);
                mTvWechatPay.setSelected(view == mTvWechatPay);
                break;
            case R.id.btn_confirm:
                // The popup closes on confirm even when no listener is set.
                dismiss();
                if (mOnConfirmClickListener == null) {
                    return;
                }
                if (mTvAlipay.isSelected()) {
                    mOnConfirmClickListener.onChooseAlipay();
                } else {
                    mOnConfirmClickListener.onChooseWechatPay();
                }
                break;
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onChooseAlipay();

        void onChooseWechatPay();
    }
}
