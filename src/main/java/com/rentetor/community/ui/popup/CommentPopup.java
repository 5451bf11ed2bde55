/*
 * Popup with a text box for writing a comment. The keyboard opens on the box automatically. Send
 * rejects empty text with a toast; otherwise it passes the text to the optional listener and
 * dismisses. The text stays in the box after sending until clearText is called.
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
 * 评论Popup
 */
public class CommentPopup extends BasePopupWindow {
    @BindView(R.id.et_content)
    EditText mEtContent;

    private OnSendClickListener mOnSendClickListener;

    public CommentPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_comment);
        ButterKnife.bind(this, contentView);
        // Requests the soft keyboard for mEtContent when the popup is shown.
        setAutoShowInputMethod(mEtContent, true);
        return contentView;
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        String content = mEtContent.getText().toString();
        // TextUtils.isEmpty only catches zero-length text, so a comment made of spaces is still
        // sent.
        if (TextUtils.isEmpty(content)) {
            UIUtils.showToast("请输入评论");
            return;
        }

        if (mOnSendClickListener != null)
            mOnSendClickListener.onClick(content);

        dismiss();
    }

    public void clearText() {
        // Callers use this to clear text that survives a send and dismiss.
        mEtContent.setText("");
    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        mOnSendClickListener = onSendClickListener;
    }

    public interface OnSendClickListener {
        void onClick(String content);
    }
}
