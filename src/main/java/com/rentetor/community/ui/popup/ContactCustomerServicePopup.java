/*
 * Shows a phone number with call and cancel buttons. setPhone fills both the shown text and the
 * number dialled, and either button closes the popup first.
 */
package com.rentetor.community.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentetor.community.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The customer-service hotline, with a call action and cancel.
 */
public class ContactCustomerServicePopup extends BasePopupWindow {
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    private String mPhone;

    public ContactCustomerServicePopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_contact_customer_service);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Must be called before the call button is used, since onViewClicked dials mPhone.
     */
    public void setPhone(String phone) {
        mPhone = phone;
        mTvPhone.setText(phone);
    }

    @OnClick({R.id.btn_call, R.id.btn_cancel})
    public void onViewClicked(View view) {
        dismiss();
        if (view.getId() == R.id.btn_call) {
            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call.
            getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone)));
        }
    }
}
