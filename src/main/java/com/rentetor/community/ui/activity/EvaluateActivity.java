/*
 * Lets the user write a review for each item of an order and publish all of them in one request.
 * initData reads the order id and a parcelable item list from the launching Intent and gives that
 * same list to EvaluateAdapter. The photo listener records which row opened the image picker, so
 * onActivityResult can store the chosen images on that item. Publishing runs checkContent, which
 * builds an EvaluateCommitEntity, uploads each item's images through uploadImgs, and calls
 * commitEvaluate once every upload has succeeded. If no item has images, it commits at once.
 */
package com.rentetor.community.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.EvaluateCommitEntity;
import com.rentetor.community.model.entity.OrderEntity;
import com.rentetor.community.model.event.OrderStatusChangedEvent;
import com.rentetor.community.ui.adapter.EvaluateAdapter;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价界面
 */
public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rv_commodity)
    RecyclerView mRvCommodity;
    /**
     * Replaced in initData by the list from the Intent. The adapter holds this same list, so
     * changes made to its items show in the rows after notifyDataSetChanged.
     */
    private List<OrderEntity.Order.Goods> mCommodityList = new ArrayList<>();
    private EvaluateAdapter mAdapter;
    /**
     * Row index last reported by the adapter's photo listener. onActivityResult writes the picker
     * result to the item at this index, so it must be set before the picker returns.
     */
    private int mPosition;
    /**
     * Built by checkContent with one data entry per item, in list order. Index i in data therefore
     * matches index i in mCommodityList and the key i in mMap.
     */
    private EvaluateCommitEntity mEntity;
    public static final String COMMODITY_LIST = "commodityList";
    public static final String ORDER_ID = "orderId";
    private int mOrderId;
    /**
     * Maps an item index to its images and holds only items with at least one image. Its size is
     * the number of uploads that must succeed before the commit.
     */
    private Map<Integer, List<LocalMedia>> mMap;
    /**
     * Counts successful uploads. For example, with 3 items where only items 0 and 2 have images,
     * mMap has 2 entries, so the second onSuccess raises this to 2 and starts the commit.
     */
    private int mIndex;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("评价");
        mTvRight.setText("发布");
        mTvRight.setTextColor(UIUtils.getColor(R.color.color_E33A00));
        mRvCommodity.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Falls back to 0 when the Intent carries no order id.
        mOrderId = getIntent().getIntExtra(ORDER_ID, 0);
        mCommodityList = getIntent().getParcelableArrayListExtra(COMMODITY_LIST);
        // Gives every item an empty, non-null image list, because checkContent calls isEmpty on
        // each one.
        for (OrderEntity.Order.Goods goods : mCommodityList) {
            goods.selectedImgs = new ArrayList<>();
        }
        mAdapter = new EvaluateAdapter(this, mCommodityList);
        mRvCommodity.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnPhotoClickListner(new EvaluateAdapter.OnPhotoClickListner() {
            @Override
            public void onClick(int position) {
                mPosition = position;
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
                checkContent();
                break;
        }
    }

    /**
     * Stops with a toast at the first item whose content is empty, so no request is sent unless
     * every item has text.
     */
    private void checkContent() {

        for (OrderEntity.Order.Goods goods : mCommodityList) {
            if (TextUtils.isEmpty(goods.content)) {
                UIUtils.showToast("有商品对应的评价内容为空,请检查");
                return;
            }
        }
        mEntity = new EvaluateCommitEntity();
        mEntity.user_id = Utils.getUserId();
        mEntity.order_id = mOrderId;
        mEntity.data = new ArrayList<>();
        // Builds the entries in list order, which keeps each entry's index equal to its item's
        // index in mCommodityList.
        for (int i = 0; i < mCommodityList.size(); i++) {
            EvaluateCommitEntity.Evaluate evaluate = new EvaluateCommitEntity.Evaluate();
            evaluate.goods_id = mCommodityList.get(i).goods_id;
            evaluate.content = mCommodityList.get(i).content;
            mEntity.data.add(evaluate);
        }
        mMap = new HashMap<>();
        showLoadingDialog(R.string.uploading_img);
        for (int i = 0; i < mCommodityList.size(); i++) {
            if (!mCommodityList.get(i).selectedImgs.isEmpty()) {
                mMap.put(i, mCommodityList.get(i).selectedImgs);
            }
        }
        mIndex = 0;
        // 没有图片需要上传时直接提交
        if (mMap.isEmpty()) {
            // Replaces the upload dialog with the committing dialog, since no upload will run.
            dismissLoadingDialog();
            showLoadingDialog(R.string.commiting);
            commitEvaluate();
            return;
        }
        // Starts one upload request per item with images, all at once. Their replies can arrive in
        // any order, so each result is stored by its position rather than appended.
        for (Map.Entry<Integer, List<LocalMedia>> entry : mMap.entrySet()) {
            uploadImgs(entry.getKey(), entry.getValue());
        }
    }

    private void uploadImgs(final int position, List<LocalMedia> imgs) {
        PostRequest<List<String>> request = OkGo.post("https://api.community.example/api/upload/uploadImgs");
        for (LocalMedia img : imgs) {
            // Sends every image under the same files[] key, using its compressed path rather than
            // its original path.
            request.params("files[]", new File(img.getCompressPath()));
        }
        request.execute(new MyCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> imgs) {
                // Puts the returned image list on the data entry at the same index as the item the
                // images came from.
                mEntity.data.get(position).imgs = imgs;
                mIndex++;
                if (mIndex == mMap.size()) {
                    dismissLoadingDialog();
                    showLoadingDialog(R.string.commiting);
                    commitEvaluate();
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                UIUtils.showToast(msg);
            }
        });
    }

    private void commitEvaluate() {
        HttpParams params = new HttpParams();
        // Serialises the whole entity with Gson and sends it as a single form field named json.
        params.put("json", new Gson().toJson(mEntity));
        PostRequest<Object> request = OkGo.post("https://api.community.example/api/users/orderComment").params(params);
        request.execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // Tells EventBus subscribers that the order status changed before the success
                // dialog appears. The screen closes only after the dialog is dismissed.
                EventBus.getDefault().post(new OrderStatusChangedEvent());
                DialogUtils.showSuccessDialog(EvaluateActivity.this, R.string.commit_success, new DialogUtils.SuccessDialogListener() {
                    @Override
                    public void afterDismiss() {
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                UIUtils.showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces the item's previous image list rather than adding to it.
                    mCommodityList.get(mPosition).selectedImgs = PictureSelector.obtainMultipleResult(data);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
