/*
 * Collects a withdrawal bank card and submits it, either as a first binding or as a change,
 * depending on the IS_CHANGE extra. The public and private labels act as a two-way toggle through
 * their selected state. A commit tap runs checkContent, which stops at the first bad field, then
 * shows a loading dialog and posts the form. On success, dismissing the dialog closes this screen
 * and a BankCardActivity directly below it.
 */
package com.rentetor.community.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.utils.CheckUtils;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

public class BindBankCardActivity extends BaseActivity {

  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.et_name) EditText mEtName;
  @BindView(R.id.et_card_number) EditText mEtCardNumber;
  @BindView(R.id.et_bank_name) EditText mEtBankName;
  @BindView(R.id.tv_public) TextView mTvPublic;
  @BindView(R.id.tv_private) TextView mTvPrivate;
  public static final String IS_CHANGE = "isChange";
  /**
   * Read once in initData; false by default, which means a new binding.
   */
  private boolean isChange;

  @Override protected int getStatusBarColor() {
    return R.color.color_F3F3F5;
  }

  @Override protected boolean useBlackStatusText() {
    return true;
  }

  @Override protected int provideContentViewId() {
    return R.layout.activity_bind_bank_card;
  }

  @Override protected void initView() {
    mTvTitle.setText(R.string.bind_withdraw_bank_card);
    // Selecting public up front means exactly one type is selected before any tap, so commit
    // always sends a defined type.
    mTvPublic.setSelected(true);
  }

  @Override protected void initData() {
    isChange = getIntent().getBooleanExtra(IS_CHANGE, false);
  }

  @OnClick({ R.id.iv_back, R.id.tv_private, R.id.tv_public, R.id.btn_commit })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      // The two cases keep the selections mutually exclusive; the selected state is the only
      // record of the chosen type.
      case R.id.tv_public:
        mTvPublic.setSelected(true);
        mTvPrivate.setSelected(false);
        break;
      case R.id.tv_private:
        mTvPublic.setSelected(false);
        mTvPrivate.setSelected(true);
        break;
      case R.id.btn_commit:
        checkContent();
        break;
    }
  }

  /**
   * Checks run in order: name, card number present, card number format through
   * CheckUtils.checkBankCard, then bank name. Only the first failure is reported. Text made only
   * of spaces is not empty, so it passes the presence checks.
   */
  private void checkContent() {
    if (TextUtils.isEmpty(mEtName.getText().toString())) {
      UIUtils.showToast("请输入姓名");
      return;
    } else if (TextUtils.isEmpty(mEtCardNumber.getText())) {
      UIUtils.showToast("请输入银行账户");
      return;
    } else if (!CheckUtils.checkBankCard(mEtCardNumber.getText().toString())) {
      UIUtils.showToast("请输入正确的银行账户");
      return;
    } else if (TextUtils.isEmpty(mEtBankName.getText())) {
      UIUtils.showToast("请输入银行名称");
      return;
    }
    showLoadingDialog(R.string.commiting);
    commit();
  }

  private void commit() {
    HttpParams params = new HttpParams();
    params.put("sid", Utils.getUser().shop_id);
    params.put("name", mEtName.getText().toString());
    params.put("card", mEtCardNumber.getText().toString());
    params.put("bank", mEtBankName.getText().toString());
    // Type is 1 for the public account and 2 for the private one.
    params.put("type", mTvPublic.isSelected() ? 1 : 2);

    String url =
        isChange ? "https://api.community.example/api/shop/changCard" : "https://api.community.example/api/shop/addCard";
    OkGo.<Object>post(url).params(params).execute(new MyCallBack<Object>() {
      @Override public void onSuccess(Object object) {
        dismissLoadingDialog();
        DialogUtils.showSuccessDialog(BindBankCardActivity.this, isChange ? R.string.modify_success : R.string.bind_success,
            new DialogUtils.SuccessDialogListener() {
              @Override public void afterDismiss() {
                // Looks at the second-to-last entry of mActivities; when it is the card display
                // screen, that screen is closed too, so going back does not show the old card.
                Activity activity = mActivities.get(mActivities.size() - 2);
                if (activity instanceof BankCardActivity) {
                  activity.finish();
                }
                finish();
              }
            });
      }

      @Override public void onError(int code, String msg) {
        // The loading dialog is dismissed on both outcomes, so it never stays up after a failure.
        dismissLoadingDialog();
        UIUtils.showToast(msg);
      }
    });
  }
}
