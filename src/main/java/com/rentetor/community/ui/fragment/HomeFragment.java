/*
 * Builds the home screen for the user's current community: a banner, a scrolling row of notice
 * titles, the newest community activity and up to two shops. Loading is one chain of network
 * calls, each started from the previous one's success: houses and communities, then banner,
 * notices, activities and shops. Only the last step shows the content and ends the pull-to-refresh
 * spinner. Any failing step shows a toast and stops the chain, either ending the spinner or
 * showing the retry view. The selected community is the communitys_id stored on the saved user,
 * which the later steps send as their community parameter and which the chooser dialog changes.
 */
package com.rentetor.community.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseFragment;
import com.rentetor.community.global.Constants;
import com.rentetor.community.model.entity.BannerInfo;
import com.rentetor.community.model.entity.BusinessDisplay;
import com.rentetor.community.model.entity.Community;
import com.rentetor.community.model.entity.CommunityActivityEntity;
import com.rentetor.community.model.entity.MyHouse;
import com.rentetor.community.model.entity.PropertyNoticeEntity;
import com.rentetor.community.model.entity.User;
import com.rentetor.community.model.event.SwitchCommunityEvent;
import com.rentetor.community.ui.activity.AccessControlListActivity;
import com.rentetor.community.ui.activity.ActivityDetailActivity;
import com.rentetor.community.ui.activity.ActivityListActivity;
import com.rentetor.community.ui.activity.BusinessDisplayActivity;
import com.rentetor.community.ui.activity.ChooseCommunityActivity;
import com.rentetor.community.ui.activity.CommodityDetailActivity;
import com.rentetor.community.ui.activity.CommunityActivity;
import com.rentetor.community.ui.activity.MessageCenterActivity;
import com.rentetor.community.ui.activity.NoticeListActivity;
import com.rentetor.community.ui.activity.PropertyFeeActivity;
import com.rentetor.community.ui.activity.ShopDetailActivity;
import com.rentetor.community.ui.activity.VideoTalkActivity;
import com.rentetor.community.ui.adapter.MyBannerAdapter;
import com.rentetor.community.ui.popup.ChooseIdentityPopup;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;
import com.rentetor.community.utils.CheckUtils;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.PreUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Views are bound by ButterKnife, so they are only usable after BaseFragment has bound the layout
 * returned by provideContentViewId.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.marquee_view)
    XMarqueeView mMarqueeView;

    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_community_name)
    TextView mTvCommunityName;

    @BindView(R.id.v_status_bar)
    View mVStatusBar;

    @BindView(R.id.ll_shop1)
    LinearLayout mLlShop1;

    @BindView(R.id.ll_shop2)
    LinearLayout mLlShop2;

    @BindView(R.id.iv_shop1)
    ImageView mIvShop1;

    @BindView(R.id.iv_shop2)
    ImageView mIvShop2;

    @BindView(R.id.tv_shop_name1)
    TextView mTvShopName1;

    @BindView(R.id.tv_shop_name2)
    TextView mTvShopName2;

    @BindView(R.id.tv_shop_address1)
    TextView mTvShopAddress1;

    @BindView(R.id.tv_shop_address2)
    TextView mTvShopAddress2;

    @BindView(R.id.iv_activity)
    ImageView mIvActivity;

    @BindView(R.id.tv_activity_title)
    TextView mTvActivityTitle;

    @BindView(R.id.tv_activity_status)
    TextView mTvActivityStatus;

    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    @BindView(R.id.ll_shop)
    QMUIRoundLinearLayout mLlShop;

    @BindView(R.id.ll_community_activity)
    QMUIRoundLinearLayout mLlCommunityActivity;

    /**
     * Shops shown in the two shop slots, used later to open the matching shop detail; mShop2 is
     * null when the server returned only one shop.
     */
    private BusinessDisplay mShop1;
    private BusinessDisplay mShop2;
    /**
     * First activity from the last activity response, passed as an extra when the activity card is
     * tapped.
     */
    private CommunityActivityEntity.CommunityActivity mCommunityActivity;

    /**
     * Kept in step with mCommunityNameList, so an index picked in the dialog selects the same
     * community in both lists.
     */
    private List<Community> mCommunityList = new ArrayList<>();
    private List<String> mCommunityNameList = new ArrayList<>();
    /**
     * Position of the selected community in the two lists above; -1 means none matched yet and is
     * reset on each successful house load.
     */
    private int mCheckIndex = -1;
    /**
     * Backing lists owned by the banner and marquee adapters; they are cleared and refilled in
     * place so the adapters keep seeing the same list objects.
     */
    private List<BannerInfo> mBannerList = new ArrayList<>();
    private List<String> mNoticeList = new ArrayList<>();
    private MyBannerAdapter mBannerAdapter;
    private ChooseIdentityPopup mChooseIdentityPopup;
    private XMarqueeViewAdapter<String> mNoticeAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View rootView) {
        // The placeholder view is sized to the device status bar height so content starts below
        // it.
        mVStatusBar.getLayoutParams().height = QMUIDisplayHelper.getStatusBarHeight(mActivity);
        // Created here, because initListener attaches its listener and it must exist before that.
        mChooseIdentityPopup = new ChooseIdentityPopup(mActivity);
    }

    @Override
    public boolean hasStateView() {
        return true;
    }

    @Override
    public View getStateViewRoot() {
        // The loading, retry and content states cover only mLlContent.
        return mLlContent;
    }

    @Override
    public void initData() {
        // Paired with unregisterEventBus in onDestroy.
        registerEventBus(this);
        mBannerAdapter = new MyBannerAdapter(mBannerList);
        mBanner.setAdapter(mBannerAdapter);

        mNoticeAdapter = new XMarqueeViewAdapter<String>(mNoticeList) {
            @Override
            public View onCreateView(XMarqueeView parent) {
                // onBindView casts the inflated root straight to TextView, so marqueeview_item
                // must have a TextView as its root.
                View view = View.inflate(mActivity, R.layout.marqueeview_item, null);
                return view;
            }

            @Override
            public void onBindView(View parent, View convertView, int position) {
                TextView tv = (TextView) convertView;
                tv.setText(mNoticeList.get(position));
            }
        };
        mMarqueeView.setAdapter(mNoticeAdapter);


    }

    /**
     * Reloads only when isFragmentVisible() is false. The chooser dialog in this class posts this
     * event and then calls loadData() itself.
     */
    @Subscribe
    public void onSwitchCommunityEvent(SwitchCommunityEvent event) {
        if (!isFragmentVisible()) {
            loadData();
        }
    }

    @Override
    public void initListener() {
        // Refresh and retry call getCommunityList directly, without the loading overlay; loadData
        // adds showLoading first for the initial load.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCommunityList();
            }
        });
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getCommunityList();
            }
        });

        mBanner.setOnBannerListener(new OnBannerListener<BannerInfo>() {
            @Override
            public void OnBannerClick(BannerInfo data, int position) {
                // typestatus selects how url is read: 1 is a web link, 2 is a shop id and 3 is a
                // commodity id. Other values, or an empty url, do nothing.
                int typestatus = data.typestatus;
                String url = data.url;
                if (!TextUtils.isEmpty(url)) {
                    switch (typestatus) {
                        case 1:
                            //跳转到外部链接
                            boolean ifUrl = CheckUtils.checkIfUrl(url);
                            if (ifUrl) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(url);
                                intent.setData(content_url);
                                startActivity(intent);
                            } else {
                                UIUtils.showToast("链接有误，无法跳转");
                            }
                            break;

                        case 2:
                            Intent intent = new Intent(mActivity, ShopDetailActivity.class);
                            // For this type the url field holds the numeric shop id, parsed as an
                            // int; for example a url of 12 opens shop 12.
                            intent.putExtra("shopId", Integer.parseInt(data.url));
                            startActivity(intent);
                            break;

                        case 3:
                            Intent commodityDetail = new Intent(mActivity, CommodityDetailActivity.class);
                            commodityDetail.putExtra("commodityId", Integer.parseInt(data.url));
                            startActivity(commodityDetail);
                            break;
                    }
                }

            }
        });

        mChooseIdentityPopup.setOnChooseIdentityListener(new ChooseIdentityPopup.OnChooseIdentityListener() {
            @Override
            public void onChooseIdentity(int position) {
                // The position picked in the identity popup is passed on as roleId to the
                // community chooser.
                Intent chooseCommunity = new Intent(mActivity, ChooseCommunityActivity.class);
                chooseCommunity.putExtra("roleId", position);
                startActivity(chooseCommunity);
            }
        });
    }

    @Override
    protected void loadData() {
        // Shows the loading view, which stays up until getBusinessDisplayList succeeds or a step
        // fails.
        mStateView.showLoading();
        getCommunityList();
    }

    /**
     * 获取我的家及小区列表
     */
    private void getCommunityList() {
        HttpParams params = new HttpParams();
        // Fetches the user's houses grouped by community; a successful result starts the rest of
        // the chain.
        params.put("uid", Utils.getUserId());
        OkGo.<List<MyHouse>>post("https://api.app.example/api/users/house")
                .params(params)
                .execute(new MyCallBack<List<MyHouse>>() {
                    @Override
                    public void onSuccess(List<MyHouse> myHouseList) {
                        // Entries without houses are collected first and removed afterwards,
                        // because removing during the for-each loop would throw
                        // ConcurrentModificationException.
                        List<MyHouse> myHouseList1 = new ArrayList<>();
                        for (MyHouse myHouse : myHouseList) {
                            if (myHouse.house == null || myHouse.house.isEmpty()) {
                                myHouseList1.add(myHouse);
                            }
                        }
                        for (MyHouse myHouse : myHouseList1) {
                            myHouseList.remove(myHouse);
                        }
                        // With no houses left the user is treated as a visitor. The community name
                        // is hidden, the identity popup is offered, the role text is set to
                        // visitor and only the banner step onwards runs.
                        if (myHouseList.isEmpty()) {
                            mTvCommunityName.setVisibility(View.GONE);
                            getBannerList();
                            mChooseIdentityPopup.showPopupWindow();
                            PreUtils.putString(Constants.ROLE_TEXT, "游客");
                            return;

                        }

                        // Lists and selection are rebuilt from scratch so a refresh does not
                        // duplicate entries or keep an old index.
                        mCommunityList.clear();
                        mCommunityNameList.clear();
                        mCheckIndex = -1;
                        mTvCommunityName.setVisibility(View.VISIBLE);
                        User user = Utils.getUser();
                        for (int i = 0; i < myHouseList.size(); i++) {
                            MyHouse myHouse = myHouseList.get(i);
                            mCommunityList.add(new Community(myHouse.communityId, myHouse.communityName));
                            mCommunityNameList.add(myHouse.communityName);
                            // Marks the community that matches the stored communitys_id as
                            // selected and shows its name.
                            if (myHouse.communityId == user.communitys_id) {
                                mTvCommunityName.setText(myHouse.communityName);
                                mCheckIndex = i;
                            }
                            // Within one community, a house with the owner role id writes the
                            // owner text and ends the scan. Any other house writes the
                            // family/tenant text.
                            for (MyHouse.House house : myHouse.house) {
                                if (house.roles_id == Constants.OWNER_ROLE_ID){
                                    PreUtils.putString(Constants.ROLE_TEXT, "业主");
                                    break;
                                }else {
                                    PreUtils.putString(Constants.ROLE_TEXT, "家属/租户");
                                }
                            }
                        }
                        // If the stored community is not among the user's communities, the first
                        // one is selected and saved on the user, so later requests send a
                        // community the user belongs to.
                        if (mCheckIndex == -1) {
                            mCheckIndex = 0;
                            mTvCommunityName.setText(mCommunityList.get(0).name);
                            user.communitys_id = mCommunityList.get(0).id;
                            Utils.updateUser(user);
                        }

                        // The drop-down arrow only appears when there is more than one community,
                        // matching the check in onViewClicked that opens the chooser.
                        if (mCommunityList.size() == 1) {
                            mTvCommunityName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        } else {
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_drop_down_black);
                            mTvCommunityName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }

                        getBannerList();
                    }

                    @Override
                    public void onError(int code, String error) {
                        UIUtils.showToast(error);
                        // A failure during pull-to-refresh only stops the spinner and leaves the
                        // old content; otherwise the retry view is shown. Every step uses the same
                        // pattern.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            mStateView.showRetry();
                        }
                    }

                });
    }

    /**
     * 获取banner数据
     */
    private void getBannerList() {
        HttpParams params = new HttpParams();
        // Requests banner set 1; the result replaces the banner data before the notice step
        // starts.
        params.put("id", 1);
        OkGo.<List<BannerInfo>>get("https://api.app.example/api/index/banner")
                .params(params)
                .execute(new MyCallBack<List<BannerInfo>>() {
                    @Override
                    public void onSuccess(List<BannerInfo> bannerInfos) {
                        mBannerList.clear();
                        mBannerList.addAll(bannerInfos);
                        mBanner.setDatas(mBannerList);
                        getPropertyNoticeList();
                    }

                    @Override
                    public void onError(int code, String error) {
                        UIUtils.showToast(error);
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            mStateView.showRetry();
                        }
                    }
                });
    }

    /**
     * 获取物业公告
     */
    public void getPropertyNoticeList() {
        HttpParams params = new HttpParams();
        // Uses the community saved on the user, which getCommunityList may have just updated, and
        // asks only for the first page.
        params.put("id", Utils.getUser().communitys_id);
        params.put("page", "1");
        OkGo.<PropertyNoticeEntity>post("https://api.app.example/api/index/infos")
                .params(params)
                .execute(new MyCallBack<PropertyNoticeEntity>() {
                    @Override
                    public void onSuccess(PropertyNoticeEntity propertyNoticeEntity) {
                        List<PropertyNoticeEntity.PropertyNotice> propertyNoticeList = propertyNoticeEntity.data;
                        mNoticeList.clear();
                        // Flipping is stopped before the backing list changes; the adapter is told
                        // about the new data below.
                        mMarqueeView.stopFlipping();
                        for (PropertyNoticeEntity.PropertyNotice propertyNotice : propertyNoticeList) {
                            mNoticeList.add(propertyNotice.title);
                        }
                        // If there are no notice titles, one placeholder line ("no notices yet")
                        // is shown so the marquee is not blank.
                        if (mNoticeList.isEmpty()) {
                            mNoticeList.add("暂无公告");
                        }
                        mNoticeAdapter.notifyDataChanged();
                        getCommunityActivityList();
                    }

                    @Override
                    public void onError(int code, String error) {
                        UIUtils.showToast(error);
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            mStateView.showRetry();
                        }
                    }
                });
    }


    /**
     * 获取社区活动列表
     */
    private void getCommunityActivityList() {
        HttpParams params = new HttpParams();
        params.put("page", "1");
        params.put("uid", Utils.getUserId());
        // Only the first page is requested, and only its first entry is shown on the home screen.
        params.put("cid", Utils.getUser().communitys_id);
        OkGo.<CommunityActivityEntity>post("https://api.app.example/api/active/lists")
                .params(params)
                .execute(new MyCallBack<CommunityActivityEntity>() {
                    @Override
                    public void onSuccess(CommunityActivityEntity communityActivityEntity) {
                        List<CommunityActivityEntity.CommunityActivity> communityActivityList = communityActivityEntity.data;
                        if (!communityActivityList.isEmpty()) {
                            mCommunityActivity = communityActivityList.get(0);
                            GlideUtils.loadRoundCorner(mActivity, 5, Utils.getCompleteImgUrl(mCommunityActivity.image), mIvActivity);
                            // Status 0, 1 and 2 map to not started, in progress and ended; any
                            // other value leaves the previous text unchanged.
                            switch (mCommunityActivity.status) {
                                case 0:
                                    mTvActivityStatus.setText("未开始");
                                    break;

                                case 1:
                                    mTvActivityStatus.setText("进行中");
                                    break;

                                case 2:
                                    mTvActivityStatus.setText("已结束");
                                    break;
                            }
                            mTvActivityTitle.setText(mCommunityActivity.name);
                            mLlCommunityActivity.setVisibility(View.VISIBLE);
                        } else {
                            // With no activities the whole card is hidden, so its click handler
                            // cannot be reached.
                            mLlCommunityActivity.setVisibility(View.GONE);
                        }
                        getBusinessDisplayList();
                    }

                    @Override
                    public void onError(int code, String error) {
                        UIUtils.showToast(error);
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            mStateView.showRetry();
                        }
                    }
                });
    }


    /**
     * 获取商家展示列表
     */
    private void getBusinessDisplayList() {
        HttpParams params = new HttpParams();
        params.put("page", 1);
        params.put("communitys_id", Utils.getUser().communitys_id);
        OkGo.<List<BusinessDisplay>>post("https://api.app.example/api/shop/getShopsList")
                .params(params)
                .execute(new MyCallBack<List<BusinessDisplay>>() {
                    @Override
                    public void onSuccess(List<BusinessDisplay> businessDisplayList) {
                        // This is the final step, so the spinner stops here and showContent is
                        // called below.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        if (!businessDisplayList.isEmpty()) {
                            mLlShop.setVisibility(View.VISIBLE);
                            mShop1 = businessDisplayList.get(0);
                            // Reset on each load so a second shop from an earlier response is not
                            // kept when only one comes back now.
                            mShop2 = null;
                            if (businessDisplayList.size() == 1) {
                                mLlShop1.setVisibility(View.VISIBLE);
                                // INVISIBLE rather than GONE keeps the empty second slot's space,
                                // so the first shop keeps its width; an invisible view also takes
                                // no clicks.
                                mLlShop2.setVisibility(View.INVISIBLE);
                            } else {
                                mLlShop1.setVisibility(View.VISIBLE);
                                mLlShop2.setVisibility(View.VISIBLE);
                                mShop2 = businessDisplayList.get(1);
                            }

                            mTvShopName1.setText(mShop1.name);
                            // Shows the location and phone on two lines; for example an address of
                            // Gate 3 and a phone of 123 give "地点:Gate 3 " and "电话:123".
                            mTvShopAddress1.setText(String.format("地点:%s \n电话:%s", mShop1.address, mShop1.tel));
                            GlideUtils.loadRoundCorner(mActivity, 5, Utils.getCompleteImgUrl(mShop1.image), mIvShop1);

                            if (mShop2 != null) {
                                mTvShopName2.setText(mShop2.name);
                                mTvShopAddress2.setText(String.format("地点:%s \n电话:%s", mShop2.address, mShop2.tel));
                                GlideUtils.loadRoundCorner(mActivity, 5, Utils.getCompleteImgUrl(mShop2.image), mIvShop2);
                            }
                        } else {
                            // With no shops the whole shop section is hidden, including both
                            // slots.
                            mLlShop.setVisibility(View.GONE);
                        }
                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            mStateView.showRetry();
                        }
                    }
                });
    }


    @OnClick({R.id.iv_message, R.id.ll_video_talk, R.id.ll_lock, R.id.ll_community, R.id.ll_property_fee, R.id.ll_shop1, R.id.ll_shop2,
            R.id.more_activity, R.id.more_business_display, R.id.ll_community_activity, R.id.tv_community_name, R.id.see_more_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_community_name:
                // The chooser only opens when there is something to switch to, that is two or more
                // communities.
                if (mCommunityNameList.size() > 1) {
                    showChooseCommunityDialog();
                }
                break;

            //视频对讲
            case R.id.ll_video_talk:
                startActivity(VideoTalkActivity.class);
                break;

            //业委会
            case R.id.ll_community:
                startActivity(CommunityActivity.class);
                break;

            //社区活动
            case R.id.ll_community_activity:
                Intent intent = new Intent(mActivity, ActivityDetailActivity.class);
                // Passes the activity stored by getCommunityActivityList; the card is only visible
                // when that value was set.
                intent.putExtra("communityActivity", mCommunityActivity);
                startActivity(intent);
                break;

            //开通门禁
            case R.id.ll_lock:
                startActivity(AccessControlListActivity.class);
                break;

            //物业费
            case R.id.ll_property_fee:
                startActivity(PropertyFeeActivity.class);
                break;

            // The shop slots read the shops stored by getBusinessDisplayList, which are set
            // whenever the section is shown.
            case R.id.ll_shop1:
                Intent shopDetail = new Intent(mActivity, ShopDetailActivity.class);
                shopDetail.putExtra("shopId", mShop1.id);
                startActivity(shopDetail);
                break;

            case R.id.ll_shop2:
                Intent shopDetail2 = new Intent(mActivity, ShopDetailActivity.class);
                shopDetail2.putExtra("shopId", mShop2.id);
                startActivity(shopDetail2);
                break;

            //更多活动
            case R.id.more_activity:
                startActivity(ActivityListActivity.class);
                break;
            //更多公告
            case R.id.see_more_notice:
                startActivity(NoticeListActivity.class);
                break;
            //更多商家
            case R.id.more_business_display:
                startActivity(BusinessDisplayActivity.class);
                break;
            case R.id.iv_message:
                startActivity(MessageCenterActivity.class);
                break;
        }
    }

    private void showChooseCommunityDialog() {
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(mActivity)
                .setCheckedIndex(mCheckIndex);
        builder.addItems(mCommunityNameList.toArray(new String[mCommunityNameList.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saves the chosen community on the user first, so the reload and any event
                // subscribers read the new communitys_id.
                mCheckIndex = which;
                Community community = mCommunityList.get(which);
                User user = Utils.getUser();
                user.communitys_id = community.id;
                Utils.updateUser(user);
                EventBus.getDefault().post(new SwitchCommunityEvent());
                // Reloads directly with the loading view, because onSwitchCommunityEvent skips the
                // reload when isFragmentVisible() is true.
                loadData();

                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initData so the bus stops delivering events to this
        // fragment.
        unregisterEventBus(this);
    }
}
