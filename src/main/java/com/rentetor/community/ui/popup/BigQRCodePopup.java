/*
 * Popup that shows a QR code for a given string. setQRCode encodes the string into a square bitmap
 * as wide as the screen and loads it into the image view. Once the view has been laid out, its
 * height is set equal to its width.
 */
package com.rentetor.community.ui.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.rentetor.community.R;
import com.rentetor.community.utils.GlideUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

import razerdp.basepopup.BasePopupWindow;

public class BigQRCodePopup extends BasePopupWindow {
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;

    public BigQRCodePopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_big_qrcode);
        ButterKnife.bind(this, contentView);
        // Width is known only after layout, so the squaring runs in a posted task; getWidth
        // returns 0 before then.
        mIvQrcode.post(new Runnable() {
            @Override
            public void run() {
                int width = mIvQrcode.getWidth();
                mIvQrcode.getLayoutParams().height = width;
            }
        });
        return contentView;
    }

    public void setQRCode(String url) {
        // Both sides equal the screen width, for example 1080 by 1080 on a 1080-pixel-wide screen,
        // with null passed as the last argument.
        Bitmap bitmap = CodeCreator.createQRCode(url,
                QMUIDisplayHelper.getScreenWidth(getContext()),
                QMUIDisplayHelper.getScreenWidth(getContext()),
                null);
        GlideUtils.load(getContext(), bitmap, mIvQrcode);
    }
}
