/*
 * Wires LoginActivity's views. It looks up the phone, password and eye views by id under a root
 * view and assigns them to the activity's fields. It attaches click listeners to the eye,
 * register, login and forgot-password views, and every listener forwards to onViewClicked. The
 * clickable views are kept in fields so unbind can detach their listeners and drop every
 * reference.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0802e0;

  private View view7f08011e;

  private View view7f080073;

  private View view7f080281;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the search runs over the activity window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtLogin = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtLogin'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // The eye view is both a field and a click target, so it is found once with the generic lookup
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onViewClicked'");
    target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    view7f08011e = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap cannot send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_register, "method 'onViewClicked'");
    view7f0802e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view7f080073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    view7f080281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails fast instead of touching views whose references were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLogin = null;
    target.mEtPassword = null;
    target.mIvEye = null;

    // Listeners are removed so these views no longer reference the activity after unbinding.
    view7f08011e.setOnClickListener(null);
    view7f08011e = null;
    view7f0802e0.setOnClickListener(null);
    view7f0802e0 = null;
    view7f080073.setOnClickListener(null);
    view7f080073 = null;
    view7f080281.setOnClickListener(null);
    view7f080281 = null;
  }
}
