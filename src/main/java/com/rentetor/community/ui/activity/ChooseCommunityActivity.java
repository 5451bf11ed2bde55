/*
 * Walks the user down a four-level picker (community, building number, unit, room) on one shared
 * MultiLineChooseLayout, and fetches each level from the server only after an item on the level
 * above is tapped. mStatus records the current level. Item taps, the next button and back handling
 * all branch on it. Each successful fetch replaces mItemList, retitles the screen and advances
 * mStatus, while back redraws the previous level from its cached entity list without a request.
 * Intent extras can limit it to picking communities, which are reported through a
 * ChooseCommunityEvent, with optional multi-selection confirmed by the button. In the full flow
 * the chosen room is submitted for authorisation under the given role.
 */
package com.rentetor.community.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.BuildingNumber;
import com.rentetor.community.model.entity.Community;
import com.rentetor.community.model.entity.Room;
import com.rentetor.community.model.entity.Unit;
import com.rentetor.community.model.entity.User;
import com.rentetor.community.model.event.AddHouseEvent;
import com.rentetor.community.model.event.ChooseCommunityEvent;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCommunityActivity extends BaseActivity {
    /**
     * Intent extra keys read in initData; the caller that starts this screen sets them.
     */
    public static final String IS_MULTICHOOSE = "isMultiChoose";
    public static final String ONLY_CHOOSE_COMMUNITY = "onlyChooseCommunity";
    public static final String ROLE_ID = "roleId";
    /**
     * Levels held in mStatus. They move forward one step only in a fetch's success callback and
     * back one step only in onBackPressed.
     */
    public static final int STATUS_CHOOSE_COMMUNITY = 1;
    public static final int STATUS_CHOOSE_BUILDING_NUMBER = 2;
    public static final int STATUS_CHOOSE_UNIT = 3;
    public static final int STATUS_CHOOSE_ROOM_NUMBER = 4;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_community)
    MultiLineChooseLayout mFlCommunity;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.tv_top)
    TextView mTvTop;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * One entity list per level. Each keeps the last fetched result so that back navigation can
     * redraw that level without a network call.
     */
    private List<Community> mCommunityList = new ArrayList<>();
    private List<BuildingNumber> mBuildingNumberList = new ArrayList<>();
    private List<Unit> mUnitList = new ArrayList<>();
    private List<Room> mRoomList = new ArrayList<>();
    private boolean onlyChooseCommunity;
    private int mStatus = STATUS_CHOOSE_COMMUNITY;
    /**
     * Labels currently shown in mFlCommunity, always rebuilt in the same order as the current
     * level's entity list, so a click index looks up the matching entity directly.
     */
    private List<String> mItemList = new ArrayList<>();
    /**
     * Names of the chosen community, building and unit, joined with " - " into the breadcrumb
     * shown in mTvTop.
     */
    private String mCommunity;
    private String mBuilding;
    private String mUnit;
    private boolean isMultiChoose;
    /**
     * Role sent with the house authorisation. It is -1 when the extra is absent, and then it
     * matches neither case in authHouse's success handler.
     */
    private int mRoleId;

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected View getStateViewRoot() {
        return mLlContent;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_choose_community;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.choose_community);
    }

    @Override
    protected void initData() {
        // With no extras given, all three defaults select the full four-level flow with single
        // selection.
        onlyChooseCommunity = getIntent().getBooleanExtra(ONLY_CHOOSE_COMMUNITY, false);
        isMultiChoose = getIntent().getBooleanExtra(IS_MULTICHOOSE, false);
        mRoleId = getIntent().getIntExtra(ROLE_ID, -1);
        // In multi-choose mode the button confirms the community selection, so it is shown from
        // the start instead of only at the room level.
        if (isMultiChoose) {
            mBtnNext.setText("确定");
            mBtnNext.setVisibility(View.VISIBLE);
        }
        mStateView.showLoading();
        getCommunityList();
    }

    @Override
    protected void initListener() {
        mFlCommunity.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int index, String str) {
                switch (mStatus) {
                    case STATUS_CHOOSE_COMMUNITY:
                        // A single community-only choice posts the id and name at once and closes
                        // the screen. With multi-choose on, a tap only toggles the item's
                        // selection, and nothing is sent until the button is pressed.
                        if (onlyChooseCommunity) {
                            if (!isMultiChoose) {
                                EventBus.getDefault().post(new ChooseCommunityEvent(mCommunityList.get(index).id, str));
                                finish();
                            }
                        } else {
                            // mItemList and mCommunityList share the same order, so one index
                            // gives both the label and the id.
                            mCommunity = mItemList.get(index);
                            // The level does not change here. mStatus advances only when the fetch
                            // succeeds, so a failed or empty fetch leaves the user on this level.
                            showLoadingDialog(R.string.loading);
                            getBuildingNumberList(mCommunityList.get(index).id);
                        }
                        break;
                    case STATUS_CHOOSE_BUILDING_NUMBER:
                        mBuilding = mItemList.get(index);
                        showLoadingDialog(R.string.loading);
                        getUnitList(mBuildingNumberList.get(index).communitys_id, mBuildingNumberList.get(index).id);
                        break;
                    case STATUS_CHOOSE_UNIT:
                        mUnit = mItemList.get(index);
                        showLoadingDialog(R.string.loading);
                        Unit unit = mUnitList.get(index);
                        getRoomList(unit.communitys_id, unit.number_id, unit.id);
                        break;
                }

            }
        });
    }

    @OnClick({R.id.btn_next, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (isMultiChoose) {
                    // Ids are joined with commas and names with "、" in the order the layout
                    // returns them. For example, selected indices [0, 2] with ids 5 and 9 give the
                    // id string "5,9".
                    ArrayList<Integer> selectedIndexs = mFlCommunity.getAllItemSelectedIndex();
                    if (selectedIndexs.isEmpty()) {
                        UIUtils.showToast("至少选择一个小区");
                        return;
                    }
                    String mCommunityId = "";
                    String mCommunityName = "";
                    for (int i = 0; i < selectedIndexs.size(); i++) {
                        Integer index = selectedIndexs.get(i);
                        if (i == 0) {
                            mCommunityId += mCommunityList.get(index).id;
                            mCommunityName += mCommunityList.get(index).name;
                        } else {
                            mCommunityId += "," + mCommunityList.get(index).id;
                            mCommunityName += "、" + mCommunityList.get(index).name;
                        }
                    }
                    EventBus.getDefault().post(new ChooseCommunityEvent(mCommunityId, mCommunityName));
                    finish();
                } else {
                    // -1 means no room is selected. The index is looked up in mRoomList because,
                    // outside multi-choose mode, the button is only visible at the room level.
                    if (mFlCommunity.getSelectedIndex() == -1) {
                        UIUtils.showToast("请选择房号");
                        return;
                    }
                    Room room = mRoomList.get(mFlCommunity.getSelectedIndex());
                    showLoadingDialog(R.string.loading);
                    authHouse(room);
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void getCommunityList() {
        // On success the result is appended to mCommunityList and the content is shown; on failure
        // the retry state is shown.
        OkGo.<List<Community>>post("https://api.community.example/api/house/communitys").execute(new MyCallBack<List<Community>>() {
            @Override
            public void onSuccess(List<Community> communities) {
                mCommunityList.addAll(communities);
                mItemList.clear();
                for (Community item : mCommunityList) {
                    mItemList.add(item.name);
                }
                mFlCommunity.setList(mItemList);
                mStateView.showContent();
            }

            @Override
            public void onError(int errorCode, String message) {
                UIUtils.showToast(message);
                mStateView.showRetry();
            }
        });
    }

    /**
     * Fetches the building numbers of community cid. An empty result shows a toast and stays on
     * the community level; otherwise the lists are replaced and the screen moves to the building
     * level with the community name as its breadcrumb.
     */
    private void getBuildingNumberList(int cid) {
        HttpParams params = new HttpParams();
        params.put("id", cid);
        OkGo.<List<BuildingNumber>>post("https://api.community.example/api/house/numbers").params(params).execute(new MyCallBack<List<BuildingNumber>>() {
            @Override
            public void onSuccess(List<BuildingNumber> buildingNumbers) {
                dismissLoadingDialog();
                if (buildingNumbers.isEmpty()) {
                    UIUtils.showToast("该小区下无楼号");
                    return;
                }
                //说明可以进入下级菜单
                mBuildingNumberList.clear();
                mBuildingNumberList.addAll(buildingNumbers);
                mItemList.clear();
                for (BuildingNumber item : mBuildingNumberList) {
                    mItemList.add(item.name);
                }
                mTvTitle.setText(R.string.choose_building_number);
                mTvTop.setVisibility(View.VISIBLE);
                mTvTop.setText(mCommunity);
                mFlCommunity.setList(mItemList);
                mStatus = STATUS_CHOOSE_BUILDING_NUMBER;

            }

            @Override
            public void onError(int errorCode, String message) {
                dismissLoadingDialog();
                UIUtils.showToast(message);
            }
        });
    }

    /**
     * Fetches the units of building nid within community cid. On success the screen moves to the
     * unit level with a "community - building" breadcrumb.
     */
    private void getUnitList(int cid, int nid) {
        HttpParams params = new HttpParams();
        params.put("cid", cid);
        params.put("id", nid);
        OkGo.<List<Unit>>post("https://api.community.example/api/house/unit").params(params).execute(new MyCallBack<List<Unit>>() {
            @Override
            public void onSuccess(List<Unit> units) {
                dismissLoadingDialog();
                if (units.isEmpty()) {
                    UIUtils.showToast("该楼下无单元");
                    return;
                }
                //说明可以进入下级菜单
                mUnitList.clear();
                mUnitList.addAll(units);
                mItemList.clear();
                for (Unit item : mUnitList) {
                    mItemList.add(item.name);
                }
                mTvTitle.setText(R.string.choose_unit);
                mTvTop.setVisibility(View.VISIBLE);
                mTvTop.setText(mCommunity + " - " + mBuilding);
                mFlCommunity.setList(mItemList);
                mStatus = STATUS_CHOOSE_UNIT;

            }

            @Override
            public void onError(int errorCode, String message) {
                dismissLoadingDialog();
                UIUtils.showToast(message);
            }
        });
    }

    /**
     * Fetches the rooms of unit id. This is the last level, so success also reveals the next
     * button used to submit the chosen room.
     */
    public void getRoomList(int cid, int nid, int id) {
        HttpParams params = new HttpParams();
        params.put("cid", cid);
        params.put("nid", nid);
        params.put("id", id);
        OkGo.<List<Room>>post("https://api.community.example/api/house/houses").params(params).execute(new MyCallBack<List<Room>>() {
            @Override
            public void onSuccess(List<Room> rooms) {
                dismissLoadingDialog();
                if (rooms.isEmpty()) {
                    UIUtils.showToast("该单元下无房间");
                    return;
                }
                //说明可以进入下级菜单
                mRoomList.clear();
                mRoomList.addAll(rooms);
                mItemList.clear();
                for (Room item : mRoomList) {
                    mItemList.add(item.name);
                }
                mTvTitle.setText(R.string.choose_room);
                mTvTop.setVisibility(View.VISIBLE);
                mTvTop.setText(mCommunity + " - " + mBuilding + " - " + mUnit);
                mFlCommunity.setList(mItemList);
                mStatus = STATUS_CHOOSE_ROOM_NUMBER;
                mBtnNext.setVisibility(View.VISIBLE);

            }

            @Override
            public void onError(int errorCode, String message) {
                dismissLoadingDialog();
                UIUtils.showToast(message);
            }
        });
    }

    /**
     * Submits the room for the current user under mRoleId. The loading dialog was shown by the
     * caller and is dismissed in both callbacks.
     */
    public void authHouse(Room room) {
        HttpParams params = new HttpParams();
        params.put("hid", room.id);
        params.put("uid", Utils.getUserId());
        params.put("role", mRoleId);
        OkGo.<Object>post("https://api.community.example/api/house/auth").params(params).execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object object) {
                dismissLoadingDialog();
                // Role 4 updates the stored user's role, posts AddHouseEvent and closes the screen
                // after the success dialog. Role 2 shows an alert that the request awaits the
                // owner's approval, and closes when that alert is acknowledged.
                switch (mRoleId) {
                    case 4:
                        User user = Utils.getUser();
                        user.roles_id = mRoleId;
                        Utils.updateUser(user);
                        EventBus.getDefault().post(new AddHouseEvent());
                        DialogUtils.showSuccessDialog(ChooseCommunityActivity.this, R.string.add_success, new DialogUtils.SuccessDialogListener() {
                            @Override
                            public void afterDismiss() {
                                finish();
                            }
                        });
                        break;
                    case 2:
                        DialogUtils.showAlertDialog(ChooseCommunityActivity.this, "提交申请成功,等待业主审核通过后该房屋才会在我的房屋列表中显示", "", null, "知道了", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                finish();
                            }
                        });
                        break;
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                dismissLoadingDialog();
                UIUtils.showToast(message);
                // A 400 error opens OwnerAuthActivity with the room's owner name, phone and room
                // id, and this screen stays open underneath it.
                if (errorCode == 400) {
                    Intent intent = new Intent();
                    intent.setClass(ChooseCommunityActivity.this, OwnerAuthActivity.class);
                    intent.putExtra("name", room.user_name);
                    intent.putExtra("phone", room.phone);
                    intent.putExtra("roomId", room.id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        switch (mStatus) {
            case STATUS_CHOOSE_COMMUNITY:
                finish();
                break;
            case STATUS_CHOOSE_BUILDING_NUMBER:
                mTvTitle.setText(R.string.choose_community);
                mTvTop.setVisibility(View.GONE);
                mItemList.clear();
                for (Community item : mCommunityList) {
                    mItemList.add(item.name);
                }
                mFlCommunity.setList(mItemList);
                mStatus = STATUS_CHOOSE_COMMUNITY;
                break;
            case STATUS_CHOOSE_UNIT:
                mTvTitle.setText(R.string.choose_building_number);
                mTvTop.setVisibility(View.VISIBLE);
                mTvTop.setText(mCommunity);
                mItemList.clear();
                for (BuildingNumber item : mBuildingNumberList) {
                    mItemList.add(item.name);
                }
                mFlCommunity.setList(mItemList);
                mStatus = STATUS_CHOOSE_BUILDING_NUMBER;
                break;
            case STATUS_CHOOSE_ROOM_NUMBER:
                mTvTitle.setText(R.string.choose_unit);
                mTvTop.setVisibility(View.VISIBLE);
                mTvTop.setText(mCommunity + " - " + mBuilding);
                // Leaving the room level hides the submit button again. INVISIBLE keeps its layout
                // space.
                mBtnNext.setVisibility(View.INVISIBLE);
                mItemList.clear();
                for (Unit item : mUnitList) {
                    mItemList.add(item.name);
                }
                mFlCommunity.setList(mItemList);
                mStatus = STATUS_CHOOSE_UNIT;
                break;

        }
    }
}
