/*
 * Binds CommentPopup's text field and routes send-button clicks to the no-argument onViewClicked.
 * unbind undoes both. The send view is kept in view7f0802cc so its listener can be removed later.
 */
package com.rentetor.community.ui.popup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class CommentPopup_ViewBinding implements Unbinder {
  private CommentPopup target;

  private View view7f0802cc;

  public CommentPopup_ViewBinding(final CommentPopup target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view7f0802cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the popup's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommentPopup target = this.target;
    // Throws on a second unbind; otherwise it clears the text field before detaching the send
    // listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;

    view7f0802cc.setOnClickListener(null);
    view7f0802cc = null;
  }
}
