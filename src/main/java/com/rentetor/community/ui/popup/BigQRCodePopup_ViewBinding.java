/*
 * Binds BigQRCodePopup's image view by id and clears it on unbind. A second unbind throws because
 * target is already null.
 */
package com.rentetor.community.ui.popup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class BigQRCodePopup_ViewBinding implements Unbinder {
  private BigQRCodePopup target;

  public BigQRCodePopup_ViewBinding(BigQRCodePopup target, View source) {
    this.target = target;

    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    BigQRCodePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvQrcode = null;
  }
}
