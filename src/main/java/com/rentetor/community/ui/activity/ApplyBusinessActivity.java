/*
 * Collects a merchant application and submits it in three chained network steps. The application
 * covers shop name, contact, industry, region, address, service communities, invite code and two
 * groups of photos. A launch status of 0 hides the form behind a verifying notice. Any other
 * status loads the industry list first, and status 2 also shows a notice that the earlier
 * submission failed review. Pickers feed shared fields: the industry dialog sets mIndustryId, the
 * city picker fills the district text, an EventBus event supplies community ids, and album results
 * replace the photo lists. On submit, checkContent validates, the ID photos upload, their success
 * starts the shop-photo upload, and that success calls commit.
 */
package com.rentetor.community.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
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
import com.rentetor.community.model.entity.Industry;
import com.rentetor.community.model.event.ChooseCommunityEvent;
import com.rentetor.community.ui.adapter.PhotoSelectorAdapter;
import com.rentetor.community.ui.dialog.ChooseItemDialog;
import com.rentetor.community.ui.widget.FullyGridLayoutManager;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.PhotoUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ApplyBusinessActivity extends BaseActivity {
    /**
     * Type codes passed to uploadImgs. Each one chooses which photo list is sent, which field
     * (mIdImages or mShopImages) receives the returned paths, and which step follows.
     */
    private static final int TYPE_ID_PHOTO = 1;
    private static final int TYPE_SHOP_PHOTO = 2;

    /**
     * Intent extra key for the application status. initData reads it with a default of 0, so a
     * launch without it shows the verifying notice rather than the form.
     */
    public static final String STATUS = "status";

    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sv_content)
    NestedScrollView mSvContent;
    @BindView(R.id.tv_verifying)
    TextView mTvVerifying;
    @BindView(R.id.et_shop_name)
    EditText mEtShopName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_industry)
    TextView mTvIndustry;
    @BindView(R.id.tv_district)
    TextView mTvDistrict;
    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    @BindView(R.id.tv_service_community)
    TextView mTvServiceCommunity;
    @BindView(R.id.et_agent_code)
    EditText mEtAgentCode;
    @BindView(R.id.rv_id_photo)
    RecyclerView mRvIDPhoto;
    @BindView(R.id.rv_shop_photo)
    RecyclerView mRvShopPhoto;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    /**
     * These list references are replaced in onActivityResult, so listeners and upload code read
     * the fields at the moment they run instead of holding an earlier list.
     */
    private List<LocalMedia> mIDPhotoList = new ArrayList<>();
    private List<LocalMedia> mShopPhotoList = new ArrayList<>();

    private PhotoSelectorAdapter mIDPhotoAdapter;
    private PhotoSelectorAdapter mShopPhotoAdapter;
    /**
     * Set by whichever add tile was tapped just before openAlbum. Both openAlbum and
     * onActivityResult read it to route the picker to the matching list, so it must be set before
     * the album opens.
     */
    private boolean isChooseIDPhoto;
    private List<Industry> mIndustryList = new ArrayList<>();
    private List<String> mIndustryNameList = new ArrayList<>();
    private ChooseItemDialog mChooseItemDialog;
    private JDCityPicker mCityPicker;
    /**
     * Stays 0 until an industry is confirmed in the dialog; checkContent checks the industry text,
     * not this id.
     */
    private int mIndustryId;
    /**
     * Filled only by onChooseCommunityEvent and sent unchanged as communitys_all; it is null until
     * an event arrives.
     */
    private String mCommunityIds;
    /**
     * Comma-joined server paths built in uploadImgs. They are rebuilt from empty on each
     * successful upload, so a later attempt overwrites the previous one.
     */
    private String mIdImages;
    private String mShopImages;
    private int mStatus;

    @Override
    protected View getStateViewRoot() {
        return mFlContent;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_apply_business;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_F3F3F5;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.identity_verify);

        mRvIDPhoto.setNestedScrollingEnabled(false);
        mRvShopPhoto.setNestedScrollingEnabled(false);

        mRvIDPhoto.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                // The grid has 3 columns (set in initData), so positions 0 to 2 form the first row
                // and get no top gap. Position 3 starts the second row and gets a 10 dp top gap.
                int position = parent.getChildLayoutPosition(view);
                outRect.right = UIUtils.dip2Px(10);
                outRect.top = UIUtils.dip2Px(position <= 2 ? 0 : 10);
            }
        });

        mRvShopPhoto.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                // Only horizontal spacing is added for the shop photo grid.
                outRect.right = UIUtils.dip2Px(10);
            }
        });

        // Created here because initListener attaches its confirm listener and getIndustryList
        // fills its items, so this dialog must exist before either runs.
        mChooseItemDialog = new ChooseItemDialog(this, "选择行业");
    }

    @Override
    protected void initData() {
        registerEventBus(this);
        mStatus = getIntent().getIntExtra(STATUS, 0);
        mRvIDPhoto.setLayoutManager(new FullyGridLayoutManager(this, 3));
        mRvShopPhoto.setLayoutManager(new FullyGridLayoutManager(this, 3));

        mIDPhotoAdapter = new PhotoSelectorAdapter(this);
        mShopPhotoAdapter = new PhotoSelectorAdapter(this);

        mIDPhotoAdapter.setList(mIDPhotoList);
        mShopPhotoAdapter.setList(mShopPhotoList);

        mIDPhotoAdapter.setSelectMax(5);
        mShopPhotoAdapter.setSelectMax(3);

        mRvIDPhoto.setAdapter(mIDPhotoAdapter);
        mRvShopPhoto.setAdapter(mShopPhotoAdapter);

        // Status 0 shows only the verifying notice on a white background and never requests
        // industries. Every other value shows the loading state and fetches industries before
        // revealing the form.
        if (mStatus == 0) {
            mSvContent.setVisibility(View.GONE);
            mTvVerifying.setVisibility(View.VISIBLE);
            mLlRoot.setBackgroundResource(R.color.white);
            changeStatusBarColor(R.color.white);
        } else {
            mStateView.showLoading();
            getIndustryList();
        }
    }

    /**
     * Receives the community choice. The name goes into the text view that checkContent validates,
     * and the ids are kept for commit.
     */
    @Subscribe
    public void onChooseCommunityEvent(ChooseCommunityEvent event) {
        mTvServiceCommunity.setText(event.communityName);
        mCommunityIds = event.ids;
    }

    @Override
    protected void initListener() {
        // Uses the adapters built in initData and the dialog built in initView, so both must have
        // run before listeners are attached. Retry reruns the same request, which clears and
        // refills the lists, so repeated retries do not duplicate industries.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getIndustryList();
            }
        });

        mIDPhotoAdapter.setOnAddPicClickListener(new PhotoSelectorAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                isChooseIDPhoto = true;
                openAlbum();
            }
        });

        mShopPhotoAdapter.setOnAddPicClickListener(new PhotoSelectorAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                isChooseIDPhoto = false;
                openAlbum();
            }
        });

        mIDPhotoAdapter.setOnItemClickListener(new PhotoSelectorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Passes the field as it is now, which a picker result may have replaced, so the
                // viewer shows the current photos.
                openBigImageActivity(mIDPhotoList, position);
            }
        });

        mShopPhotoAdapter.setOnItemClickListener(new PhotoSelectorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                openBigImageActivity(mShopPhotoList, position);
            }
        });

        mChooseItemDialog.setOnConfirmClickListener(new ChooseItemDialog.OnConfirmClickListener() {
            @Override
            public void onClick(String data, int position) {
                // Empty data means nothing was selected, so the dialog stays open and a toast asks
                // for an industry.
                if (TextUtils.isEmpty(data)) {
                    UIUtils.showToast("请选择行业");
                } else {
                    mTvIndustry.setText(data);
                    // position indexes mIndustryNameList, which getIndustryList builds in the same
                    // order as mIndustryList, so the same index gives the matching industry id.
                    mIndustryId = mIndustryList.get(position).id;
                    mChooseItemDialog.dismiss();
                }
            }
        });
    }

    private void getIndustryList() {
        OkGo.<List<Industry>>post("https://api.community.example/api/service/category")
                .execute(new MyCallBack<List<Industry>>() {
                    @Override
                    public void onSuccess(List<Industry> data) {
                        // Both lists are cleared before refilling, so after a retry or a second
                        // success they keep the same length and order, as the confirm listener
                        // requires.
                        mIndustryList.clear();
                        mIndustryNameList.clear();
                        mIndustryList.addAll(data);
                        for (Industry industry : mIndustryList) {
                            mIndustryNameList.add(industry.name);
                        }
                        mChooseItemDialog.setData(mIndustryNameList);
                        // The status 2 notice appears only once industries have loaded, just
                        // before the form is shown.
                        if (mStatus == 2) {
                            DialogUtils.showAlertDialog(ApplyBusinessActivity.this, "抱歉，您提交的资料未通过审核，请重新填写",
                                "", null, "知道了", null);
                        }
                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the form stays hidden behind the retry view until a retry
                        // succeeds.
                        UIUtils.showToast(msg);
                        mStateView.showRetry();
                    }
                });
    }

    private void showAddressPicker() {
        // Built and configured once on first use; later taps reuse the same picker.
        if (mCityPicker == null) {
            mCityPicker = new JDCityPicker();
            JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
            jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
            mCityPicker.init(this);
            mCityPicker.setConfig(jdCityConfig);
            mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                    // For example, province A, city B and district C give "A/B/C". This text is
                    // sent unchanged as the area parameter in commit.
                    mTvDistrict.setText(province.getName() + "/" + city.getName() + "/" + district.getName());
                }

                @Override
                public void onCancel() {

                }
            });
        }

        mCityPicker.showCityPicker();
    }

    private void openBigImageActivity(List<LocalMedia> photos, int position) {
        // The viewer receives compressed file paths, which are the same files that uploadImgs
        // sends.
        List<String> imgUrls = new ArrayList<>();
        for (LocalMedia photo : photos) {
            imgUrls.add(photo.getCompressPath());
        }

        Intent intent = new Intent(this, ImageViewPagerActivity.class);
        // The cast holds because imgUrls is created as an ArrayList above.
        intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrls);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.ll_choose_industry,
            R.id.ll_choose_service_community, R.id.ll_choose_district, R.id.btn_commit, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                checkContent();
                break;
            case R.id.ll_choose_district:
                showAddressPicker();
                break;
            case R.id.ll_choose_industry:
                mChooseItemDialog.show();
                break;
            case R.id.ll_choose_service_community:
                // The extras ask for community-only, multi-choice selection. The choice comes back
                // through onChooseCommunityEvent rather than onActivityResult.
                Intent intent = new Intent(this, ChooseCommunityActivity.class);
                intent.putExtra("onlyChooseCommunity", true);
                intent.putExtra("isMultiChoose", true);
                startActivity(intent);
                break;
            case R.id.tv_protocol:
                WebViewActivity.startActivity(this, "合作协议",
                        "https://api.community.example/uploads/agreements/Agreement_ruzhu.html");
                break;
            default:
                break;
        }
    }

    /**
     * Checks fields in on-screen order and stops at the first empty one with a toast. Only
     * emptiness is checked, so any non-empty phone number or invite code passes. Each photo list
     * needs at least one item.
     */
    private void checkContent() {
        if (TextUtils.isEmpty(mEtShopName.getText())) {
            UIUtils.showToast("请输入商家名称");
            return;
        }
        if (TextUtils.isEmpty(mEtName.getText())) {
            UIUtils.showToast("请输入联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            UIUtils.showToast("请输入联系人电话");
            return;
        }
        if (TextUtils.isEmpty(mTvIndustry.getText())) {
            UIUtils.showToast("请选择行业");
            return;
        }
        if (TextUtils.isEmpty(mTvDistrict.getText())) {
            UIUtils.showToast("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(mEtDetailAddress.getText())) {
            UIUtils.showToast("请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(mTvServiceCommunity.getText())) {
            UIUtils.showToast("请选择服务小区");
            return;
        }
        if (TextUtils.isEmpty(mEtAgentCode.getText())) {
            UIUtils.showToast(" 请输入代理邀请码");
            return;
        }
        if (mIDPhotoList.isEmpty()) {
            UIUtils.showToast("请选择证件照片");
            return;
        }
        if (mShopPhotoList.isEmpty()) {
            UIUtils.showToast("至少上传一张门面图片");
            return;
        }

        // This loading dialog stays open across both uploads. uploadImgs dismisses it on any
        // error, or swaps it for the committing dialog before commit.
        showLoadingDialog(R.string.uploading_img);
        uploadIDPhotos();
    }

    private void uploadIDPhotos() {
        uploadImgs(TYPE_ID_PHOTO);
    }

    private void uploadShopPhotos() {
        uploadImgs(TYPE_SHOP_PHOTO);
    }

    /**
     * Builds one multipart request that posts every compressed file of the chosen list under the
     * repeated key files[]. The success handler then chains onward: ID photos lead to shop photos,
     * and shop photos lead to commit.
     */
    private void uploadImgs(int type) {
        PostRequest<List<String>> request = OkGo.<List<String>>post("https://api.community.example/api/upload/uploadImgs");
        if (type == TYPE_ID_PHOTO) {
            for (LocalMedia photo : mIDPhotoList) {
                request.params("files[]", new File(photo.getCompressPath()));
            }
        } else if (type == TYPE_SHOP_PHOTO) {
            for (LocalMedia photo : mShopPhotoList) {
                request.params("files[]", new File(photo.getCompressPath()));
            }
        }

        request.execute(new MyCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                if (type == TYPE_ID_PHOTO) {
                    mIdImages = "";
                    // Joins the returned paths with commas and no trailing comma; for example,
                    // ["a","b","c"] gives "a,b,c". An empty response leaves an empty string.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == data.size() - 1) {
                            mIdImages += data.get(i);
                        } else {
                            mIdImages = mIdImages + data.get(i) + ",";
                        }
                    }
                    // Shop photos upload only after the ID photos succeed. A failure at either
                    // step ends the chain with a toast, and nothing is retried automatically.
                    uploadShopPhotos();
                } else if (type == TYPE_SHOP_PHOTO) {
                    mShopImages = "";
                    for (int i = 0; i < data.size(); i++) {
                        if (i == data.size() - 1) {
                            mShopImages += data.get(i);
                        } else {
                            mShopImages = mShopImages + data.get(i) + ",";
                        }
                    }
                    // Swaps the upload dialog for the committing dialog before the final request.
                    dismissLoadingDialog();
                    showLoadingDialog(R.string.commiting);
                    commit();
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                UIUtils.showToast(msg);
            }
        });
    }

    private void commit() {
        // Sends text read straight from the views, plus the industry id, community ids and image
        // strings gathered earlier. mIdImages and mShopImages must already have been set by the
        // two uploads.
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("name", mEtShopName.getText().toString());
        params.put("pepole", mEtName.getText().toString());
        params.put("phone", mEtPhone.getText().toString());
        params.put("cid", mIndustryId);
        params.put("area", mTvDistrict.getText().toString());
        params.put("address", mEtDetailAddress.getText().toString());
        params.put("image", mShopImages);
        params.put("fileimages", mIdImages);
        params.put("communitys_all", mCommunityIds);
        params.put("invitecode", mEtAgentCode.getText().toString());

        OkGo.post("https://api.community.example/api/shop/check").params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        // The activity closes only after the success dialog is dismissed; on error
                        // it stays open with the form intact for another try.
                        DialogUtils.showSuccessDialog(ApplyBusinessActivity.this,
                                R.string.commit_success, new DialogUtils.SuccessDialogListener() {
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

    /**
     * Requests album permissions, then opens multi-select with the list that matches
     * isChooseIDPhoto. The cap is 5 for ID photos and 3 for shop photos, the same limits set on
     * the adapters.
     */
    public void openAlbum() {
        requestRuntimePermission(Constants.ALBUM_PERMISSION, new PermissionListener() {
            @Override
            public void onGranted() {
                if (isChooseIDPhoto) {
                    PhotoUtils.openAlbumMutiple(ApplyBusinessActivity.this, mIDPhotoList, 5,
                        true, false);
                } else {
                    PhotoUtils.openAlbumMutiple(ApplyBusinessActivity.this, mShopPhotoList, 3,
                        true, false);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // Each denied permission gives its own toast, so denying both storage permissions
                // shows the storage message twice; permissions not listed here are ignored.
                for (String deniedPermission : deniedPermissions) {
                    switch (deniedPermission) {
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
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
        // A cancelled pick leaves both lists and adapters untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of the multiple-choice album picker
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker result replaces the whole list rather than being appended, and
                    // the adapter is re-pointed at the new list before the refresh.
                    if (isChooseIDPhoto) {
                        mIDPhotoList = PictureSelector.obtainMultipleResult(data);
                        mIDPhotoAdapter.setList(mIDPhotoList);
                        mIDPhotoAdapter.notifyDataSetChanged();
                    } else {
                        mShopPhotoList = PictureSelector.obtainMultipleResult(data);
                        mShopPhotoAdapter.setList(mShopPhotoList);
                        mShopPhotoAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances registerEventBus in initData, so a destroyed screen no longer receives
        // community events.
        unregisterEventBus(this);
    }
}
