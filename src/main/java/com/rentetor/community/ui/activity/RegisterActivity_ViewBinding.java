/*
 * Binds RegisterActivity's registration form. Eight input and display views go straight into
 * fields, and seven clickable views get debouncing listeners that all call onViewClicked(View)
 * with the clicked view. Three of those clickable views are also fields, so each is found once,
 * cast for its field and reused for its listener. unbind() nulls the eleven fields, detaches the
 * seven listeners and throws if called a second time.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rentetor.community.ui.widget.VerificationCodeTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each of these view fields holds one clicked view only so that unbind() can remove its
   * listener; nothing else in this class reads them.
   */
  private View view7f082369;

  private View view7f08e4fc;

  private View view7f086145;

  private View view7f087af3;

  private View view7f08bef1;

  private View view7f080e74;

  private View view7f082a90;

  /**
   * Searches the window's decor view, so it must run after the content view is set.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIDCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIDCard'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPasword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPasword'", EditText.class);
    // tv_community is only a display field; taps reach the handler through ll_choose_community
    // further down.
    target.mTvComunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'mTvComunity'", TextView.class);
    target.mEtOldPeopleNumber = Utils.findRequiredViewAsType(source, R.id.et_old_people_number, "field 'mEtOldPeopleNumber'", EditText.class);
    target.mEtChildNumber = Utils.findRequiredViewAsType(source, R.id.et_child_number, "field 'mEtChildNumber'", EditText.class);
    // Each listener hands its view to the same handler, which can tell the seven apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f082369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_rule_protocol, "method 'onViewClicked'");
    view7f08e4fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_protocol, "method 'onViewClicked'");
    view7f086145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as VerificationCodeTextView; castView throws IllegalStateException if the layout holds
    // another view class under this id.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'onViewClicked'");
    target.mTvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'", VerificationCodeTextView.class);
    view7f087af3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_community, "method 'onViewClicked'");
    view7f08bef1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found untyped once, so the same view both fills mTvCheck and carries the click listener.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onViewClicked'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    view7f080e74 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also stored as a Button field, so the activity can reach the register button outside click
    // handling.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    view7f082a90 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail at the check above.
    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding.
    target.mEtName = null;
    target.mEtIDCard = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtPasword = null;
    target.mTvComunity = null;
    target.mEtOldPeopleNumber = null;
    target.mEtChildNumber = null;
    target.mTvGetVerificationCode = null;
    target.mTvCheck = null;
    target.mBtnRegister = null;

    // Detaching each listener drops its reference to the activity, which every anonymous listener
    // here captures.
    view7f082369.setOnClickListener(null);
    view7f082369 = null;
    view7f08e4fc.setOnClickListener(null);
    view7f08e4fc = null;
    view7f086145.setOnClickListener(null);
    view7f086145 = null;
    view7f087af3.setOnClickListener(null);
    view7f087af3 = null;
    view7f08bef1.setOnClickListener(null);
    view7f08bef1 = null;
    view7f080e74.setOnClickListener(null);
    view7f080e74 = null;
    view7f082a90.setOnClickListener(null);
    view7f082a90 = null;
  }
}
