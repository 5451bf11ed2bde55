/*
 * Shows one house's details and its tenant list, and lets the user approve, reject or delete a
 * tenant. initData reads the house id from the intent and calls getHouseDetail, which fills the
 * header views and refills mTenantList, the list backing the adapter. A tap on a row button stores
 * the row index in mPosition. The confirm dialog or the verify popup then calls verifyTenant or
 * deleteTenant, which read that index to build the request and again to update the row.
 * initListener uses the adapter created in initData, so initData has to run first.
 */
package com.rentetor.community.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.HouseDetail;
import com.rentetor.community.ui.adapter.TenantAdapter;
import com.rentetor.community.ui.popup.VerifyTenantPopup;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TenantInfoActivity extends BaseActivity {

    /**
     * Intent extra key for the house id; if the extra is absent, getIntExtra leaves the id at 0.
     */
    public static final String HOUSE_ID = "houseId";

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_community_name)
    TextView mTvCommunityName;

    @BindView(R.id.tv_house)
    TextView mTvHouse;

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_identity_phone)
    TextView mTvIdentityPhone;

    @BindView(R.id.rv_tenant)
    RecyclerView mRvTenant;

    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    @BindView(R.id.fl_empty)
    FrameLayout mFlEmpty;

    private int mHouseId;

    /**
     * Handed to TenantAdapter in initData, so getHouseDetail refills it in place and the request
     * callbacks change entries through it.
     */
    private List<HouseDetail.Tenant> mTenantList = new ArrayList<>();

    private TenantAdapter mAdapter;

    private VerifyTenantPopup mVerifyTenantPopup;

    /**
     * Index of the row whose button was tapped last; it is read when a request is built and again
     * when its response arrives.
     */
    private int mPosition;

    @Override
    protected View getStateViewRoot() {
        // The base class's loading, retry and content states are shown over this content layout.
        return mLlContent;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.tenant_info);
        mRvTenant.setLayoutManager(new LinearLayoutManager(this));
        // Turns off the list's own nested scrolling, so an enclosing scrolling parent handles the
        // scroll.
        mRvTenant.setNestedScrollingEnabled(false);
        mVerifyTenantPopup = new VerifyTenantPopup(this);
    }

    @Override
    protected void initData() {
        mHouseId = getIntent().getIntExtra(HOUSE_ID, 0);
        mAdapter = new TenantAdapter(mTenantList);
        mRvTenant.setAdapter(mAdapter);

        // Loading stays visible until getHouseDetail's callback switches to content or retry.
        mStateView.showLoading();
        getHouseDetail();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry only re-sends the detail request; its callback switches the state view
                // again.
                getHouseDetail();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before any dialog opens, because the dialog and popup listeners act on
                // this row later.
                mPosition = position;
                switch (view.getId()) {
                    case R.id.btn_delete:
                        // Deletion needs a confirm step; the loading dialog opens before the
                        // request, and both deleteTenant callbacks dismiss it.
                        DialogUtils.showAlertDialog(TenantInfoActivity.this, "确认删除该租户吗？", "取消", null, "删除",
                                new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        showLoadingDialog(R.string.loading);
                                        deleteTenant();
                                    }
                                }, true);
                        break;

                    case R.id.btn_apply:
                        // The popup's pass and reject buttons both act on the row stored in
                        // mPosition.
                        mVerifyTenantPopup.showPopupWindow();
                        break;
                }

            }
        });

        mVerifyTenantPopup.setOnPassClickListener(new VerifyTenantPopup.OnPassClickListener() {
            @Override
            public void onPassClick() {
                showLoadingDialog(R.string.loading);
                verifyTenant();
            }

            @Override
            public void onRejectClick() {
                // Rejecting sends the same delete request as the delete button, so a rejected
                // applicant is removed from the list.
                showLoadingDialog(R.string.loading);
                deleteTenant();
            }
        });
    }

    private void verifyTenant() {
        HttpParams params = new HttpParams();
        // Sends the tenant record id and the tenant's user id, plus the current user as ouid and
        // the house id.
        params.put("id", mTenantList.get(mPosition).id);
        params.put("uid", mTenantList.get(mPosition).uid);
        params.put("ouid", Utils.getUserId());
        params.put("hid", mHouseId);

        OkGo.<Object>post("https://api.community.example/api/users/houseCheck")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissLoadingDialog();
                        // Marks the row as approved (status 1) locally instead of reloading the
                        // house, then redraws the list.
                        mTenantList.get(mPosition).status = 1;
                        mAdapter.notifyDataSetChanged();

                        DialogUtils.showSuccessDialog(TenantInfoActivity.this, R.string.operate_success, null);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        UIUtils.showToast(msg);
                    }
                });
    }

    private void deleteTenant() {
        HttpParams params = new HttpParams();
        params.put("id", mTenantList.get(mPosition).id);
        params.put("uid", Utils.getUserId());
        params.put("hid", mHouseId);

        OkGo.<Object>post("https://api.community.example/api/users/houseDelUser")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissLoadingDialog();
                        // The removal also shrinks mTenantList, the list handed to the adapter, so
                        // the emptiness check below sees the new size.
                        mAdapter.remove(mPosition);
                        if (mTenantList.isEmpty()) {
                            // When the last tenant is deleted, the empty placeholder is shown.
                            mFlEmpty.setVisibility(View.VISIBLE);
                        }

                        DialogUtils.showSuccessDialog(TenantInfoActivity.this, R.string.operate_success, null);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        UIUtils.showToast(msg);
                    }
                });
    }

    private void getHouseDetail() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("id", mHouseId);

        OkGo.<HouseDetail>post("https://api.community.example/api/users/houseDetail")
                .params(params)
                .execute(new MyCallBack<HouseDetail>() {
                    @Override
                    public void onSuccess(HouseDetail houseDetail) {
                        mTvCommunityName.setText(houseDetail.communityName);
                        // Joins three house parts with dashes, e.g. numberName "3", unitName "2",
                        // houseName "501" give "3-2-501".
                        mTvHouse.setText(houseDetail.numberName + "-" + houseDetail.unitName + "-" + houseDetail.houseName);
                        // An empty image path falls back to the default avatar; both branches draw
                        // with corner radius 5.
                        if (TextUtils.isEmpty(houseDetail.myInfo.img)) {
                            GlideUtils.loadRoundCorner(TenantInfoActivity.this, 5, R.drawable.ic_default_avatar, mIvAvatar);
                        } else {
                            GlideUtils.loadRoundCorner(TenantInfoActivity.this, 5, Utils.getCompleteImgUrl(houseDetail.myInfo.img), mIvAvatar);
                        }
                        mTvName.setText(houseDetail.myInfo.name);
                        mTvIdentityPhone.setText(houseDetail.myInfo.role + " " + houseDetail.myInfo.phone);

                        // Both a null and an empty tenant list show the empty placeholder instead
                        // of the list.
                        if (houseDetail.tenantList == null || houseDetail.tenantList.isEmpty()) {
                            mFlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mFlEmpty.setVisibility(View.GONE);
                            mTenantList.clear();
                            mTenantList.addAll(houseDetail.tenantList);
                            // Switches the adapter to owner mode when the current user's role
                            // equals the fixed owner label.
                            mAdapter.isOwner(houseDetail.myInfo.role.equals("业主"));
                            mAdapter.notifyDataSetChanged();
                        }

                        // Content is shown on every successful response, with or without tenants.
                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed load shows the retry view, whose click calls getHouseDetail
                        // again.
                        mStateView.showRetry();
                        UIUtils.showToast(msg);
                    }
                });
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_F3F3F5;
    }

    @Override
    protected boolean hasStateView() {
        // Enables mStateView, which initData and initListener use.
        return true;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_tenant_info;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

}
