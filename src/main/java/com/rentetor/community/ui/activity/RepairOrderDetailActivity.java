/*
 * Loads one repair order by its id and fills the status, house, contact, appointment, repairer,
 * content and photo views. It also switches the rating section between editable, read-only and
 * hidden according to the status. getOrderDetail is the single load path, used at start, on retry
 * and after a rating is sent, and each call redraws every field through showDetail. A rating is
 * checked for stars and non-blank text before comment() posts it, and a success reloads the order.
 */
package com.rentetor.community.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.global.ApiConstants;
import com.rentetor.community.model.entity.RepairOrderDetail;
import com.rentetor.community.ui.adapter.RepairOrderImgAdapter;
import com.rentetor.community.ui.fragment.RepairOrderFragment;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One repair order with its photos; a finished order that is not rated yet can be rated here.
 */
public class RepairOrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_house)
    TextView mTvHouse;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.tv_deal_time)
    TextView mTvDealTime;
    @BindView(R.id.tv_repair_user)
    TextView mTvRepairUser;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;
    @BindView(R.id.ll_evaluate)
    LinearLayout mLlEvaluate;
    @BindView(R.id.rb_stars)
    RatingBar mRbStars;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.btn_commit)
    View mBtnCommit;

    /**
     * Read once from the intent; it is 0 when the extra is missing.
     */
    private int mOrderId;
    /**
     * Backs the photo adapter. It is refilled in place on each load, so reloads never stack old
     * photos.
     */
    private List<String> mImgList = new ArrayList<>();
    private RepairOrderImgAdapter mImgAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_repair_order_detail;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected View getStateViewRoot() {
        // The loading, retry and content states are shown in place of mLlContent.
        return mLlContent;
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
        mTvTitle.setText(R.string.repair_order_detail);
        // Photos are laid out three per row.
        mRvImg.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void initData() {
        mOrderId = getIntent().getIntExtra("orderId", 0);
        mImgAdapter = new RepairOrderImgAdapter(mImgList);
        mRvImg.setAdapter(mImgAdapter);
        // Content stays under the loading state until the first reply.
        mStateView.showLoading();
        getOrderDetail();
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getOrderDetail();
            }
        });
    }

    private void getOrderDetail() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("id", mOrderId);
        OkGo.<RepairOrderDetail>post(ApiConstants.REPAIR_ORDER_DETAIL)
                .params(params)
                .execute(new MyCallBack<RepairOrderDetail>() {
                    @Override
                    public void onSuccess(RepairOrderDetail detail) {
                        showDetail(detail);
                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);
                        mStateView.showRetry();
                    }
                });
    }

    private void showDetail(RepairOrderDetail detail) {
        // Only four status values are matched. Any other value leaves mTvStatus with its previous
        // text, or with the layout's text on the first load.
        switch (detail.status) {
            case RepairOrderFragment.TYPE_WAIT:
                mTvStatus.setText("待接单");
                break;
            case RepairOrderFragment.TYPE_ACCEPT:
                mTvStatus.setText("已接单");
                break;
            case RepairOrderFragment.TYPE_FINISH:
                mTvStatus.setText("已完成");
                break;
            case RepairOrderFragment.TYPE_EVALATED:
                mTvStatus.setText("已评价");
                break;
        }
        mTvHouse.setText(detail.house);
        mTvUser.setText(detail.user + " " + detail.phone);
        mTvDealTime.setText("预约时间：" + detail.dealTime);
        mTvContent.setText(detail.maincontent);
        // A repairer name marks the order as taken. The repairer text is set either way but is
        // shown only when a name exists.
        boolean accepted = !TextUtils.isEmpty(detail.repairUser);
        mTvRepairUser.setVisibility(accepted ? View.VISIBLE : View.GONE);
        mTvRepairUser.setText("维修人员：" + detail.repairUser + " " + detail.repairPhone);

        mImgList.clear();
        // images is a comma-separated list, so "a.jpg,b.jpg" becomes two entries, each turned into
        // a full URL. An empty or null string leaves no photos.
        if (!TextUtils.isEmpty(detail.images)) {
            for (String img : detail.images.split(",")) {
                mImgList.add(Utils.getCompleteImgUrl(img));
            }
        }
        mImgAdapter.notifyDataSetChanged();

        // A finished order is rated here; a rated one shows its rating.
        boolean canRate = detail.status == RepairOrderFragment.TYPE_FINISH;
        mLlEvaluate.setVisibility(canRate || detail.status == RepairOrderFragment.TYPE_EVALATED ? View.VISIBLE : View.GONE);
        // Editable only while rateable. TYPE_FINISH gives live stars, an enabled comment box and
        // the commit button; TYPE_EVALATED gives read-only stars and text; any other status hides
        // the section.
        mRbStars.setIsIndicator(!canRate);
        mEtComment.setEnabled(canRate);
        mBtnCommit.setVisibility(canRate ? View.VISIBLE : View.GONE);
        // Stored values are loaded only when the order is not rateable, so a finished order keeps
        // whatever the user has entered across reloads.
        if (!canRate) {
            mRbStars.setRating(detail.stars);
            mEtComment.setText(detail.comment);
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // getRating() is 0 until a star is picked, so this blocks a rating with no stars.
                if (mRbStars.getRating() == 0) {
                    UIUtils.showToast("请选择评分");
                    return;
                }
                // Whitespace alone counts as empty, since the text is trimmed first.
                if (TextUtils.isEmpty(mEtComment.getText().toString().trim())) {
                    UIUtils.showToast("请输入评价内容");
                    return;
                }
                // The loading dialog opens before the request; both callbacks in comment() close
                // it.
                showLoadingDialog(R.string.commiting);
                comment();
                break;
        }
    }

    private void comment() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("id", mOrderId);
        // RatingBar gives a float and the cast drops any fraction, so 3.5 stars is sent as 3.
        params.put("stars", (int) mRbStars.getRating());
        params.put("comment", mEtComment.getText().toString().trim());
        OkGo.<Object>post(ApiConstants.REPAIR_COMMENT)
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        DialogUtils.showSuccessDialog(RepairOrderDetailActivity.this, R.string.commit_success, null);
                        // Reloading picks up the order's new status from the server, and
                        // showDetail redraws the rating section to match.
                        getOrderDetail();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the input stays in place, so the user can press commit again.
                        dismissLoadingDialog();
                        UIUtils.showToast(msg);
                    }
                });
    }
}
