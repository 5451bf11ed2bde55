/*
 * Shows the current shop's wallet: balance, total income and total withdrawn, fetched by one POST
 * request. The same fetch runs again on pull-down, on the state view's retry button, and whenever
 * a WithdrawEvent arrives on EventBus. getWallet is the single loading path. Its success branch
 * caches the response in mWallet, and the click handler later reads that cache to pass amounts to
 * the income detail, withdraw detail and withdraw screens. EventBus delivery works only between
 * registration in initData and unregistration in onDestroy.
 */
package com.rentetor.community.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseFragment;
import com.rentetor.community.model.entity.Wallet;
import com.rentetor.community.model.event.WithdrawEvent;
import com.rentetor.community.ui.activity.IncomeDetailActivity;
import com.rentetor.community.ui.activity.WithdrawActivity;
import com.rentetor.community.ui.activity.WithdrawDetailActivity;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import org.greenrobot.eventbus.Subscribe;

public class WalletFragment extends BaseFragment {
    @BindView(R.id.v_status_bar)
    View mVStatusBar;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_wallet_amount)
    TextView mTvWalletAmount;
    @BindView(R.id.tv_withdraw_amount)
    TextView mTvWithdrawAmount;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;

    /**
     * Last successful response, null until the first onSuccess and replaced whole on each later
     * success.
     */
    private Wallet mWallet;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_wallet;
    }

    @Override
    public void initView(View root) {
        // Sizes the placeholder view to the device status bar height, so the views below it start
        // under the status bar.
        mVStatusBar.getLayoutParams().height = QMUIDisplayHelper.getStatusBarHeight(mActivity);
    }

    @Override
    public View getStateViewRoot() {
        // Loading, retry and content states are swapped inside this container only.
        return mLlContent;
    }

    @Override
    public boolean hasStateView() {
        return true;
    }

    @Override
    public void initData() {
        registerEventBus(this);
    }

    @Override
    public void initListener() {
        // Pull-down reuses getWallet without showLoading, so the swipe spinner alone shows
        // progress; getWallet stops it on both outcomes.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWallet();
            }
        });
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getWallet();
            }
        });
    }

    @Override
    protected void loadData() {
        // The full-page loading state appears only here; other reloads keep the current view until
        // the response arrives.
        mStateView.showLoading();
        getWallet();
    }

    @OnClick({R.id.tv_wallet_detail, R.id.tv_withdraw_detail, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        // Each button passes one field of mWallet: total_money as totalAmount, checkout_money as
        // totalAmount, or money as balance. mWallet is read directly, so these taps rely on an
        // earlier successful load.
        switch (view.getId()) {
            case R.id.tv_wallet_detail:
                Intent incomeDetailIntent = new Intent(mActivity, IncomeDetailActivity.class);
                incomeDetailIntent.putExtra("totalAmount", mWallet.total_money);
                startActivity(incomeDetailIntent);
                break;
            case R.id.tv_withdraw_detail:
                Intent withdrawDetailIntent = new Intent(mActivity, WithdrawDetailActivity.class);
                withdrawDetailIntent.putExtra("totalAmount", mWallet.checkout_money);
                startActivity(withdrawDetailIntent);
                break;
            case R.id.btn_withdraw:
                Intent withdrawIntent = new Intent(mActivity, WithdrawActivity.class);
                withdrawIntent.putExtra("balance", mWallet.money);
                startActivity(withdrawIntent);
                break;
        }
    }

    private void getWallet() {
        HttpParams params = new HttpParams();
        // The request is keyed by the logged-in user's shop id, sent as sid.
        params.put("sid", Utils.getUser().shop_id);

        OkGo.<Wallet>post("https://api.community.example/api/shop/wallet")
                .params(params)
                .execute(new MyCallBack<Wallet>() {
                    @Override
                    public void onSuccess(Wallet data) {
                        // Only a pull-down load leaves the spinner running, so this check does
                        // nothing after the first load or a retry.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }

                        mWallet = data;

                        mTvBalance.setText(data.money);
                        mTvWalletAmount.setText(data.total_money);
                        mTvWithdrawAmount.setText(data.checkout_money);

                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);

                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }

                        // A failed reload replaces shown data with the retry state; mWallet keeps
                        // its previous value.
                        mStateView.showRetry();
                    }
                });
    }

    @Subscribe
    public void onWithdrawEvent(WithdrawEvent e) {
        // A withdrawal changes the balance and withdrawn total, so the wallet is fetched again
        // without a loading state.
        getWallet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
