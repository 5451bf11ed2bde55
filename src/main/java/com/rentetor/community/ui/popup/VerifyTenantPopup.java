/*
 * Offers the owner two buttons, pass and reject, for a tenant's application. Either tap closes the
 * popup first, then tells the listener which one was pressed, if a listener is set.
 */
package com.rentetor.community.ui.popup;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentetor.community.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Lets the owner approve or reject a tenant's application; either choice closes it.
 */
public class VerifyTenantPopup extends BasePopupWindow {
    private OnPassClickListener mOnPassClickListener;

    public VerifyTenantPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_verify_tenant);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick({R.id.btn_pass, R.id.btn_reject})
    public void onViewClicked(View view) {
        // Closing before the null check means a tap always dismisses, even with no listener.
        dismiss();
        if (mOnPassClickListener == null) {
            return;
        }
        // Only btn_pass counts as approval; any other clicked id, which in this layout means
        // btn_reject, is reported as a rejection.
        if (view.getId() == R.id.btn_pass) {
            mOnPassClickListener.onPassClick();
        } else {
            mOnPassClickListener.onRejectClick();
        }
    }

    public void setOnPassClickListener(OnPassClickListener onPassClickListener) {
        mOnPassClickListener = onPassClickListener;
    }

    public interface OnPassClickListener {
        void onPassClick();

        void onRejectClick();
    }
}
