/*
 * Popup asking the user to pick an identity, owner or dependent or tenant, with a close icon. Each
 * identity choice calls the optional listener with 4 for owner or 2 for dependent or tenant, then
 * dismisses. Close only dismisses. Its listener interface is also the type that
 * AddHouserIdentityPopup accepts.
 */
package com.rentetor.community.ui.popup;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentetor.community.R;

import razerdp.basepopup.BasePopupWindow;

public class ChooseIdentityPopup extends BasePopupWindow {
    private OnChooseIdentityListener mOnChooseIdentityListener;

    public ChooseIdentityPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_choose_identity);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick({R.id.iv_close, R.id.tv_owner, R.id.tv_dependent_or_tenant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_owner:
                // The listener runs before dismiss, so the popup is still showing while the
                // callback executes.
                if (mOnChooseIdentityListener != null)
                    mOnChooseIdentityListener.onChooseIdentity(4);
                dismiss();
                break;
            case R.id.tv_dependent_or_tenant:
                if (mOnChooseIdentityListener != null)
                    mOnChooseIdentityListener.onChooseIdentity(2);
                dismiss();
                break;
        }
    }

    public void setOnChooseIdentityListener(OnChooseIdentityListener onChooseIdentityListener) {
        mOnChooseIdentityListener = onChooseIdentityListener;
    }

    public interface OnChooseIdentityListener {
        /**
         * 类型：2家人/租户 4房主
         *
         * @param type
         */
        void onChooseIdentity(int type);
    }
}
