/*
 * Lists the user's houses grouped by community and lets the user pick a default community, choose
 * a room or start adding a house. initData registers for events, reads the choose-room flag,
 * builds the adapter over mMyHouseList and fetches the list; any AddHouseEvent that arrives while
 * the screen exists fetches it again. A room tap posts a ChooseRoomEvent and closes the screen,
 * but only when the flag is set. A tap on a row's child view makes that community the default on
 * the server, then updates the stored user and the row flags and posts a SwitchCommunityEvent.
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
import com.rentetor.community.global.ApiConstants;
import com.rentetor.community.model.entity.MyHouse;
import com.rentetor.community.model.entity.User;
import com.rentetor.community.model.event.AddHouseEvent;
import com.rentetor.community.model.event.ChooseRoomEvent;
import com.rentetor.community.model.event.SwitchCommunityEvent;
import com.rentetor.community.ui.adapter.MyHouseAdapter;
import com.rentetor.community.ui.popup.AddHouserIdentityPopup;
import com.rentetor.community.ui.popup.ChooseIdentityPopup;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's houses by community. In "isChooseRoom" mode a tap on a house chooses it.
 */
public class MyHouseActivity extends BaseActivity {
    /**
     * Boolean intent extra; when it is absent, isChooseRoom is false and room taps do nothing.
     */
    public static final String IS_CHOOSE_ROOM = "isChooseRoom";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_community)
    RecyclerView mRvCommunity;

    /**
     * Shared with the adapter and refilled in place, so positions from the adapter's callbacks
     * index straight into it.
     */
    private List<MyHouse> mMyHouseList = new ArrayList<>();
    private MyHouseAdapter mAdapter;
    /**
     * Created in initView so initListener can attach its identity listener to it.
     */
    private AddHouserIdentityPopup mAddHouserIdentityPopup;
    private boolean isChooseRoom;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_house;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected View getStateViewRoot() {
        return mRvCommunity;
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
        mTvTitle.setText(R.string.my_house);
        mRvCommunity.setLayoutManager(new LinearLayoutManager(this));
        mAddHouserIdentityPopup = new AddHouserIdentityPopup(this);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so onAddHouseEvent fires only while this
        // screen exists.
        registerEventBus(this);
        isChooseRoom = getIntent().getBooleanExtra(IS_CHOOSE_ROOM, false);
        mAdapter = new MyHouseAdapter(mMyHouseList);
        mRvCommunity.setAdapter(mAdapter);
        mStateView.showLoading();
        getMyHouseList();
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getMyHouseList();
            }
        });
        mAdapter.setOnRoomItemClickListener(new MyHouseAdapter.OnRoomItemClickListener() {
            @Override
            public void onItemClick(int parentPosition, int childPosition) {
                // Outside choose mode the list is only for viewing, so room taps are ignored.
                if (!isChooseRoom) {
                    return;
                }
                MyHouse myHouse = mMyHouseList.get(parentPosition);
                // Two-level lookup: parentPosition picks the community entry, and childPosition
                // picks the house inside its house list.
                MyHouse.House house = myHouse.house.get(childPosition);
                EventBus.getDefault().post(new ChooseRoomEvent(house.id, house.houseName, myHouse.communityId, myHouse.communityName));
                // finish follows the post, so the choice goes to any subscriber and this screen
                // closes.
                finish();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // is_default 1 marks the current default; tapping that row again sends no request
                // and shows no dialog.
                if (mMyHouseList.get(position).is_default != 1) {
                    showLoadingDialog(R.string.loading);
                    setDefaultCommunity(position);
                }
            }
        });
        mAddHouserIdentityPopup.setOnChooseIdentityListener(new ChooseIdentityPopup.OnChooseIdentityListener() {
            @Override
            public void onChooseIdentity(int type) {
                Intent intent = new Intent(MyHouseActivity.this, ChooseCommunityActivity.class);
                intent.putExtra(ChooseCommunityActivity.ROLE_ID, type);
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onAddHouseEvent(AddHouseEvent event) {
        // Reloads the whole list from the server.
        getMyHouseList();
    }

    private void getMyHouseList() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        OkGo.<List<MyHouse>>post(ApiConstants.MY_HOUSE_LIST)
                .params(params)
                .execute(new MyCallBack<List<MyHouse>>() {
                    @Override
                    public void onSuccess(List<MyHouse> list) {
                        // The list is cleared and refilled before the empty check, so an empty
                        // reply leaves no old rows behind the empty view.
                        mMyHouseList.clear();
                        mMyHouseList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        if (list.isEmpty()) {
                            mStateView.showEmpty();
                        } else {
                            mStateView.showContent();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);
                        mStateView.showRetry();
                    }
                });
    }

    private void setDefaultCommunity(final int position) {
        // Captured in a final local so the callback can use it.
        final int communityId = mMyHouseList.get(position).communityId;
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("cid", communityId);
        OkGo.<Object>post(ApiConstants.SET_DEFAULT_COMMUNITY)
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        // The stored user gets the new community id, so later reads of
                        // Utils.getUser see the switch.
                        User user = Utils.getUser();
                        user.communitys_id = communityId;
                        Utils.updateUser(user);
                        // Only the tapped row keeps 1; for example, with three rows and position 1
                        // the flags become 0, 1, 0.
                        for (int i = 0; i < mMyHouseList.size(); i++) {
                            mMyHouseList.get(i).is_default = i == position ? 1 : 0;
                        }
                        mAdapter.notifyDataSetChanged();
                        // Posted after the stored user and the flags are updated, so subscribers
                        // that read the stored user see the new community.
                        EventBus.getDefault().post(new SwitchCommunityEvent());
                        // No after-dismiss action is passed, so the screen stays open after this
                        // dialog.
                        DialogUtils.showSuccessDialog(MyHouseActivity.this, R.string.setup_success, null);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the flags are left unchanged, so the old default stays
                        // marked.
                        dismissLoadingDialog();
                        UIUtils.showToast(msg);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add:
                // When the user picks an identity in this popup, ChooseCommunityActivity opens
                // with that type as ROLE_ID, as wired in initListener.
                mAddHouserIdentityPopup.showPopupWindow();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the registerEventBus call in initData.
        unregisterEventBus(this);
    }
}
