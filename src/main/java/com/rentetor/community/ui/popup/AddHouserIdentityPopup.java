/*
 * Bottom popup that asks which identity to add for a house: owner, dependent or tenant, or cancel.
 * Each identity choice dismisses the popup first. Then, if a listener was set, it reports 4 for
 * owner or 2 for dependent or tenant. Cancel only dismisses. The content view is inflated and
 * bound in the constructor, and the popup slides in from the bottom and out to the bottom.
 */
package com.rentetor.community.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentetor.community.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class AddHouserIdentityPopup extends BasePopupWindow {
    private ChooseIdentityPopup.OnChooseIdentityListener mOnChooseIdentityListener;

    public AddHouserIdentityPopup(Context context) {
        super(context);
        // Content is built and bound here, so click handling works as soon as the popup exists.
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_add_house_identity);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick({R.id.tv_owner, R.id.tv_dependent_or_tenant, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_owner:
                // Dismissal comes before the callback, the reverse of ChooseIdentityPopup, so a
                // listener that opens another screen does so after this popup starts closing.
                dismiss();

                if (mOnChooseIdentityListener != null)
                    mOnChooseIdentityListener.onChooseIdentity(4);

                break;
            case R.id.tv_dependent_or_tenant:
                dismiss();

                if (mOnChooseIdentityListener != null)
                    mOnChooseIdentityListener.onChooseIdentity(2);
                break;
            case R.id.tv_cancel:
                // Cancel reports nothing to the listener.
                dismiss();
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

    /**
     * Takes ChooseIdentityPopup's listener type, so one implementation can serve either popup and
     * receives the same 2 and 4 codes.
     */
    public void setOnChooseIdentityListener(ChooseIdentityPopup.OnChooseIdentityListener onChooseIdentityListener) {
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
