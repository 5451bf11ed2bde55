/*
 * Collects a refund request for one order: it shows the ordered goods and prices passed in the
 * launching intent, takes a reason and a description, lets the user lower the refund amount, and
 * lets the user attach up to three album images. On submit, checkContent checks the two text
 * fields, then either uploads the selected images first and submits with the returned URLs, or
 * submits straight away. mSelectedImgs is shared by the photo adapter, the album picker and the
 * upload, while mImgList holds the uploaded URLs that commit joins. A successful submit posts an
 * OrderStatusChangedEvent and closes the screen once the success dialog is dismissed.
 */
package com.rentetor.community.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.global.Constants;
import com.rentetor.community.listener.PermissionListener;
import com.rentetor.community.model.event.OrderStatusChangedEvent;
import com.rentetor.community.ui.adapter.OrderCommodityAdapter;
import com.rentetor.community.ui.adapter.PhotoSelectorAdapter;
import com.rentetor.community.ui.widget.FullyGridLayoutManager;
import com.rentetor.community.ui.widget.TextWatcherWrapper;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.EditTextUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.PhotoUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RequestRefundActivity extends BaseActivity implements PhotoSelectorAdapter.onAddPicClickListener {

    /**
     * Intent extra keys read in initData: the commodity list as a parcelable array list, the order
     * id as an int, and the freight and total price as strings.
     */
    public static final String COMMODITY_LIST = "commodityList";
    public static final String ORDER_ID = "orderId";
    public static final String FRIEGHT = "frieght";
    public static final String TOTAL_PRICE = "totalPrice";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_refund_reason)
    EditText mEtRefundReason;
    @BindView(R.id.tv_reason_letter_count)
    TextView mTvReasonLetterCount;
    @BindView(R.id.tv_refund_amount)
    TextView mTvRefundAmount;
    @BindView(R.id.tv_max_refund_amount)
    TextView mTvMaxRefundAmount;
    @BindView(R.id.tv_logistics_fee)
    TextView mTvLogisticsFee;
    @BindView(R.id.et_information)
    EditText mEtInformation;
    @BindView(R.id.tv_info_letter_count)
    TextView mTvInfoLetterCount;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;
    @BindView(R.id.rv_commodity)
    RecyclerView mRvCommodity;

    private PhotoSelectorAdapter mPhotoAdapter;
    /**
     * Images picked in the album; onActivityResult replaces this with a new list object, so the
     * adapter has to be pointed at it again there.
     */
    private List<LocalMedia> mSelectedImgs = new ArrayList<>();
    /**
     * URLs returned by the image upload, which commit joins into the moreimages parameter.
     */
    private List<String> mImgList = new ArrayList<>();
    private int mOrderId;
    /**
     * Upper bound for the refund amount, parsed as a double whenever the amount dialog is
     * confirmed.
     */
    private String mTotalPrice;

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.request_refund);

        mRvCommodity.setNestedScrollingEnabled(false);
        mRvImg.setNestedScrollingEnabled(false);

        mRvCommodity.setLayoutManager(new LinearLayoutManager(this));
        // Three columns, matching the maximum of three images set on the adapter below.
        mRvImg.setLayoutManager(new FullyGridLayoutManager(this, 3));

        mPhotoAdapter = new PhotoSelectorAdapter(this, this);
        // The adapter gets the same list object that checkContent tests and the upload iterates.
        mPhotoAdapter.setList(mSelectedImgs);
        mPhotoAdapter.setSelectMax(3);

        mRvImg.setAdapter(mPhotoAdapter);

        mRvImg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 10dp gap to the right of every image cell.
                outRect.right = UIUtils.dip2Px(10);
            }
        });
    }

    @Override
    protected void initData() {
        ArrayList commodityLsit = getIntent().getParcelableArrayListExtra(COMMODITY_LIST);
        mRvCommodity.setAdapter(new OrderCommodityAdapter(commodityLsit));

        // Falls back to 0 when the caller sets no order id.
        mOrderId = getIntent().getIntExtra(ORDER_ID, 0);
        String frieght = getIntent().getStringExtra(FRIEGHT);
        mTotalPrice = getIntent().getStringExtra(TOTAL_PRICE);

        mTvMaxRefundAmount.setText("￥" + mTotalPrice);
        mTvLogisticsFee.setText(", 含发货运费 ￥" + frieght);
        // The refund amount starts at the full total price; commit sends this view's text as
        // shop_money, so it is the only place the amount is held.
        mTvRefundAmount.setText(mTotalPrice);
    }

    @Override
    protected void initListener() {
        mEtRefundReason.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200, for example "37/200"; the counter does not
                // cut off longer input.
                mTvReasonLetterCount.setText(s.length() + "/200");
            }
        });

        mEtInformation.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvInfoLetterCount.setText(s.length() + "/200");
            }
        });

        mPhotoAdapter.setOnItemClickListener(new PhotoSelectorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Rebuilds the compressed paths on each tap so the viewer's index matches the
                // tapped position in the current selection.
                List<String> imgList = new ArrayList<>();
                for (LocalMedia localMedia : mSelectedImgs) {
                    imgList.add(localMedia.getCompressPath());
                }
                UIUtils.startBigImageActivity(RequestRefundActivity.this, imgList, position);
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_request_refund;
    }

    @OnClick({R.id.iv_back, R.id.tv_refund_amount, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_refund_amount:
                showRefundAmountDialog();
                break;
            case R.id.btn_commit:
                checkContent();
                break;
        }
    }

    /**
     * Checks the reason before the description, and the first empty field stops with a toast; only
     * after both pass does it pick the upload path or the direct submit.
     */
    private void checkContent() {
        if (TextUtils.isEmpty(mEtRefundReason.getText())) {
            UIUtils.showToast("请输入退款原因");
            return;
        }
        if (TextUtils.isEmpty(mEtInformation.getText())) {
            UIUtils.showToast("请输入描述");
            return;
        }
        if (!mSelectedImgs.isEmpty()) {
            showLoadingDialog(R.string.uploading_img);
            uploadImgs();
        } else {
            showLoadingDialog(R.string.commiting);
            commit();
        }
    }

    private void uploadImgs() {
        // drop urls left over from an earlier attempt that failed to commit
        mImgList.clear();
        PostRequest<List<String>> request = OkGo.post("https://api.community.example/api/upload/uploadImgs");
        for (LocalMedia media : mSelectedImgs) {
            // Every image goes under the same key "files[]", one part per file in selection order.
            request.params("files[]", new File(media.getCompressPath()));
        }

        request.execute(new MyCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                // Swaps the upload dialog for the submit dialog before chaining into commit. On
                // error nothing is submitted, and the selection is kept, so the next tap uploads
                // all the images again.
                dismissLoadingDialog();
                mImgList.addAll(response);
                showLoadingDialog(R.string.commiting);
                commit();
            }

            @Override
            public void onError(int statusCode, String msg) {
                dismissLoadingDialog();
                UIUtils.showToast(msg);
            }
        });
    }

    /**
     * Builds the refund form from the current UI state; shop_money is the text of the amount view,
     * so it is whatever showRefundAmountDialog last wrote there.
     */
    private void commit() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("orderId", mOrderId);
        params.put("shop_money", mTvRefundAmount.getText().toString());
        params.put("desc", mEtRefundReason.getText().toString());
        params.put("moredesc", mEtInformation.getText().toString());
        if (mImgList.isEmpty()) {
            params.put("moreimages", "");
        } else {
            // Joins the URLs with commas, for example ["a","b","c"] gives "a,b,c"; with no images,
            // moreimages is sent as an empty string.
            String moreImages = "";
            for (int i = 0; i < mImgList.size(); i++) {
                if (i == 0) {
                    moreImages += mImgList.get(i);
                } else {
                    moreImages = moreImages + "," + mImgList.get(i);
                }
            }
            params.put("moreimages", moreImages);
        }

        OkGo.<Object>post("https://api.community.example/api/order/refundGoods")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        dismissLoadingDialog();
                        // Notifies EventBus subscribers that the order status changed before the
                        // success dialog is shown.
                        EventBus.getDefault().post(new OrderStatusChangedEvent());
                        DialogUtils.showSuccessDialog(RequestRefundActivity.this, R.string.commit_success, new DialogUtils.SuccessDialogListener() {
                            @Override
                            public void afterDismiss() {
                                // The screen closes only after the success dialog has been
                                // dismissed.
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int statusCode, String msg) {
                        dismissLoadingDialog();
                        UIUtils.showToast(msg);
                    }
                });
    }

    /**
     * Opens an edit dialog to change the refund amount; Cancel just closes it, and OK checks the
     * value against mTotalPrice before writing it back.
     */
    private void showRefundAmountDialog() {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder
                .setPlaceholder("在此输入退款金额")
                .setTitle("修改金额")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        if (TextUtils.isEmpty(builder.getEditText().getText())) {
                            UIUtils.showToast("请输入退款金额");
                            return;
                        }
                        // For example, with a total of "99.00", entering 120 shows "最大退款金额为99.0"
                        // and keeps the dialog open, while entering 50 closes it and sets the
                        // amount text to "50.0", because a double is turned into text.
                        double refundAmount = Double.parseDouble(builder.getEditText().getText().toString());
                        double maxRefundAmount = Double.parseDouble(mTotalPrice);
                        if (refundAmount > maxRefundAmount) {
                            UIUtils.showToast("最大退款金额为" + maxRefundAmount);
                        } else {
                            dialog.dismiss();
                            mTvRefundAmount.setText(refundAmount + "");

                        }
                    }
                })
                .show();

        // Prefills the current amount with the cursor at its end; this and the money filter are
        // applied after show() has been called.
        builder.getEditText().setText(mTvRefundAmount.getText().toString());
        builder.getEditText().setSelection(builder.getEditText().getText().toString().length());
        EditTextUtils.addMoneyFilter(builder.getEditText());
    }

    @Override
    public void onAddPicClick() {
        requestRuntimePermission(Constants.ALBUM_PERMISSION, new PermissionListener() {
            @Override
            public void onGranted() {
                // Hands the picker the current selection and the same limit of three images.
                PhotoUtils.openAlbumMutiple(RequestRefundActivity.this, mSelectedImgs, 3, true, false);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                // Each denied permission shows its own toast, so a denied read and a denied write
                // storage permission show the storage message twice.
                for (String permission : deniedPermission) {
                    switch (permission) {
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                            UIUtils.showToast(getString(R.string.sdcard_permission_denied));
                            break;
                        case Manifest.permission.CAMERA:
                            UIUtils.showToast(getString(R.string.camera_permission_denied));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the album picker is handled, and its result replaces the whole
        // selection.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // result of the album picker
                    case PictureConfig.CHOOSE_REQUEST:
                        mSelectedImgs = PictureSelector.obtainMultipleResult(data);
                        mPhotoAdapter.setList(mSelectedImgs);
                        mPhotoAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean useBlackStatusText() {
        // Dark status bar text, to stay readable over the white status bar color below.
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
}
