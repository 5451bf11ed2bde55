/*
 * Lets the user publish a new commodity for their shop or, when started with the edit flag, edit
 * an existing one, collecting name, description, up to three photos, price, category and stock. In
 * edit mode initData fills the form from the passed commodity and fetches the shop's categories to
 * show the current category's name; otherwise the category arrives as an event after the category
 * row is tapped. Submitting runs checkContent, which validates the fields and splits photos into
 * kept remote paths and new local files. New files are uploaded first and their returned paths
 * appended to mImgList, then PublishCommodity posts the form to the add or edit endpoint.
 */
package com.rentetor.community.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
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
import com.rentetor.community.model.entity.CommodityCategory;
import com.rentetor.community.model.entity.CommodityExternalEntity;
import com.rentetor.community.model.event.ChooseCategoryEvent;
import com.rentetor.community.model.event.CommodityChangeEvent;
import com.rentetor.community.ui.adapter.PhotoSelectorAdapter;
import com.rentetor.community.ui.widget.FullyGridLayoutManager;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.PhotoUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 发布/编辑商品
 */

public class PublishCommodityActivity extends BaseActivity implements PhotoSelectorAdapter.onAddPicClickListener {

    /**
     * Intent extra keys: IS_EDIT is a boolean that switches to edit mode, and COMMODITY carries
     * the serializable commodity; a caller setting IS_EDIT must also put COMMODITY, because
     * initData reads its fields directly.
     */
    public static final String IS_EDIT = "isEdit";
    public static final String COMMODITY = "commodity";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.tv_category_name)
    TextView mTvCategoryName;
    @BindView(R.id.et_quantity)
    EditText mEtQuantity;
    @BindView(R.id.sv_content)
    ScrollView mSvContent;
    private boolean isEdit;
    /**
     * Sent as cid; set from the edited commodity or from a ChooseCategoryEvent, and stays 0 until
     * one of them arrives.
     */
    private int mCategoryId;
    private PhotoSelectorAdapter mPhotoAdapter;
    /**
     * Backing list of the photo grid, holding full remote URLs for edit-mode images and local
     * picks from the album; onActivityResult swaps in a new instance, so the adapter is re-pointed
     * there.
     */
    private List<LocalMedia> mSelectedImgs = new ArrayList<>();
    /**
     * Compressed local file paths still to upload, cleared and rebuilt on each submit attempt.
     */
    private List<String> mImgPathList = new ArrayList<>();
    /**
     * Server-relative image paths to send; kept remote images are added in checkContent and
     * uploaded ones appended afterwards, so kept images come first and the first entry becomes the
     * cover.
     */
    private List<String> mImgList = new ArrayList<>();
    private CommodityExternalEntity.Commodity mCommodity;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_publish_commodity;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected View getStateViewRoot() {
        return mSvContent;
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
        mTvRight.setText(R.string.confirm_publish);
        mTvRight.setTextColor(UIUtils.getColor(R.color.color_E33A00));
        // Three columns match the limit of 3 set below and the 3 passed to the album picker in
        // onAddPicClick.
        mRvImg.setLayoutManager(new FullyGridLayoutManager(this, 3));
        mPhotoAdapter = new PhotoSelectorAdapter(this, this);
        // The adapter holds this same list instance, so the items added in initData only need
        // notifyDataSetChanged.
        mPhotoAdapter.setList(mSelectedImgs);
        mPhotoAdapter.setSelectMax(3);
        mRvImg.setAdapter(mPhotoAdapter);
    }

    @Override
    protected void initData() {
        // Registered before any category event can arrive, and undone in onDestroy.
        registerEventBus(this);
        Intent intent = getIntent();
        isEdit = intent.getBooleanExtra(IS_EDIT, false);
        if (isEdit) {
            mTvTitle.setText(R.string.edit_commodity);
            mTvRight.setText("确认保存");
            mCommodity = (CommodityExternalEntity.Commodity) getIntent().getSerializableExtra(COMMODITY);
            mCategoryId = mCommodity.goodscategory_id;
            mEtName.setText(mCommodity.name);
            mEtDesc.setText(mCommodity.content);
            String imgs = mCommodity.images;
            if (!TextUtils.isEmpty(imgs)) {
                // Stored images are a comma-separated list of relative paths; each is expanded to
                // a full URL, which lets checkContent later spot it by its http prefix and strip
                // the host off again, e.g. "a.jpg,b.jpg" yields two grid items.
                String[] imgArr = imgs.split(",");
                for (String url : imgArr) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(Utils.getCompleteImgUrl(url));
                    mSelectedImgs.add(localMedia);
                }
                mPhotoAdapter.notifyDataSetChanged();
            }
            mEtPrice.setText(mCommodity.money);
            mEtQuantity.setText(mCommodity.num + "");
            // Only edit mode fetches categories, because the shown name is found by matching
            // mCategoryId against the shop's category list.
            mStateView.showLoading();
            getCategoryList();
        } else {
            mTvTitle.setText(R.string.publish_commodity);
        }
    }

    /**
     * Sets both the shown name and the cid value; checkContent tests the shown name, so the two
     * must change together.
     */
    @Subscribe
    public void onChooseCategoryEvent(ChooseCategoryEvent event) {
        mTvCategoryName.setText(event.categoryName);
        mCategoryId = event.categoryId;
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getCategoryList();
            }
        });
        mPhotoAdapter.setOnItemClickListener(new PhotoSelectorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview prefers a compressed local file when one exists and otherwise uses
                // the path, which for edit-mode images is the full URL; the list keeps grid order
                // so position still points at the tapped image.
                List<String> imgUrls = new ArrayList<>();
                for (LocalMedia localMedia: mSelectedImgs){
                    String url = localMedia.getPath();
                    String compressPath = localMedia.getCompressPath();
                    if (!TextUtils.isEmpty(compressPath)){
                        url = compressPath;
                    }
                    imgUrls.add(url);
                }
                UIUtils.startBigImageActivity(PublishCommodityActivity.this, imgUrls, position);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_category, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                checkContent();
                break;
            case R.id.ll_category:
                // Opens the category screen in choose mode; the choice comes back through
                // onChooseCategoryEvent, not onActivityResult.
                Intent intent = new Intent(this, CategoryManageActivity.class);
                intent.putExtra("isChooseCategory", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetches the current user's shop categories and shows the name of the one whose id equals
     * mCategoryId; if none matches, the name stays empty and checkContent will ask for a category.
     * On failure the state view shows retry, whose click calls this method again.
     */
    private void getCategoryList() {
        HttpParams params = new HttpParams();
        params.put("sid", Utils.getUser().shop_id);
        OkGo.<List<CommodityCategory>>post("https://api.community.example/api/shop/goodscategory")
                .params(params)
                .execute(new MyCallBack<List<CommodityCategory>>() {
                    @Override
                    public void onSuccess(List<CommodityCategory> categories) {
                        if (categories.isEmpty()) {
                            mStateView.showContent();
                            return;
                        }
                        for (CommodityCategory category: categories){
                            if (category.id == mCategoryId){
                                mTvCategoryName.setText(category.name);
                            }
                        }
                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        UIUtils.showToast(msg);
                        mStateView.showRetry();
                    }
                });
    }

    /**
     * Checks fields in order and stops at the first failure with a toast. The image lists are
     * rebuilt before price, category and stock are checked, and are cleared again on the next
     * attempt. Stock must parse as an integer greater than 0.
     */
    private void checkContent() {
        if (TextUtils.isEmpty(mEtName.getText())) {
            UIUtils.showToast("请输入商品名称");
            return;
        }
        if (TextUtils.isEmpty(mEtDesc.getText())) {
            UIUtils.showToast("请输入商品详情说明");
            return;
        }
        if (mSelectedImgs.isEmpty()) {
            UIUtils.showToast("请选择上传商品图片");
            return;
        }
        mImgPathList.clear();
        mImgList.clear();
        for (LocalMedia localMedia : mSelectedImgs) {
            // Remote items become server-relative paths by removing the host prefix, e.g. host +
            // "/up/a.jpg" gives "/up/a.jpg"; local picks contribute their compressed path for
            // upload.
            if (localMedia.getPath().startsWith("http")){
                String imgUrl = localMedia.getPath().replace("https://api.community.example", "");
                mImgList.add(imgUrl);
            }else {
                mImgPathList.add(localMedia.getCompressPath());
            }
        }
        if (TextUtils.isEmpty(mEtPrice.getText())) {
            UIUtils.showToast("请输入商品价格");
            return;
        }
        if (TextUtils.isEmpty(mTvCategoryName.getText())) {
            UIUtils.showToast("请选择商品分类");
            return;
        }
        if (TextUtils.isEmpty(mEtQuantity.getText())) {
            UIUtils.showToast("请输入库存");
            return;
        }
        if (Integer.parseInt(mEtQuantity.getText().toString()) <= 0) {
            UIUtils.showToast("库存必须大于0");
            return;
        }
        // With no new local files, such as an edit that keeps only existing images, the upload
        // step is skipped.
        if (!mImgPathList.isEmpty()) {
            showLoadingDialog(R.string.uploading_img);
            uploadImgs();
        } else {
            showLoadingDialog(R.string.commiting);
            PublishCommodity();
        }
    }

    /**
     * Sends all new files in one request under the repeated key files[]; only on success are the
     * returned paths appended and publishing started, with the upload dialog swapped for the
     * commit dialog.
     */
    private void uploadImgs() {
        PostRequest<List<String>> request = OkGo.<List<String>>post("https://api.community.example/api/upload/uploadImgs");
        for (String path : mImgPathList) {
            request.params("files[]", new File(path));
        }
        request.execute(new MyCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> urls) {
                dismissLoadingDialog();
                mImgList.addAll(urls);
                showLoadingDialog(R.string.commiting);
                PublishCommodity();
            }

            @Override
            public void onError(int errorCode, String msg) {
                dismissLoadingDialog();
                UIUtils.showToast(msg);
            }
        });
    }

    /**
     * Builds the form and posts to editGoods or addGoods. images joins mImgList with commas, e.g.
     * [a, b, c] gives "a,b,c", while image is the first entry as the cover. Edit mode adds the id
     * and the existing status, and groupstatus is always 0.
     */
    private void PublishCommodity() {
        HttpParams params = new HttpParams();
        String imgs = "";
        for (int i = 0; i < mImgList.size(); i++){
            if (i == 0){
                imgs += mImgList.get(i);
            }else {
                imgs += "," + mImgList.get(i);
            }
        }
        params.put("images", imgs);
        params.put("name", mEtName.getText().toString());
        params.put("cid", mCategoryId);
        params.put("money", mEtPrice.getText().toString());
        params.put("image", mImgList.get(0));
        params.put("sid", Utils.getUser().shop_id);
        params.put("number", mEtQuantity.getText().toString());
        params.put("content", mEtDesc.getText().toString());
        params.put("groupstatus", 0);
        if (isEdit){
            params.put("id", mCommodity.id);
            params.put("status", mCommodity.status);
        }
        OkGo.post(isEdit ? "https://api.community.example/api/shop/editGoods" : "https://api.community.example/api/shop/addGoods")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        // Tells subscribers the commodity data changed before the success dialog;
                        // the activity finishes only once that dialog is dismissed.
                        EventBus.getDefault().post(new CommodityChangeEvent());
                        DialogUtils.showSuccessDialog(PublishCommodityActivity.this, isEdit ? R.string.save_success : R.string.publish_success, new DialogUtils.SuccessDialogListener() {
                            @Override
                            public void afterDismiss() {
                                PublishCommodityActivity.this.finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        dismissLoadingDialog();
                        UIUtils.showToast(msg);
                    }
                });
    }

    @Override
    public void onAddPicClick() {
        requestRuntimePermission(Constants.ALBUM_PERMISSION, new PermissionListener() {
            @Override
            public void onGranted() {
                int selectMax = 3;
                // Passes the current selection and the same limit of 3 used by the adapter.
                PhotoUtils.openAlbumMutiple(PublishCommodityActivity.this, mSelectedImgs, selectMax, true, false);
            }

            @Override
            public void onDenied(List<String> deniedList) {
                // Only camera and storage denials produce a toast, one per denied permission, so
                // denying both storage permissions shows the storage message twice.
                for (String denied : deniedList) {
                    switch (denied) {
                        case android.Manifest.permission.CAMERA:
                            UIUtils.showToast(getString(R.string.camera_permission_denied));
                            break;
                        case android.Manifest.permission.READ_EXTERNAL_STORAGE:
                        case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            UIUtils.showToast(getString(R.string.sdcard_permission_denied));
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                mSelectedImgs = PictureSelector.obtainMultipleResult(data);
                mPhotoAdapter.setList(mSelectedImgs);
                mPhotoAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initData so the finished activity receives no more
        // category events.
        unregisterEventBus(this);
    }
}
