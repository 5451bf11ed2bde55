/*
 * Collects the reason for rejecting a refund. The confirm button reads the text, refuses a blank
 * one with a toast and keeps the popup open; otherwise it passes the trimmed text to the listener
 * and then closes.
 */
package com.rentetor.community.ui.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentetor.community.R;
import com.rentetor.community.utils.UIUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * The reason a refund is rejected; an empty one is refused.
 */
public class RejectRefundPopup extends BasePopupWindow {
    /**
     * Set when the view is bound in the constructor and cleared again by the binding's unbind.
     */
    @BindView(R.id.et_reason)
    EditText mEtReason;

    private OnConfirmClickListener mOnConfirmClickListener;

    public RejectRefundPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_reject_refund);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Trimming first makes an input of only spaces count as empty: "   " becomes "" and is
        // refused below.
        String reason = mEtReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            UIUtils.showToast("请输入驳回原因");
            return;
        }
        // The listener hears the reason before dismiss runs; with no listener set, a valid reason
        // still closes the popup and is lost.
        if (mOnConfirmClickListener != null) {
            mOnConfirmClickListener.onClick(reason);
        }
        dismiss();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onClick(String reason);
    }
}
