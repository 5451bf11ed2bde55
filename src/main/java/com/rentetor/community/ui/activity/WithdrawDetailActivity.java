/*
 * Shows one shop's withdrawal records for a single month. The header total comes unchanged from
 * the launching Intent. The month's records and month sum come from a POST to the checkout
 * endpoint, keyed by the user's shop_id and a "yyyy-MM" month. mTime holds the chosen month as
 * epoch millis: initTimeSelector sets it to the current time, and every month pick or retry tap
 * calls getWithdrawList, which reads it. The state view is rooted on the RecyclerView and moves
 * between loading, content, empty and retry around each request.
 */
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
import com.rentetor.community.model.entity.IncomeWithdraw;
import com.rentetor.community.model.entity.WithdrawEntity;
import com.rentetor.community.ui.adapter.IncomWithdrawDetailAdapter;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * 提现明细
 */

public class WithdrawDetailActivity extends BaseActivity{

    /**
     * Intent extra key; its string value is put into mTvWithdrawAmount as is, with no formatting.
     */
    public static final String TOTAL_AMOUNT = "totalAmount";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_withdraw_amount)
    TextView mTvWithdrawAmount;
    @BindView(R.id.rv_record)
    RecyclerView mRvRecord;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_month_money)
    TextView mTvMonthMoney;
    private IncomWithdrawDetailAdapter mAdapter;
    /**
     * Backing list handed to mAdapter in initData; getWithdrawList refills this same object, so
     * the adapter never needs a new list reference.
     */
    private List<IncomeWithdraw> mWithdrawList=new ArrayList<>();
    private TimeSelector mTimeSelector;
    /**
     * Selected month as epoch millis; only its year and month reach the request and the date
     * label.
     */
    private long mTime;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.withdraw_detail);
        mRvRecord.setLayoutManager(new LinearLayoutManager(this));
        mStateView.setEmptyResource(R.layout.base_empty_white);
        // Besides building the picker, this seeds mTime with the current time, which
        // getWithdrawList formats into the request.
        initTimeSelector();
    }

    @Override
    protected void initData() {
        String totalAmount = getIntent().getStringExtra(TOTAL_AMOUNT);
        mTvWithdrawAmount.setText(totalAmount);

        // The WITHDRAW type tells the shared income/withdraw adapter which kind of rows it is
        // showing.
        mAdapter = new IncomWithdrawDetailAdapter(mWithdrawList,
                IncomWithdrawDetailAdapter.TYPE.WITHDRAW);
        mRvRecord.setAdapter(mAdapter);
        // Loading stays visible until onSuccess or onError replaces it with content, empty or
        // retry.
        mStateView.showLoading();
        getWithdrawList();

    }

    @Override
    protected void initListener() {
        // A retry tap requests the same month again, since mTime is unchanged.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getWithdrawList();
            }
        });
    }


    private void initTimeSelector() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        // On a pick, the chosen date becomes mTime, the label shows it as "yyyy-MM", and the list
        // reloads behind a loading view.
        mTimeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(Date date) {
                mTime = date.getTime();
                mTvDate.setText(sdf.format(date));
                mStateView.showLoading();
                getWithdrawList();
            }
        }, "2017-01-01 00:00", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date()));
        mTimeSelector.setDismissAfterFinish(false);
        // YM mode offers only year and month, which matches the month granularity of the request.
        mTimeSelector.setMode(TimeSelector.MODE.YM);
        mTimeSelector.setTitle("请选择日期");
        // This later call replaces the false set above, so the picker closes after a choice.
        mTimeSelector.setDismissAfterFinish(true);
        mTimeSelector.setIsLoop(false);
        // Starts on the current month, so the first request and the label both use it.
        mTime=Calendar.getInstance().getTimeInMillis();
        mTvDate.setText(sdf.format(mTime));
    }


    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected View getStateViewRoot() {
        // Loading, empty and retry overlays cover only the list, so the header total, month sum
        // and date label stay visible.
        return mRvRecord;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @OnClick({R.id.iv_back, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the picker at the month in mTime, so it starts on the last choice.
            case R.id.tv_date:
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mTime);
                mTimeSelector.show(calendar);
                break;
        }
    }

    private void getWithdrawList() {
        HttpParams params = new HttpParams();
        params.put("sid", Utils.getUser().shop_id);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        // Only "yyyy-MM" is sent: any instant within a month produces the same date parameter.
        params.put("date", sdf.format(new Date(mTime)));
        OkGo.<WithdrawEntity>post("https://api.example/api/shop/checkout")
                .params(params).execute(new MyCallBack<WithdrawEntity>() {
            @Override
            public void onSuccess(WithdrawEntity withdrawEntity) {
                // The month sum is set before the empty check, so it updates even when there are
                // no records.
                mTvMonthMoney.setText("￥"+withdrawEntity.monthMoney);
                List<WithdrawEntity.Withdraw> dataList = withdrawEntity.data;
                // An empty result switches to the empty layout set in initView and returns before
                // the list is touched.
                if (dataList.isEmpty()) {
                    mStateView.showEmpty();
                    return;
                }
                // The list is cleared and refilled in place so mAdapter, which holds this same
                // list, sees the new rows after notifyDataSetChanged.
                mWithdrawList.clear();
                mWithdrawList.addAll(dataList);
                mAdapter.notifyDataSetChanged();
                mStateView.showContent();
            }

            @Override
            public void onError(int errorCode, String message) {
                // Shows the retry view, whose tap runs the listener set in initListener, and
                // toasts the server or network message.
                mStateView.showRetry();
                UIUtils.showToast(message);
            }
        });
    }
}
