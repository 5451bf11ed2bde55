/*
 * Shows the current user's saved addresses and lets them be picked, edited, deleted or added.
 * initData reads the choose-mode flag, attaches an adapter over mAddressList and loads the list.
 * getAddressList and deleteAddress then change that same list in place. An AddressChangedEvent
 * from the event bus reloads the list; the subscription lasts from initData to onDestroy. In
 * choose mode a tapped item is posted as ChooseAddressEvent and the screen closes, while a
 * deletion posts DeleteAddressEvent with the removed id.
 */
package com.rentetor.community.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.Address;
import com.rentetor.community.model.event.AddressChangedEvent;
import com.rentetor.community.model.event.ChooseAddressEvent;
import com.rentetor.community.model.event.DeleteAddressEvent;
import com.rentetor.community.ui.adapter.AddressAdapter;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 地址管理
 */
public class AddressManageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R.id.btn_add_address)
    Button mBtnAddAddress;
    @BindView(R.id.fl_empty)
    FrameLayout mFlEmpty;

    /**
     * The same instance is passed to AddressAdapter and is then updated only with clear and
     * addAll.
     */
    private List<Address> mAddressList = new ArrayList<Address>();
    private AddressAdapter mAdapter;
    /**
     * When false, tapping an item does nothing, while edit and delete still work.
     */
    private boolean isChooseAddress;
    public static final String IS_CHOOSE_ADDRESS = "isChooseAddress";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_address_manage;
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
        // The title is the same in both modes.
        mTvTitle.setText(R.string.choose_address);
        mRvAddress.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        isChooseAddress = getIntent().getBooleanExtra(IS_CHOOSE_ADDRESS, false);
        mAdapter = new AddressAdapter(mAddressList);
        mRvAddress.setAdapter(mAdapter);
        // Registered after the adapter exists, since the event handler reloads data into it.
        registerEventBus(this);
        getAddressList();
    }

    @Subscribe
    public void onAddressChangedEvent(AddressChangedEvent event) {
        getAddressList();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_item:
                    // Only choose mode returns a result, posting the tapped address before
                    // closing.
                    if (isChooseAddress) {
                        EventBus.getDefault().post(new ChooseAddressEvent(mAddressList.get(position)));
                        finish();
                    }
                    break;
                case R.id.tv_edit:
                    Intent intent = new Intent(this, AddAddressActivity.class);
                    intent.putExtra("address", mAddressList.get(position));
                    startActivity(intent);
                    break;
                case R.id.btn_delete:
                    DialogUtils.showAlertDialog(this, "确认删除该条地址信息？", "取消", null, "删除", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            // position and id are taken from the row whose delete button opened
                            // the dialog.
                            deleteAddress(position, mAddressList.get(position).id);
                        }
                    }, true);
                    break;
                default:
                    break;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_address:
                startActivity(AddAddressActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 获取地址列表
     */
    private void getAddressList() {
        HttpParams params = new HttpParams();
        // The list is scoped to the logged-in user's id.
        params.put("users_id", Utils.getUserId());
        OkGo.<List<Address>>post("https://api.community.example/api/users/getAddressList?").params(params).execute(new MyCallBack<List<Address>>() {
            @Override
            public void onSuccess(List<Address> list) {
                // An empty response shows the empty view and a non-empty one hides it, so a reload
                // also undoes the empty view set after a delete.
                mFlEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                mAddressList.clear();
                mAddressList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int id, String message) {
                UIUtils.showToast(message);
            }
        });
    }

    /**
     * 删除地址
     *
     * @param position 地址在列表中的位置
     * @param id       地址id
     */
    private void deleteAddress(int position, int id) {
        showLoadingDialog(R.string.loading);
        HttpParams params = new HttpParams();
        params.put("users_id", Utils.getUserId());
        // A single address id is sent under the "ids" key.
        params.put("ids", id);
        OkGo.<Object>post("https://api.community.example/api/users/delAddress")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        // The id is read before the row is removed, so the event carries the
                        // deleted address.
                        EventBus.getDefault().post(new DeleteAddressEvent(mAddressList.get(position).id));
                        mAdapter.remove(position);
                        // The empty view is only shown here, never hidden; the next successful
                        // reload hides it again.
                        if (mAddressList.isEmpty()) {
                            mFlEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(int id, String message) {
                        dismissLoadingDialog();
                        UIUtils.showToast(message);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initData so that reload events stop once the activity is
        // destroyed.
        unregisterEventBus(this);
    }
}
