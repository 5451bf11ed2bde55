/*
 * Collects a name, phone and number of people for signing up to an activity. The commit button
 * sends all three, trimmed, to the listener and leaves the popup open, so the caller must dismiss
 * it itself. No field is checked here: empty ones arrive as empty strings and the number arrives
 * as text.
 */
package com.rentetor.community.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentetor.community.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Sign-up for an activity: name, phone and number of people. Committing reports them and leaves
 * the popup open; the caller closes it once the server accepts.
 */
public class SignUpActivityPopup extends BasePopupWindow {
    /**
     * The three fields are filled by the binding class when the constructor binds the layout.
     */
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_number)
    EditText mEtNumber;

    private OnCommitClickListener mOnCommitClickListener;

    public SignUpActivityPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_sign_up_activity);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // With no listener set a commit tap does nothing at all, not even close the popup.
        if (mOnCommitClickListener != null) {
            // Values pass in the order name, phone, number, which matches the listener's
            // parameters; swapping them here would silently mix up the fields.
            mOnCommitClickListener.onClick(mEtName.getText().toString().trim(), mEtPhone.getText().toString().trim(),
                    mEtNumber.getText().toString().trim());
        }
    }

    public void setOnCommitClickListener(OnCommitClickListener onCommitClickListener) {
        mOnCommitClickListener = onCommitClickListener;
    }

    public interface OnCommitClickListener {
        void onClick(String name, String phone, String number);
    }
}
