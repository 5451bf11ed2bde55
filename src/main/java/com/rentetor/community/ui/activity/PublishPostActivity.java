/*
 * Screen for composing and publishing a community post of one of three kinds (plain, help or
 * second-hand), picked by the integer extra under POST_TYPE. initData shapes the form for that
 * kind. The publish click runs checkContent, which validates the text, tags and second-hand fields
 * and builds mTag. If pictures were chosen, uploadImgs sends their compressed files first and
 * stores the returned addresses in mImgList before calling publishPost. Otherwise mImgList is
 * cleared and publishPost runs at once. mSelectedImgs is shared by the photo adapter, the album
 * picker, the preview click and the upload, and is replaced each time the picker returns.
 */
package com.rentetor.community.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.global.Constants;
import com.rentetor.community.listener.PermissionListener;
import com.rentetor.community.ui.adapter.PhotoSelectorAdapter;
import com.rentetor.community.ui.dialog.ChooseItemDialog;
import com.rentetor.community.ui.widget.FullyGridLayoutManager;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.EditTextUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.PhotoUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity is its own photo adapter's add-picture listener, so tapping the add cell runs
 * onAddPicClick.
 */
public class PublishPostActivity extends BaseActivity implements PhotoSelectorAdapter.onAddPicClickListener {

    /**
     * Kind codes are sent as the request's type field. Any other value, such as the default 0 when
     * the extra is missing, matches no case and leaves the type label and second-hand section as
     * the layout sets them.
     */
    public static final int TYPE_POST = 1;
    public static final int TYPE_HELP = 2;
    public static final int TYPE_SECOND_HAND = 4;
    public static final String POST_TYPE = "postType";
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.et_tag)
    EditText mEtTag;
    @BindView(R.id.switch_can_see)
    Switch mSwitchCanSee;
    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.et_catgory)
    EditText mEtCatgory;
    @BindView(R.id.tv_degree)
    TextView mTvDegree;
    @BindView(R.id.ll_second_hand)
    LinearLayout mLlSecondHand;
    /**
     * Mirrors the switch and is sent as dis: 1 when on, 0 otherwise.
     */
    private boolean isSwitchOpen;
    private int mType;
    private ChooseItemDialog mDegreeDialog;
    private String[] mDegreeStrs = {"全新", "九成新", "六成新", "较旧"};
    /**
     * 1-based index into mDegreeStrs, set by the degree dialog. It stays 0 until an item is
     * confirmed.
     */
    private int mDegree;
    private PhotoSelectorAdapter mPhotoAdapter;
    /**
     * Replaced, not added to, by onActivityResult, so the adapter must be handed the new list each
     * time.
     */
    private List<LocalMedia> mSelectedImgs = new ArrayList<>();
    //上传成功后返回的图片地址
    private List<String> mImgList = new ArrayList<>();
    /**
     * Comma-joined tag string built by checkContent and sent as label.
     */
    private String mTag;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_publish_post;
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
        // Three columns, matching the limit of three pictures set on the adapter and in the album
        // picker.
        mRvImg.setLayoutManager(new FullyGridLayoutManager(this, 3));
        mPhotoAdapter = new PhotoSelectorAdapter(this, this);
        mPhotoAdapter.setList(mSelectedImgs);
        mPhotoAdapter.setSelectMax(3);
        mRvImg.setAdapter(mPhotoAdapter);
        //设置分隔线
        mRvImg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //右偏移15dp
                outRect.right = UIUtils.dip2Px(15);
            }
        });
    }

    @Override
    protected void initData() {

        mType = getIntent().getIntExtra(POST_TYPE, 0);
        switch (mType) {

            case TYPE_POST:
                mTvType.setVisibility(View.GONE);
                mLlSecondHand.setVisibility(View.GONE);
                break;
            case TYPE_HELP:
                mTvType.setVisibility(View.VISIBLE);
                mTvType.setText("#互助");
                mLlSecondHand.setVisibility(View.GONE);
                break;
            case TYPE_SECOND_HAND:
                mTvType.setVisibility(View.VISIBLE);
                mTvType.setText("#二手");
                mLlSecondHand.setVisibility(View.VISIBLE);
                break;
        }

        //将输入类型设置为小数
        mEtAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //设置小数位数限制
        EditTextUtils.afterDotTwo(mEtAmount);

        mSwitchCanSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                isSwitchOpen = isChecked;
            }
        });

        // initListener uses mDegreeDialog, so this construction must already have run when
        // listeners are attached.
        mDegreeDialog = new ChooseItemDialog(this, "新旧程度 ");
        mDegreeDialog.setData(Arrays.asList(mDegreeStrs));
    }

    @Override
    protected void initListener() {
        //设置选择器的回调
        mDegreeDialog.setOnConfirmClickListener(new ChooseItemDialog.OnConfirmClickListener() {
            @Override
            public void onClick(String itemName, int position) {
                // An empty name means nothing was picked, and the dialog stays open.
                if (TextUtils.isEmpty(itemName)) {

                    UIUtils.showToast("请选择新旧程度");
                } else {

                    mTvDegree.setText(itemName);
                    // Position is 0-based while the stored value is 1-based: confirming the third
                    // entry (position 2) stores 3.
                    mDegree = position + 1;
                    mDegreeDialog.dismiss();
                }
            }
        });
        mPhotoAdapter.setOnItemClickListener(new PhotoSelectorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // The preview shows the compressed paths, the same files the upload later sends,
                // starting at the tapped position.
                List<String> imgUrls = new ArrayList<>();
                //调用压缩后的路径
                for (LocalMedia localMedia : mSelectedImgs) {

                    imgUrls.add(localMedia.getCompressPath());
                }
                UIUtils.startBigImageActivity(PublishPostActivity.this, imgUrls, position);
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.btn_publish, R.id.ll_degree})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_close:

                finish();
                break;
            case R.id.btn_publish:
                //1.检查数据是否都为空（是否都符合规范）
                checkContent();
                //2.没有问题，开始上传图片
                break;
            case R.id.ll_degree:

                mDegreeDialog.show();
                break;
        }
    }

    /**
     * Each failed check shows a toast and returns, so no request is sent. The order of checks is
     * content, then tags, then second-hand fields, so only the first problem is reported.
     */
    private void checkContent() {

        String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(content)) {

            UIUtils.showToast("请输入内容");
            return;
        }

        // The default is the kind's own label, used when the tag box is empty. Kinds other than
        // help and second-hand get an empty string.
        mTag = mType == TYPE_HELP ? "#互助" : mType == TYPE_SECOND_HAND ? "#二手" : "";
        if (!TextUtils.isEmpty(mEtTag.getText())) {

            String tag = mEtTag.getText().toString().trim();
            // Quick count before parsing. '#a #b' splits into three pieces: the empty text before
            // the first #, then 'a ' and 'b'. So more than six pieces means more than five #
            // marks.
            if (tag.split("#").length > 6) {

                UIUtils.showToast("最多5个标签");
                return;
            }

            // The leading space lets a tag at the very start match ' #'. Tracing '#a #b': ' #a #b'
            // splits into '', 'a', 'b'. Index 0 holds text before the first tag and is skipped, so
            // temp becomes '#a #b ' and then '#a,#b'.
            String[] tagArr = (" " + tag).split(" #");
            String temp = "";
            for (int i = 1; i < tagArr.length; i++) {

                String item = tagArr[i].trim();
                // The length counts the trimmed tag text without its #.
                if (item.length() > 10) {

                    UIUtils.showToast("每个标签限制10个字符");
                    return;
                }
                //每一项用#和" "包裹起来
                temp = temp + "#" + item + " ";
            }
            //字符串去除左右的空格，并将中间的空格用逗号代替
            temp = temp.trim().replace(" ", ",");

            // For a kind outside these three cases, mTag keeps the value set above and the typed
            // tags are dropped.
            switch (mType) {


                case TYPE_POST:
                    //标签限制5个
                    mTag = temp;
                    // tagArr holds one leading piece plus one entry per tag, so six entries means
                    // five tags, the most allowed here.
                    if (tagArr.length > 6) {

                        UIUtils.showToast("最多5个标签");
                        return;
                    }
                    break;
                case TYPE_HELP:

                    // The kind label takes one of the five slots, so only four typed tags are
                    // allowed, which means tagArr may have at most five entries.
                    mTag = "#互助" + "," + temp;
                    //标签限制5个
                    if (tagArr.length > 5) {

                        UIUtils.showToast("最多5个标签");
                        return;
                    }
                    break;
                case TYPE_SECOND_HAND:

                    // Same four-tag limit as help, with the second-hand label placed first.
                    mTag = "#二手" + "," + temp;
                    //标签限制5个
                    if (tagArr.length > 5) {

                        UIUtils.showToast("最多5个标签");
                        return;
                    }
                    break;
            }
        }
        // Second-hand posts also need a price, a category and a degree. The degree check reads the
        // label text that the dialog's confirm fills in.
        if (mType == TYPE_SECOND_HAND) {

            String amount = mEtAmount.getText().toString();
            String category = mEtCatgory.getText().toString();
            String degree = mTvDegree.getText().toString();
            if (TextUtils.isEmpty(amount)) {

                UIUtils.showToast("请输入商品价格");
                return;
            }

            if (TextUtils.isEmpty(category)) {

                UIUtils.showToast("请输入商品分类");
                return;
            }

            if (TextUtils.isEmpty(degree)) {

                UIUtils.showToast("请选择新旧程度");
                return;
            }
        }

        // With pictures, the loading text switches from uploading to committing between the two
        // requests. Without pictures, addresses left from an earlier upload are cleared so none
        // are sent.
        if (!mSelectedImgs.isEmpty()) {

            showLoadingDialog(R.string.uploading_img);
            uploadImgs();
        } else {

            mImgList.clear();
            showLoadingDialog(R.string.commiting);
            publishPost();
        }
    }

    private void uploadImgs() {

        // Every selected picture's compressed file goes under the repeated field files[] in one
        // request. On success the returned list replaces mImgList and publishing follows. On error
        // the message is shown and nothing is published.
        PostRequest postRequest = OkGo.<List<String>>post("https://api.backend.example/api/upload/uploadImgs");
        for (LocalMedia localMedia : mSelectedImgs) {

            postRequest.params("files[]", new File(localMedia.getCompressPath()));
        }
        postRequest.execute(new MyCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {

                dismissLoadingDialog();
                mImgList.clear();
                mImgList.addAll(data);

                showLoadingDialog(R.string.commiting);
                publishPost();
            }

            @Override
            public void onError(int code, String msg) {

                dismissLoadingDialog();
                UIUtils.showToast(msg);
            }
        });
    }

    private void publishPost() {

        // Built from the current field values and mImgList, and relies on checkContent having set
        // mTag.
        HttpParams params = new HttpParams();
        params.put("type", mType);
        params.put("intro", mEtContent.getText().toString());
        if (mImgList.isEmpty()) {

            params.put("images", "");
        } else {

            // Joins the addresses with commas: [a, b, c] gives 'a,b,c'.
            String temp = "";
            for (int i = 0; i < mImgList.size(); i++) {

                if (i == 0) {

                    temp += mImgList.get(i);
                } else {

                    temp += ("," + mImgList.get(i));
                }
            }
            params.put("images", temp);
        }
        params.put("cid", Utils.getUser().communitys_id);
        params.put("uid", Utils.getUserId());
        params.put("label", mTag);
        params.put("dis", isSwitchOpen ? 1 : 0);
        //价格、新旧程度和分类，只有二手提交
        if (mType == TYPE_SECOND_HAND) {

            params.put("price", mEtAmount.getText().toString().trim());
            // Sent as the 1-based degree value set by the dialog callback.
            params.put("newtype", mDegree);
            params.put("cname", mEtCatgory.getText().toString().trim());
        }

        PostRequest<Object> postRequest = OkGo.post("https://api.backend.example/api/rent/addInfo")
                .params(params);
        postRequest.execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {

                dismissLoadingDialog();
                // The screen closes only after the success dialog is dismissed, so the
                // confirmation is seen first.
                DialogUtils.showSuccessDialog(PublishPostActivity.this, R.string.publish_success, new DialogUtils.SuccessDialogListener() {
                    @Override
                    public void afterDismiss() {
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the form stays filled for a retry. The next publish click uploads the
                // pictures again, replacing mImgList.
                dismissLoadingDialog();
                UIUtils.showToast(msg);
            }
        });
    }

    @Override
    public void onAddPicClick() {
        //先申请权限
        requestRuntimePermission(Constants.ALBUM_PERMISSION, new PermissionListener() {
            @Override
            public void onGranted() {

                //允许申请权限，打开PictureSelector
                PhotoUtils.openAlbumMutiple(PublishPostActivity.this, mSelectedImgs, 3, true, false);

            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // One toast per denied permission, so denying both storage permissions shows the
                // storage message twice.
                for (String permission : deniedPermissions) {
                    switch (permission) {

                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:

                            UIUtils.showToast(getString(R.string.sdcard_permission_denied));
                            break;
                        case Manifest.permission.CAMERA:

                            UIUtils.showToast(getString(R.string.camera_permission_denied));
                            break;
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed album pick is handled, so a cancel leaves the earlier selection
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {


            // The result replaces mSelectedImgs, so the adapter is given the new list before the
            // refresh.
            mSelectedImgs = PictureSelector.obtainMultipleResult(data);
            mPhotoAdapter.setList(mSelectedImgs);
            mPhotoAdapter.notifyDataSetChanged();
        }
    }
}
