/*
 * Lists the visitor QR codes for one gate and lets the user enlarge, delete or renew each code.
 * The gate id, type and name come from the launching intent. getVisitorList is the one loader: it
 * refills the shared mVisitorList that the adapter shows, and it runs on first load,
 * pull-to-refresh, the state view's retry button, a posted VisitorChangedEvent and a successful
 * renewal. Whether the refresh spinner is on when a load fails decides the error display: the
 * existing list is kept, or the retry view is shown. mAdapter is created in initData, so
 * initListener needs to run after initData.
 */
package com.rentetor.community.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.QRCodeVisitor;
import com.rentetor.community.model.event.VisitorChangedEvent;
import com.rentetor.community.ui.adapter.VisitorAdapter;
import com.rentetor.community.ui.popup.BigQRCodePopup;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QRCodeOpenDoorActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.rv_visitor)
    RecyclerView mRvVisitor;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;

    /**
     * Built on mVisitorList itself, so positions from item clicks index that list directly.
     */
    private VisitorAdapter mAdapter;
    private BigQRCodePopup mBigQRCodePopup;

    /**
     * Read from the intent extras named below; GATE_ID and GATE_TYPE are passed on unchanged to
     * VisitorInviteActivity.
     */
    private int mGateId;
    /**
     * Used only to stamp each loaded visitor, never sent to the server.
     */
    private String mGateName;
    public static final String GATE_ID = "gateId";
    private int mGateType;
    public static final String GATE_TYPE = "gateType";
    public static final String GATE_NAME = "gateName";

    /**
     * Cleared and refilled in place rather than replaced, so the adapter keeps seeing the same
     * list object.
     */
    private List<QRCodeVisitor> mVisitorList = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_qrcode_open_door;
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
    protected boolean hasStateView() {
        return true;
    }

    /**
     * The loading, empty and retry states are drawn over the visitor list.
     */
    @Override
    protected View getStateViewRoot() {
        return mRvVisitor;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.qrcode_open_door);
        mTvRight.setTextColor(UIUtils.getColor(R.color.color_E33A00));
        mTvRight.setText(R.string.add_visitor);
        mRvVisitor.setLayoutManager(new LinearLayoutManager(this));

        // One popup is created here and reused for every enlarged code.
        mBigQRCodePopup = new BigQRCodePopup(this);
    }

    @Override
    protected void initData() {
        // Paired with unregisterEventBus in onDestroy.
        registerEventBus(this);

        // A missing extra gives 0 for the id and type and null for the name.
        mGateId = getIntent().getIntExtra(GATE_ID, 0);
        mGateType = getIntent().getIntExtra(GATE_TYPE, 0);
        mGateName = getIntent().getStringExtra(GATE_NAME);

        mAdapter = new VisitorAdapter(mVisitorList);
        mRvVisitor.setAdapter(mAdapter);

        // The full-screen loading state is used only for this first load. Later reloads turn the
        // refresh spinner on, which changes how getVisitorList reports failures.
        mStateView.showLoading();
        getVisitorList();
    }

    @Subscribe
    public void onVisitorChangedEvent(VisitorChangedEvent event) {
        // Turning the spinner on first marks this as a refresh. If the load then fails, the
        // spinner just stops and the current rows stay instead of the retry view being shown.
        mRefreshLayout.setRefreshing(true);
        getVisitorList();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getVisitorList();
            }
        });
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // The spinner is off here, so a repeated failure shows the retry view again.
                getVisitorList();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_qrcode:
                        mBigQRCodePopup.setQRCode(mVisitorList.get(position).qrcode);
                        mBigQRCodePopup.showPopupWindow();
                        break;
                    case R.id.btn_delete:
                        // Both delete and reschedule dismiss this dialog in their success and
                        // error callbacks.
                        showLoadingDialog(R.string.loading);
                        delete(position);
                        break;
                    case R.id.tv_reschedule:
                        showLoadingDialog(R.string.loading);
                        reschedule(mVisitorList.get(position).id);
                        break;
                }
            }
        });
    }

    /**
     * Sends the row's record id as "rid". On success it removes the row at the position captured
     * at click time and shows the empty state once the list runs out. For example, deleting the
     * only visitor leaves mVisitorList empty and shows the empty view.
     */
    private void delete(final int position) {
        HttpParams params = new HttpParams();
        params.put("rid", mVisitorList.get(position).id);
        OkGo.<Object>post("https://api.community.example/api/lock/delQrcode")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();

                        mAdapter.remove(position);
                        if (mVisitorList.isEmpty()) {
                            mStateView.showEmpty();
                        }
                        // With a null listener, nothing else happens when the dialog closes.
                        DialogUtils.showSuccessDialog(QRCodeOpenDoorActivity.this, R.string.delete_success, null);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        UIUtils.showToast(msg);
                    }
                });
    }

    /**
     * On success the whole list is reloaded with the spinner on rather than patching one row, so
     * the renewed code comes from the server. A later load error only stops the spinner.
     */
    private void reschedule(int rid) {
        HttpParams params = new HttpParams();
        params.put("rid", rid);
        OkGo.<Object>post("https://api.community.example/api/lock/refreshQrcode")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();

                        mRefreshLayout.setRefreshing(true);
                        getVisitorList();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        UIUtils.showToast(msg);
                    }
                });
    }

    /**
     * Posts the user id, gate id and gate type. On success it stops any spinner, copies mGateName
     * onto every returned visitor, replaces the list contents, then shows either the empty or the
     * content state. On error it always toasts the message.
     */
    private void getVisitorList() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("gatesentry_id", mGateId);
        params.put("gatetype", mGateType);
        OkGo.<List<QRCodeVisitor>>post("https://api.community.example/api/lock/gateQrcodeList")
                .params(params)
                .execute(new MyCallBack<List<QRCodeVisitor>>() {
                    @Override
                    public void onSuccess(List<QRCodeVisitor> list) {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        for (QRCodeVisitor visitor : list) {
                            visitor.gateName = mGateName;
                        }
                        // Replacing the contents in place keeps the adapter's reference valid
                        // before notifyDataSetChanged.
                        mVisitorList.clear();
                        mVisitorList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        if (list.isEmpty()) {
                            mStateView.showEmpty();
                            return;
                        }

                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);

                        // A failed refresh keeps the rows already shown. A failed first load or
                        // retry has nothing to show, so it switches to the retry view.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            mStateView.showRetry();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Only the gate id and type are passed on, not the gate name.
                Intent intent = new Intent(this, VisitorInviteActivity.class);
                intent.putExtra(GATE_ID, mGateId);
                intent.putExtra(GATE_TYPE, mGateType);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery so a later VisitorChangedEvent cannot touch this finished
        // activity's views.
        unregisterEventBus(this);
    }
}
