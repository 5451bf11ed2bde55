package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.IncomeEntity;
import com.rentetor.community.model.entity.IncomeWithdraw;
import com.rentetor.community.ui.adapter.IncomWithdrawDetailAdapter;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * 收支详情
 */
public class IncomeDetailActivity extends BaseActivity {

    /**
     * This is the intent key for the wallet total, a string that is shown unchanged.
     */
    public static final String TOTAL_AMOUNT = "totalAmount";

    @BindView(R.id.tv_title)
    TextView                   mTvTitle;
    @BindView(R.id.tv_wallet_amount)
    TextView                   mTvWalletAmount;
    @BindView(R.id.rv_record)
    RecyclerView               mRvRecord;
    @BindView(R.id.tv_date)
    TextView                   mTvDate;
    @BindView(R.id.tv_month_money)
    TextView                   mTvMonthMoney;
    /**
     * The adapter is built on this exact list instance, so reloads clear and refill it in place.
     */
    private List<IncomeWithdraw> mIncomeList = new ArrayList<>();
    private IncomWithdrawDetailAdapter mAdapter;
    private TimeSelector       mTimeSelector;
    /**
     * Holds the selected moment in epoch milliseconds. Only its year and month reach the request
     * and the label.
     */
    private long               mTime;

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected View getStateViewRoot() {
        return mRvRecord;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.income_detail);
        mRvRecord.setLayoutManager(new LinearLayoutManager(this));
        // This layout appears when a month has neither income nor refunds.
        mStateView.setEmptyResource(R.layout.base_empty_white);
        initTimeSelector();
    }

    @Override
    protected void initData() {
        String totalAmount = getIntent().getStringExtra(TOTAL_AMOUNT);
        mTvWalletAmount.setText(totalAmount);
        mAdapter = new IncomWithdrawDetailAdapter(mIncomeList, IncomWithdrawDetailAdapter.TYPE.INCOME);
        mRvRecord.setAdapter(mAdapter);
        mStateView.showLoading();
        getIncomeList();
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getIncomeList();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_date:
                // The picker opens at the month currently selected rather than today.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mTime);
                mTimeSelector.show(calendar);
                break;
            default:
                break;
        }
    }

    private void initTimeSelector() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        // The picker's range runs from a fixed earliest time to the moment this method runs. Both
        // bounds are given as "yyyy-MM-dd HH:mm" strings.
        mTimeSelector = new TimeSelector(IncomeDetailActivity.this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(Date time) {
                // A pick updates mTime and the label together, then reloads the list under a
                // loading state.
                mTime = time.getTime();
                mTvDate.setText(sdf.format(time));
                mStateView.showLoading();
                getIncomeList();
            }
        }, "2017-01-01 00:00", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        mTimeSelector.setDismissAfterFinish(false);
        mTimeSelector.setMode(TimeSelector.MODE.YM);
        mTimeSelector.setTitle("请选择日期");
        // This overrides the false set just above, so the picker closes after a pick.
        mTimeSelector.setDismissAfterFinish(true);
        mTimeSelector.setIsLoop(false);
        // The default is now, so the first load asks for the current month.
        mTime = Calendar.getInstance().getTimeInMillis();
        mTvDate.setText(sdf.format(mTime));
    }

    private void getIncomeList() {
        HttpParams params = new HttpParams();
        params.put("sid", Utils.getUser().shop_id);
        // Only "yyyy-MM" is sent, so any moment within a month gives the same query.
        params.put("date", new SimpleDateFormat("yyyy-MM").format(new Date(mTime)));
        OkGo.<IncomeEntity>post("https://api.example/api/shop/income").params(params).execute(new MyCallBack<IncomeEntity>() {
            @Override
            public void onSuccess(IncomeEntity incomeEntity) {
                // The month total is shown with a yuan sign prefix, even when the month turns out
                // empty.
                mTvMonthMoney.setText("￥" + incomeEntity.monthMoney);
                List<IncomeEntity.Income> income = incomeEntity.data;
                // With neither income nor refunds the empty state shows and this stops here.
                if (income.isEmpty() && incomeEntity.refund.isEmpty()) {
                    mStateView.showEmpty();
                    return;
                }
                // 1 marks income entries, 2 marks refunds
                for (IncomeEntity.Income income1 : income) {
                    income1.status = 1;
                }
                // Refunds are appended into the server's data list itself, which then holds both
                // kinds.
                List<IncomeEntity.Income> refundIncome = incomeEntity.refund;
                for (IncomeEntity.Income income1 : refundIncome) {
                    income1.status = 2;
                    income.add(income1);
                }
                // The order comes from Income's own compareTo, which Collections.sort requires it
                // to implement.
                Collections.sort(income);
                // The list is refilled rather than replaced so the adapter, which holds this
                // instance, sees the new rows.
                mIncomeList.clear();
                mIncomeList.addAll(income);
                mAdapter.notifyDataSetChanged();
                mStateView.showContent();
            }

            @Override
            public void onError(int code, String msg) {
                // The retry click calls getIncomeList again for the same mTime.
                mStateView.showRetry();
                UIUtils.showToast(msg);
            }
        });
    }

}
