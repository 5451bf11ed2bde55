/*
 * Lists the user's door access points for the current community and lets the user open a door with
 * one tap, open it by password or QR code, or set an entry as the default. initData binds the
 * adapter to the shared mAccessControlList and fetches the list, and the fetch merges two server
 * lists into that one list, tagging gate entries with type 1 and unit entries with type 2. Each
 * item button click reads the entry at the clicked position and then posts an unlock request,
 * starts another activity with the entry's ids, or sets the default after the user confirms. A
 * single OpenDoorPopup is reused for every one-tap open.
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
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.socks.library.KLog;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.AccessControlEntity;
import com.rentetor.community.model.entity.AccessControlEntity.AccessControl;
import com.rentetor.community.ui.adapter.AccessControlAdapter;
import com.rentetor.community.ui.popup.OpenDoorPopup;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AccessControlListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_access_control)
    RecyclerView mRvAccessControl;

    /**
     * Created once and reused: showOpening is called before each unlock request, and showSuccess
     * or showFail is called when the request returns.
     */
    private OpenDoorPopup mOpenDoorPopup;
    /**
     * Backs the adapter directly and is cleared and refilled in place, never replaced, so the
     * adapter and the click positions always refer to this same list instance.
     */
    private List<AccessControl> mAccessControlList = new ArrayList<>();
    private AccessControlAdapter mAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_access_control_list;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    /**
     * Loading, empty and retry states cover the recycler view area.
     */
    @Override
    protected View getStateViewRoot() {
        return mRvAccessControl;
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
        mTvTitle.setText(R.string.access_control_list);
        mRvAccessControl.setLayoutManager(new LinearLayoutManager(this));
        mOpenDoorPopup = new OpenDoorPopup(this);
    }

    /**
     * mAdapter is created here, so initListener, which registers a click listener on it, depends
     * on this running first.
     */
    @Override
    protected void initData() {
        mAdapter = new AccessControlAdapter(mAccessControlList);
        mRvAccessControl.setAdapter(mAdapter);
        // Loading stays up until the request callback switches the state view to content, empty or
        // retry.
        mStateView.showLoading();
        getAccessControlList();
    }

    @Override
    protected void initListener() {
        // Retry sends the request again without showing loading first.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getAccessControlList();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter and indexes straight into
                // mAccessControlList, which both lists share.
                AccessControl accessControl = mAccessControlList.get(position);
                switch (view.getId()) {
                    case R.id.tv_one_key_open:
                        // The popup goes to its opening state before the request is sent, and the
                        // callback in onKeyOpen moves it on to success or fail.
                        mOpenDoorPopup.showOpening();
                        onKeyOpen(position);
                        break;
                    case R.id.tv_password_open:
                        Intent intent = new Intent(AccessControlListActivity.this, PasswordOpenDoorActivity.class);
                        intent.putExtra("deviceId", mAccessControlList.get(position).device_id_hik);
                        startActivity(intent);
                        break;
                    case R.id.tv_qrcode_open:
                        // Builds the display name from the type: type 1 with cname "A" and gname
                        // "East" gives "A-East"; type 2 joins cname, nname and name the same way,
                        // and any other type gets an empty name.
                        String gateName;
                        if (accessControl.type == 1) {
                            gateName = accessControl.cname + "-" + accessControl.gname;
                        } else if (accessControl.type == 2) {
                            gateName = accessControl.cname + "-" + accessControl.nname + "-" + accessControl.name;
                        } else gateName = "";
                        intent = new Intent(AccessControlListActivity.this, QRCodeOpenDoorActivity.class);
                        // Type 1 sends gatesentry_id, and every other type sends unit_id.
                        intent.putExtra("gateId", accessControl.type == 1 ? accessControl.gatesentry_id : accessControl.unit_id);
                        intent.putExtra("gateType", accessControl.type);
                        intent.putExtra("gateName", gateName);
                        startActivity(intent);
                        break;
                    case R.id.tv_default:
                        // The confirm dialog opens only when the view is not selected, so tapping
                        // a selected view does nothing.
                        if (!view.isSelected()) {
                            DialogUtils.showAlertDialog(AccessControlListActivity.this, "确定设置为默认吗？", "取消", null, "确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    // The loading dialog opened here is dismissed by setDefault's
                                    // callback in both the success and the error branch.
                                    showLoadingDialog(R.string.loading);
                                    setDefault(position);
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    /**
     * Posts an unlock request with type 1 for the entry's community and device. The popup shows
     * the result, and on error the server's message is also shown as a toast.
     */
    private void onKeyOpen(int position) {
        AccessControl accessControl = mAccessControlList.get(position);
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("communitys_id", accessControl.communitys_id);
        params.put("device_id_hik", accessControl.device_id_hik);
        params.put("type", 1);
        OkGo.<Object>post("https://api.community.example/api/lock/toUnlock").params(params).execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                mOpenDoorPopup.showSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                UIUtils.showToast(msg);
                mOpenDoorPopup.showFail();
            }
        });
    }

    /**
     * Sends the entry's gatesentry_id and community id. On success it updates the local flags and
     * shows a success dialog, and on error it only shows the message as a toast.
     */
    private void setDefault(int position) {
        AccessControl accessControl = mAccessControlList.get(position);
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("gate_id", accessControl.gatesentry_id);
        params.put("communitys_id", accessControl.communitys_id);
        OkGo.<Object>post("https://api.community.example/api/lock/setOneKeyUnlock").params(params).execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // Marks only the chosen position with noset 1 and all others with 0; for example,
                // choosing position 2 of 4 gives 0, 0, 1, 0. The whole list is then redrawn.
                for (int i = 0; i < mAccessControlList.size(); i++) {
                    mAccessControlList.get(i).noset = i == position ? 1 : 0;
                }
                mAdapter.notifyDataSetChanged();
                DialogUtils.showSuccessDialog(AccessControlListActivity.this, R.string.setup_success, null);
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                UIUtils.showToast(msg);
            }
        });
    }

    /**
     * Parses the raw body with Gson and checks the code itself, because the response holds two
     * lists, data1 and data2, that are merged into one.
     */
    private void getAccessControlList() {
        HttpParams params = new HttpParams();
        params.put("users_id", Utils.getUserId());
        params.put("communitys_id", Utils.getUser().communitys_id);
        OkGo.<String>post("https://api.community.example/api/Lock/get_lockdoor").params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        KLog.e("AccessControlListActivity", String.format("| Request: method：[%s] url：[%s] params：[%s]",
                                request.getMethod(), request.getBaseUrl(), request.getParams()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        KLog.json(json);
                        AccessControlEntity entity = new Gson().fromJson(json, AccessControlEntity.class);
                        int code = entity.code;
                        String msg = entity.msg;
                        // Only code 1 counts as success; any other code shows retry and the
                        // server's message.
                        if (code == 1) {
                            List<AccessControlEntity.AccessControl> accessControlList1 = entity.data1;
                            List<AccessControlEntity.AccessControl> accessControlList2 = entity.data2;
                            // Clearing before appending keeps a retry or repeated load from
                            // duplicating entries.
                            mAccessControlList.clear();

                            // Gate entries are added first, then unit entries, so list positions
                            // follow that order.
                            for (AccessControl accessControl : accessControlList1) {
                                accessControl.title_name = "门岗";
                                accessControl.type = 1;
                                mAccessControlList.add(accessControl);
                            }
                            for (AccessControl accessControl : accessControlList2) {
                                accessControl.title_name = "单元门禁";
                                accessControl.type = 2;
                                mAccessControlList.add(accessControl);
                            }

                            // When both lists are empty, the method returns before notifying the
                            // adapter and shows the empty state instead.
                            if (mAccessControlList.isEmpty()) {
                                mStateView.showEmpty();
                                return;
                            }
                            mAdapter.notifyDataSetChanged();
                            mStateView.showContent();
                        } else {
                            mStateView.showRetry();
                            UIUtils.showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure leaves the list unchanged and offers retry.
                        mStateView.showRetry();
                        UIUtils.showToast(R.string.net_work_error);
                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
