/*
 * Lists the signed-in user's houses for paying the property fee and opens the payment screen for
 * one of them. initData binds the adapter to mHouseList and calls getHouseList. On success that
 * replaces the list; otherwise the state view switches to empty or retry. Clicking a child view
 * inside a row starts PayPropertyFeeActivity with that row's house as the "house" extra.
 */
package com.rentetor.community.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.PropertyFeeHouse;
import com.rentetor.community.ui.adapter.PropertyFeeHouseAdapter;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PropertyFeeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rv_house)
    RecyclerView mRvHouse;

    private PropertyFeeHouseAdapter mAdapter;
    /**
     * Shared by reference with mAdapter, so click positions index straight into this list.
     */
    private List<PropertyFeeHouse> mHouseList = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_property_fee;
    }

    @Override
    protected View getStateViewRoot() {
        // The state view takes over the list area itself, so the empty and retry views replace the
        // rows.
        return mRvHouse;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_F3F3F5;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.pay_property_fee);
        mRvHouse.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mAdapter = new PropertyFeeHouseAdapter(mHouseList);
        mRvHouse.setAdapter(mAdapter);
        // Loading stays visible until a getHouseList callback switches it.
        mStateView.showLoading();
        getHouseList();
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getHouseList();
            }
        });
        // Only fires for child views the adapter registers as clickable, not for taps on the whole
        // row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PropertyFeeActivity.this, PayPropertyFeeActivity.class);
                // The chosen house is put into the intent under the key "house" for the payment
                // screen to read.
                intent.putExtra("house", mHouseList.get(position));
                startActivity(intent);
            }
        });
    }

    private void getHouseList() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        OkGo.<List<PropertyFeeHouse>>post("https://api.community.example/api/house/getHouse")
                .params(params)
                .execute(new MyCallBack<List<PropertyFeeHouse>>() {
                    @Override
                    public void onSuccess(List<PropertyFeeHouse> houseList) {
                        // An empty result switches to the empty view without clearing mHouseList.
                        if (houseList.isEmpty()) {
                            mStateView.showEmpty();
                        } else {
                            // The list is cleared before refilling, so a retry after an earlier
                            // success does not duplicate rows.
                            mHouseList.clear();
                            mHouseList.addAll(houseList);
                            mAdapter.notifyDataSetChanged();
                            mStateView.showContent();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);
                        // Retry calls getHouseList again through the listener set in initListener.
                        mStateView.showRetry();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Both bound ids come here; the back id closes this screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
