/*
 * Shows the withdrawal bank card passed in the launching intent and offers to replace it. initData
 * reads the card from the BANK_CARD extra and prints its holder, number and bank after fixed
 * labels. The bind button opens BindBankCardActivity in change mode, and that screen closes this
 * one after a successful change.
 */
package com.rentetor.community.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.BankCard;

public class BankCardActivity extends BaseActivity {

  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.tv_name) TextView mTvName;
  @BindView(R.id.tv_card_number) TextView mTvCardNumber;
  @BindView(R.id.tv_bank_name) TextView mTvBankName;
  public static final String BANK_CARD = "bankCard";

  @Override protected int getStatusBarColor() {
    return R.color.white;
  }

  @Override protected boolean useBlackStatusText() {
    return true;
  }

  @Override protected int provideContentViewId() {
    return R.layout.activity_bank_card;
  }

  @Override protected void initView() {
    mTvTitle.setText(R.string.withdraw_bank_card);
  }

  @Override protected void initData() {
    // The launching intent must carry a BankCard under BANK_CARD.
    BankCard bankCard = (BankCard) getIntent().getSerializableExtra(BANK_CARD);
    mTvName.setText("户名：" + bankCard.name);
    mTvCardNumber.setText("账号：" + bankCard.account);
    mTvBankName.setText("银行：" + bankCard.bank);
  }

  @OnClick({ R.id.iv_back, R.id.btn_bind }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.btn_bind:
        Intent intent = new Intent(this, BindBankCardActivity.class);
        // With IS_CHANGE true, the next screen posts to the change endpoint and shows the modify
        // message instead of the bind one.
        intent.putExtra(BindBankCardActivity.IS_CHANGE, true);
        startActivity(intent);
        break;
    }
  }
}
