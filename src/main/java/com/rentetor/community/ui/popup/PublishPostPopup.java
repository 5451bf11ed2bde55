/*
 * Shows a bottom sheet offering three kinds of post plus cancel, sliding up from the bottom and
 * back down when closed. The constructor inflates and binds the layout. Every click closes the
 * sheet first; then the listener, if one was set, hears which kind was chosen. Cancel reaches
 * onViewClicked too but matches no case, so it only closes the sheet.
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

/**
 * Bottom sheet with the three kinds of post; a choice closes it and is reported.
 */
public class PublishPostPopup extends BasePopupWindow {
    /**
     * Null until setOnItemClickListener is called; a choice made before then just closes the
     * sheet.
     */
    private OnItemClickListener mOnItemClickListener;

    public PublishPostPopup(Context context) {
        super(context);
        // Binding happens here, in the constructor, so the click handlers are live as soon as the
        // popup exists.
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_publish_post);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * tv_cancel is in this list so it dismisses, yet it has no case in the switch below and so
     * reports nothing.
     */
    @OnClick({R.id.tv_publish_post, R.id.tv_publish_help, R.id.tv_publish_second_hand, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Dismissing before the null check means the sheet closes on every tap, with or without a
        // listener.
        dismiss();
        if (mOnItemClickListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_publish_post:
                mOnItemClickListener.onPublishPostClick();
                break;
            case R.id.tv_publish_help:
                mOnItemClickListener.onPublishHelpClick();
                break;
            case R.id.tv_publish_second_hand:
                mOnItemClickListener.onPublishSecondHandClick();
                break;
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss animations mirror each other: slide in from the bottom, slide out to
        // it.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onPublishPostClick();

        void onPublishHelpClick();

        void onPublishSecondHandClick();
    }
}
