/*
 * Alert popup whose underlined text asks the user to choose an identity. Tapping that text calls
 * the optional listener and then dismisses the popup. The popup has no other action of its own.
 */
package com.rentetor.community.ui.popup;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentetor.community.R;

import razerdp.basepopup.BasePopupWindow;

public class ChooseIdentityAlertPopup extends BasePopupWindow {
    @BindView(R.id.tv_choose_identity)
    TextView mTvChooseIdentity;

    private OnChooseIdentityClickListener mOnChooseIdentityClickListener;

    public ChooseIdentityAlertPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_choose_identity_alert);
        ButterKnife.bind(this, contentView);

        // setFlags replaces the paint's whole flag set with the underline flag instead of adding
        // it to the existing flags.
        mTvChooseIdentity.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Set by hand rather than through an annotation, so the binding class only binds the field
        // and attaches no listener.
        mTvChooseIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChooseIdentityClickListener != null)
                    mOnChooseIdentityClickListener.onChooseIdentityClick();

                dismiss();
            }
        });

        return contentView;
    }

    public void setOnChooseIdentityClick(OnChooseIdentityClickListener onChooseIdentityClickListener) {
        mOnChooseIdentityClickListener = onChooseIdentityClickListener;
    }

    public interface OnChooseIdentityClickListener {
        void onChooseIdentityClick();
    }
}
