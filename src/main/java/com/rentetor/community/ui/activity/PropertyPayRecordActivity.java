/*
 * Lists property fee payment records. initData reads the house id, attaches an adapter over
 * mRecordList and shows the loading state before the first request. getRecordList posts the user
 * id and house id; on reply it swaps the list contents in place and moves the state view to
 * content, empty or retry. The retry button calls getRecordList again.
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
import com.rentetor.community.global.ApiConstants;
import com.rentetor.community.model.entity.PropertyFeeRecord;
import com.rentetor.community.ui.adapter.PropertyPayRecordAdapter;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's property fee payments, of one house when "houseId" is given, else of all.
 */
public class PropertyPayRecordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_record)
    RecyclerView mRvRecord;

    /**
     * Shared with the adapter. It is only cleared and refilled, never reassigned, so the adapter
     * keeps seeing the same list.
     */
    private List<PropertyFeeRecord> mRecordList = new ArrayList<>();
    private PropertyPayRecordAdapter mAdapter;
    private int mHouseId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_property_pay_record;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    /**
     * The loading, empty and retry states are shown over the record list.
     */
    @Override
    protected View getStateViewRoot() {
        return mRvRecord;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_F3F3F5;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.pay_record);
        mRvRecord.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent, and that 0 is what gets sent as hid.
        mHouseId = getIntent().getIntExtra("houseId", 0);
        mAdapter = new PropertyPayRecordAdapter(mRecordList);
        mRvRecord.setAdapter(mAdapter);
        // The loading state covers the list until the first reply picks content, empty or retry.
        mStateView.showLoading();
        getRecordList();
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getRecordList();
            }
        });
    }

    private void getRecordList() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("hid", mHouseId);
        OkGo.<List<PropertyFeeRecord>>post(ApiConstants.PROPERTY_FEE_RECORD_LIST)
                .params(params)
                .execute(new MyCallBack<List<PropertyFeeRecord>>() {
                    @Override
                    public void onSuccess(List<PropertyFeeRecord> list) {
                        // An empty reply shows the empty state and returns without touching
                        // mRecordList.
                        if (list.isEmpty()) {
                            mStateView.showEmpty();
                            return;
                        }
                        mRecordList.clear();
                        mRecordList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The server's message is shown and the retry view replaces the list; a
                        // tap on retry reissues the same request.
                        UIUtils.showToast(msg);
                        mStateView.showRetry();
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
