/*
 * Merchant "mine" page. It shows the current user's avatar and name, and refreshes them whenever a
 * UserAvatarNameChangedEvent arrives. Taps on its buttons open settings, messages, category
 * management, freight management or personal info. Withdraw first asks the server for the shop's
 * bank card. On success it opens BankCardActivity with the card. An error code of 400 opens
 * BindBankCardActivity, and any other error shows a toast. Switching to owner mode opens
 * MainActivity, stores the owner client type and finishes the current activity.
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
import com.rentetor.community.model.entity.BankCard;
import com.rentetor.community.model.entity.User;
import com.rentetor.community.model.event.UserAvatarNameChangedEvent;
import com.rentetor.community.ui.activity.BankCardActivity;
import com.rentetor.community.ui.activity.BindBankCardActivity;
import com.rentetor.community.ui.activity.CategoryManageActivity;
import com.rentetor.community.ui.activity.FreightManageActivity;
import com.rentetor.community.ui.activity.MainActivity;
import com.rentetor.community.ui.activity.MessageCenterActivity;
import com.rentetor.community.ui.activity.PersonalInfoActivity;
import com.rentetor.community.ui.activity.SettingsActivity;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 商家——我的Fragment
 */
public class BusinessMineFragment extends BaseFragment {

    @BindView(R.id.v_status_bar)
    View mVStatusBar;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_business_mine;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView(View parentView) {
        // The spacer view is sized to the status bar height, so the header is drawn below the
        // status bar.
        mVStatusBar.getLayoutParams().height = QMUIDisplayHelper.getStatusBarHeight(mActivity);
        // This runs from initView, where the bound views exist, so the first display does not wait
        // for an event.
        setAvatarAndName();
    }

    @Override
    public void initData() {
        registerEventBus(this);
    }

    @Subscribe
    public void onUserAvatarNameChangedEvent(UserAvatarNameChangedEvent event) {
        setAvatarAndName();
    }

    private void setAvatarAndName() {
        User user = Utils.getUser();
        String image = user.image;
        // A null or empty image path shows the bundled default avatar. Otherwise the stored path
        // is expanded by getCompleteImgUrl before loading, and both cases are drawn round.
        if (TextUtils.isEmpty(image)) {
            GlideUtils.loadRound(mActivity, R.drawable.ic_default_avatar, mIvAvatar);
        } else {
            GlideUtils.loadRound(mActivity, Utils.getCompleteImgUrl(image), mIvAvatar);
        }
        // The name is read from the same User object each time, so an event only refreshes what
        // Utils.getUser returns at that moment.
        mTvName.setText(user.name);
    }

    @OnClick({R.id.iv_settings, R.id.iv_message, R.id.tv_withdraw, R.id.tv_category_manage, R.id.tv_logistics_manage
            , R.id.tv_switch_owner, R.id.ll_personal_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_settings:
                startActivity(SettingsActivity.class);
                break;
            case R.id.iv_message:
                startActivity(MessageCenterActivity.class);
                break;
            case R.id.tv_withdraw:
                //返回400时表示未绑定银行卡
                showLoadingDialog(R.string.loading);
                getBankCard();
                break;
            case R.id.tv_category_manage:
                startActivity(CategoryManageActivity.class);
                break;
            case R.id.tv_logistics_manage:
                startActivity(FreightManageActivity.class);
                break;
            case R.id.tv_switch_owner:
                // Steps in order: MainActivity is started, the OWNER client type is saved, then
                // this activity is finished so it leaves the back stack.
                startActivity(MainActivity.class);
                Utils.switchClientType(Constants.ClientType.OWNER);
                mActivity.finish();
                break;
            case R.id.ll_personal_info:
                startActivity(PersonalInfoActivity.class);
                break;
        }
    }

    //获取银行卡信息
    private void getBankCard() {
        HttpParams params = new HttpParams();
        // The logged-in user's shop_id is sent as "sid" to identify whose card to fetch.
        params.put("sid", Utils.getUser().shop_id);

        OkGo.<BankCard>post("https://api.community.example/api/shop/cardDetail")
                .params(params)
                .execute(new MyCallBack<BankCard>() {
                    @Override
                    public void onSuccess(BankCard bankCard) {
                        dismissLoadingDialog();
                        Intent intent = new Intent(mActivity, BankCardActivity.class);
                        // The BankCard object travels as an Intent extra under the key "bankCard",
                        // which BankCardActivity must read with the same key.
                        intent.putExtra("bankCard", bankCard);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        // Only code 400 opens the binding screen; every other failure just shows
                        // the server message as a toast.
                        if (code == 400) {
                            startActivity(BindBankCardActivity.class);
                        } else {
                            UIUtils.showToast(msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with initData, so events stop reaching this fragment once it is
        // destroyed.
        unregisterEventBus(this);
    }
}
