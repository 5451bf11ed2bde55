/*
 * Builds the user's profile tab: a status-bar spacer, avatar, name and role label, plus rows and
 * icons that each open another screen. Taps on any bound view arrive at onViewClicked, which
 * either starts an activity directly or begins a network flow. Switching to the business side runs
 * two chained requests: getUserInfo stores the returned shop_id into the saved user, then
 * getShopDetail reads it back to choose between the business main screen and the application
 * screen. The customer-service phone is fetched on the first tap only and kept in a field for
 * later taps. An EventBus subscription, registered in initData and removed in onDestroy, refreshes
 * avatar and name when they change elsewhere.
 */
package com.rentetor.community.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseFragment;
import com.rentetor.community.global.Constants;
import com.rentetor.community.model.entity.CustomerService;
import com.rentetor.community.model.entity.ShopDetail;
import com.rentetor.community.model.entity.User;
import com.rentetor.community.model.event.UserAvatarNameChangedEvent;
import com.rentetor.community.ui.activity.ApplyBusinessActivity;
import com.rentetor.community.ui.activity.BusinessMainActivity;
import com.rentetor.community.ui.activity.FeedbackActivity;
import com.rentetor.community.ui.activity.MessageCenterActivity;
import com.rentetor.community.ui.activity.MyHouseActivity;
import com.rentetor.community.ui.activity.MyOrderActivity;
import com.rentetor.community.ui.activity.MyPostActivity;
import com.rentetor.community.ui.activity.MyRepairOrderActivity;
import com.rentetor.community.ui.activity.PersonalInfoActivity;
import com.rentetor.community.ui.activity.PropertyPayRecordActivity;
import com.rentetor.community.ui.activity.SettingsActivity;
import com.rentetor.community.ui.activity.ShopCartActivity;
import com.rentetor.community.ui.popup.ContactCustomerServicePopup;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.PreUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment {

    @BindView(R.id.v_status_bar)
    View mVStatusBar;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.tv_switch_business)
    TextView mTvSwitchBusiness;

    /**
     * Created once in initView and reused for every customer-service tap, so only the phone number
     * is updated before each show.
     */
    private ContactCustomerServicePopup mCustomerServicePopup;
    /**
     * Empty until the first successful phone request, and it is never cleared, so once filled
     * every later tap skips the network.
     */
    private String mCustomerSerricePhone;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View contentView) {
        mCustomerServicePopup = new ContactCustomerServicePopup(mActivity);
    }

    @Override
    public void initData() {
        // Sizes the spacer view to the device status-bar height so the header content starts below
        // the status bar.
        mVStatusBar.getLayoutParams().height = QMUIDisplayHelper.getStatusBarHeight(mActivity);

        setAvatarAndName();

        // Must be matched by unregisterEventBus in onDestroy so the bus stops delivering events to
        // this fragment after it is destroyed.
        registerEventBus(this);
    }

    // 更新头像和名字
    @Subscribe
    public void onUserAvatarNameChangedEvent(UserAvatarNameChangedEvent event) {
        setAvatarAndName();
    }

    @Override
    protected void loadData() {
        // With no stored role the label reads the default "游客"; the value is read again on each
        // loadData call rather than cached.
        String role = PreUtils.getString(Constants.ROLE_TEXT, "游客");
        mTvIdentity.setText(role);
    }

    @OnClick({R.id.iv_message, R.id.ll_switch_business, R.id.ll_personal_info, R.id.iv_settings, R.id.ll_my_house,
            R.id.ll_property_fee_record, R.id.ll_my_order, R.id.ll_my_shop_cart, R.id.ll_my_repair_order,
            R.id.ll_my_post, R.id.ll_feedback, R.id.tv_switch_business, R.id.ll_customer_service})
    public void onViewClicked(View view) {
        // All thirteen ids bound to this method land here; a view whose id has no case does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_personal_info:    // 个人信息
                startActivity(PersonalInfoActivity.class);
                break;
            case R.id.iv_message:          // 消息
                startActivity(MessageCenterActivity.class);
                break;
            case R.id.iv_settings:         // 设置
                startActivity(SettingsActivity.class);
                break;
            case R.id.ll_my_house:         // 我的房屋
                startActivity(MyHouseActivity.class);
                break;
            case R.id.ll_property_fee_record: // 物业缴费记录
                startActivity(PropertyPayRecordActivity.class);
                break;
            case R.id.ll_my_order:            // 我的订单
                startActivity(MyOrderActivity.class);
                break;
            case R.id.ll_my_shop_cart:        // 购物车
                startActivity(ShopCartActivity.class);
                break;
            case R.id.ll_my_repair_order:           // 派单列表
                startActivity(MyRepairOrderActivity.class);
                break;
            case R.id.ll_my_post:         // 我的帖子
                startActivity(MyPostActivity.class);
                break;
            case R.id.ll_feedback:        // 意见反馈
                startActivity(FeedbackActivity.class);
                break;
            case R.id.ll_switch_business:  // 切换商家端
            // Both switch-business views share one path; the loading dialog shown next is
            // dismissed by whichever callback ends the request chain, not here.
            case R.id.tv_switch_business:
                showLoadingDialog(R.string.loading);
                getUserInfo();
                break;
            case R.id.ll_customer_service: // 联系客服
                // First tap: cache is empty, so fetch and show the popup from the callback. Later
                // taps: show the popup at once with the cached number.
                if (TextUtils.isEmpty(mCustomerSerricePhone)) {
                    showLoadingDialog(R.string.loading);
                    getCustomerServiceInfo();
                } else {
                    mCustomerServicePopup.setPhone(mCustomerSerricePhone);
                    mCustomerServicePopup.showPopupWindow();
                }

                break;
        }
    }

    /**
     * Step one of the switch-business flow; the dialog stays up on success unless the chain ends
     * here.
     */
    private void getUserInfo() {
        HttpParams params = new HttpParams();
        params.put("id", Utils.getUserId());
        OkGo.<User>post("https://api.community.example/api/users/userDetail").params(params).execute(new MyCallBack<User>() {
            @Override
            public void onSuccess(User user) {
                // Only shop_id is copied into the locally saved user, leaving its other fields as
                // they were, and it is saved before getShopDetail runs because that method reads
                // shop_id back from Utils.getUser().
                User saveUser = Utils.getUser();
                saveUser.shop_id = user.shop_id;
                Utils.updateUser(saveUser);

                // A shop_id of 0 ends the chain: the dialog is closed and the application screen
                // opens with status 1, the same extra getShopDetail forwards for an approved shop.
                if (user.shop_id == 0) { // 没有申请商家
                    dismissLoadingDialog();
                    Intent intent = new Intent(mActivity, ApplyBusinessActivity.class);
                    intent.putExtra("status", 1);
                    startActivity(intent);
                } else {  // 判断申请审核状态
                    // The dialog is left showing; getShopDetail closes it in both of its
                    // callbacks.
                    getShopDetail();
                }
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                UIUtils.showToast(message);
            }
        });
    }

    private void getShopDetail() {
        HttpParams params = new HttpParams();
        // Reads the shop_id stored moments earlier by getUserInfo, so calling this on its own uses
        // whatever shop_id the saved user already holds.
        params.put("sid", Utils.getUser().shop_id);
        OkGo.<ShopDetail>post("https://api.community.example/api/shop/detail").params(params).execute(new MyCallBack<ShopDetail>() {
            @Override
            public void onSuccess(ShopDetail shopDetail) {
                dismissLoadingDialog();

                // Status 1 opens the business side; any other value, for example 0 or 2, is passed
                // unchanged as the "status" extra so the application screen can show that state.
                if (shopDetail.status == 1) { // 1.审核通过
                    startActivity(BusinessMainActivity.class);
                    Utils.switchClientType(Constants.ClientType.BUSINESS);
                    // Finishing the host activity removes it from the back stack, so back from the
                    // business screen does not return to this profile.
                    mActivity.finish();
                } else {
                    Intent intent = new Intent(mActivity, ApplyBusinessActivity.class);
                    intent.putExtra("status", shopDetail.status);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                UIUtils.showToast(message);
            }
        });
    }

    private void getCustomerServiceInfo() {
        OkGo.<List<CustomerService>>post("https://api.community.example/api/users/getAllPhone")
                .execute(new MyCallBack<List<CustomerService>>() {
                    @Override
                    public void onSuccess(List<CustomerService> customerServices) {
                        dismissLoadingDialog();
                        // On a null or empty list the dialog closes and nothing is shown; the
                        // cache stays empty, so the next tap requests again.
                        if (customerServices != null && !customerServices.isEmpty()) {
                            // Only the first entry's mobile is used; any further entries are
                            // ignored.
                            mCustomerSerricePhone = customerServices.get(0).mobile;
                            mCustomerServicePopup.setPhone(mCustomerSerricePhone);
                            mCustomerServicePopup.showPopupWindow();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        dismissLoadingDialog();
                        UIUtils.showToast(message);
                    }
                });
    }

    private void setAvatarAndName() {
        User user = Utils.getUser();
        String avatarUrl = user.image;
        // A null or empty image falls back to the bundled default avatar; otherwise the stored
        // value is turned into a full URL by Utils.getCompleteImgUrl before loading as a round
        // image.
        if (TextUtils.isEmpty(avatarUrl)) {
            GlideUtils.loadRound(mActivity, R.drawable.ic_default_avatar, mIvAvatar);
        } else {
            GlideUtils.loadRound(mActivity, Utils.getCompleteImgUrl(avatarUrl), mIvAvatar);
        }
        mTvName.setText(user.name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery; without it a later avatar event could call setAvatarAndName on
        // a fragment whose views are gone.
        unregisterEventBus(this);
    }
}
