/*
 * Looks up seven views of a FindBackPasswordActivity by id, stores them in its fields, and wires
 * four of them (the get-code text, the eye icon, the login button and the back icon) to the
 * activity's one onViewClicked handler. The constructor must run after the activity's layout is in
 * place, because each required lookup throws when its id is absent. unbind reverses the work once:
 * it nulls the fields and detaches the four listeners, and a second call throws.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;
import com.rentetor.community.ui.widget.VerificationCodeTextView;

public class FindBackPasswordActivity_ViewBinding implements Unbinder {
  private FindBackPasswordActivity target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners later.
   */
  private View view2131231364;

  private View view2131231006;

  private View view2131230835;

  private View view2131230999;

  public FindBackPasswordActivity_ViewBinding(FindBackPasswordActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's content
    // hierarchy are found.
    this(target, target.getWindow().getDecorView());
  }

  public FindBackPasswordActivity_ViewBinding(final FindBackPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // One lookup serves both the field and the click wiring. The description string appears in the
    // exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'onViewClicked'");
    target.mTvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'", VerificationCodeTextView.class);
    view2131231364 = view;
    // A debouncing listener drops a click that arrives while an earlier one is still being
    // handled. Every bound view calls the same onViewClicked, which must tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onViewClicked'");
    target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon gets only a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindBackPasswordActivity target = this.target;
    // A cleared binding has a null target, so this guard makes a repeated unbind fail loudly
    // instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetVerificationCode = null;
    target.mEtPassword = null;
    target.mIvEye = null;
    target.mTvTip = null;
    target.mBtnLogin = null;

    // Each listener is removed before its reference is dropped, so a late click cannot reach the
    // released activity.
    view2131231364.setOnClickListener(null);
    view2131231364 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
  }
}
