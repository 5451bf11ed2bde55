/*
 * Repair booking form: the user picks a house, enters a name and phone number, picks a visit time,
 * describes the problem and attaches up to three photos, then submits. Submitting runs
 * checkContent. With photos attached it then calls uploadImgs, whose returned names feed commit;
 * without photos it calls commit directly. The house arrives as a ChooseRoomEvent on the event
 * bus, photos through onActivityResult and the time through the TimeSelector callback, and each is
 * stored in a field or view that commit reads. A successful commit clears all of them so the form
 * starts empty again.
 */
package com.rentetor.community.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseFragment;
import com.rentetor.community.global.Constants;
import com.rentetor.community.listener.PermissionListener;
import com.rentetor.community.model.event.ChooseRoomEvent;
import com.rentetor.community.ui.activity.ChooseCommunityActivity;
import com.rentetor.community.ui.activity.ImageViewPagerActivity;
import com.rentetor.community.ui.activity.MyHouseActivity;
import com.rentetor.community.ui.adapter.PhotoSelectorAdapter;
import com.rentetor.community.ui.popup.ChooseIdentityAlertPopup;
import com.rentetor.community.ui.popup.ChooseIdentityPopup;
import com.rentetor.community.ui.widget.FullyGridLayoutManager;
import com.rentetor.community.utils.CheckUtils;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.PhotoUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also acts as the PhotoSelectorAdapter add-photo listener; onAddPicClick opens the album.
 */
public class RepairFragment extends BaseFragment implements PhotoSelectorAdapter.onAddPicClickListener {

    @BindView(R.id.v_status_bar)
    View mVStatusBar;
    @BindView(R.id.tv_house)
    TextView mTvHouse;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;

    /**
     * Two-step identity flow: the alert popup's button opens mChooseIdentityPopup, whose chosen
     * role id is passed to ChooseCommunityActivity.
     */
    private ChooseIdentityAlertPopup mChooseIdentityAlertPopup;
    private ChooseIdentityPopup mChooseIdentityPopup;
    /**
     * Sent as cid and hid; 0 until a ChooseRoomEvent arrives, and reset to 0 after a successful
     * commit.
     */
    private int mCommunityId;
    private int mRoomId;
    private TimeSelector mTimeSelector;
    private PhotoSelectorAdapter mPhotoAdapter;

    /**
     * Photos picked in the album, shown by mPhotoAdapter, replaced in onActivityResult and
     * uploaded by uploadImgs.
     */
    private List<LocalMedia> mSelectedImgs = new ArrayList<>();
    private List<String> mImgList = new ArrayList<>(); // 上传后服务器返回的图片集合
    /**
     * Chosen visit time in epoch millis; set to now by initTimeSelector and updated by each pick,
     * and 0 only after a successful commit, which makes the picker open at its default position.
     */
    private long mTime;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_repair;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView(View rootView) {
        // Sizes the spacer view to the status bar height so the form content starts below it.
        mVStatusBar.getLayoutParams().height = QMUIDisplayHelper.getStatusBarHeight(mActivity);

        // Three columns and a limit of three photos.
        mRvImg.setLayoutManager(new FullyGridLayoutManager(mActivity, 3));
        mPhotoAdapter = new PhotoSelectorAdapter(mActivity, this);
        mPhotoAdapter.setList(mSelectedImgs);
        mPhotoAdapter.setSelectMax(3); // 最多选择 3 张图片
        mRvImg.setAdapter(mPhotoAdapter);
        // The grid does not take part in nested scrolling, so it moves with the surrounding
        // layout.
        mRvImg.setNestedScrollingEnabled(false);
        mRvImg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every cell, including the last in a row, gets a 10 dp gap on its right.
                outRect.right = UIUtils.dip2Px(10);
            }
        });

        mChooseIdentityAlertPopup = new ChooseIdentityAlertPopup(mActivity);
        mChooseIdentityPopup = new ChooseIdentityPopup(mActivity);

        initTimeSelector();
    }

    @Override
    public void initData() {
        // Paired with unregisterEventBus in onDestroy.
        registerEventBus(this);
    }

    @Subscribe
    public void onChooseRoomEvent(ChooseRoomEvent event) {
        // Events that arrive while the fragment is not visible are ignored, leaving the shown
        // house and both ids unchanged; a handled event shows "communityName-roomName".
        if (isFragmentVisible()) {
            mRoomId = event.roomId;
            mCommunityId = event.communityId;
            mTvHouse.setText(event.communityName + "-" + event.roomName);
        }
    }

    @Override
    public void initListener() {
        mPhotoAdapter.setOnItemClickListener(new PhotoSelectorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview gets the compressed path of each selected photo in grid order, so
                // position points at the tapped photo.
                List<String> imgs = new ArrayList<>();
                for (LocalMedia localMedia : mSelectedImgs) {
                    imgs.add(localMedia.getCompressPath());
                }
                Intent intent = new Intent(mActivity, ImageViewPagerActivity.class);
                intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgs);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        mChooseIdentityAlertPopup.setOnChooseIdentityClick(new ChooseIdentityAlertPopup.OnChooseIdentityClickListener() {
            @Override
            public void onChooseIdentityClick() {
                mChooseIdentityPopup.showPopupWindow();
            }
        });

        mChooseIdentityPopup.setOnChooseIdentityListener(new ChooseIdentityPopup.OnChooseIdentityListener() {
            @Override
            public void onChooseIdentity(int roleId) {
                Intent intent = new Intent(mActivity, ChooseCommunityActivity.class);
                intent.putExtra("roleId", roleId);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.ll_choose_house, R.id.ll_choose_service_time, R.id.tv_commit})
    public void onViewClicked(View view) {
        // The role id is read on every click, although only the house button uses it.
        int roleId = Utils.getUser().roles_id;
        switch (view.getId()) {
            case R.id.ll_choose_house: // 选择房屋，身份为 0 或 5 时先弹窗选择身份
                // Roles 0 and 5 go through the identity popups and then ChooseCommunityActivity;
                // any other role opens MyHouseActivity with isChooseRoom set.
                if (roleId == 0 || roleId == 5) {
                    mChooseIdentityAlertPopup.showPopupWindow();
                } else {
                    Intent intent = new Intent(mActivity, MyHouseActivity.class);
                    intent.putExtra("isChooseRoom", true);
                    startActivity(intent);
                }
                break;
            case R.id.ll_choose_service_time: // 选择预约服务时间
                Calendar calendar = Calendar.getInstance();
                // mTime is 0 only after a reset; otherwise the picker reopens at the last picked
                // time, or at the current time set in initTimeSelector.
                if (mTime == 0) {
                    mTimeSelector.show();
                } else {
                    calendar.setTimeInMillis(mTime);
                    mTimeSelector.show(calendar);
                }
                break;
            case R.id.tv_commit: // 预约维修
                checkContent();
                break;
        }
    }

    private void initTimeSelector() {
        // The same format gives the picker's start bound and the shown text, which commit extends
        // with ":00"; the start bound is now, so earlier times can't be picked.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        mTimeSelector = new TimeSelector(mActivity,
            new TimeSelector.ResultHandler() {
                @Override
                public void handle(Date time) {
                    // The millis are kept for reopening the picker at this time, while validation
                    // and commit read the text field.
                    mTime = time.getTime();
                    mTvServiceTime.setText(sdf.format(time));
                }
            },
            sdf.format(Calendar.getInstance().getTimeInMillis()), "2050-12-31 00:00");
        mTimeSelector.setDismissAfterFinish(false);
        mTimeSelector.setMode(TimeSelector.MODE.YMDHM);
        mTimeSelector.setTitle("请选择日期");
        mTimeSelector.setDismissAfterFinish(true);// 选择完成后关闭
        mTimeSelector.setIsLoop(false);  // 是否循环滚动
        // Starts at the current time so the first open of the picker shows now.
        mTime = Calendar.getInstance().getTimeInMillis();
    }

    private void checkContent() {
        // Checks run in form order, and the first empty or invalid field shows its toast and stops
        // the submit; the house check reads the displayed text that onChooseRoomEvent fills.
        if (TextUtils.isEmpty(mTvHouse.getText())) {
            UIUtils.showToast("请选择房屋");
            return;
        }
        if (TextUtils.isEmpty(mEtName.getText())) {
            UIUtils.showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            UIUtils.showToast("请输入手机号");
            return;
        }
        // Format is checked only after the emptiness check has passed.
        if (!CheckUtils.isMobileNO(mEtPhone.getText().toString())) {
            UIUtils.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(mTvServiceTime.getText())) {
            UIUtils.showToast("请选择上门时间");
            return;
        }
        if (TextUtils.isEmpty(mEtDesc.getText())) {
            UIUtils.showToast("请简单描述");
            return;
        }
        if (!mSelectedImgs.isEmpty()) { // 上传图片
            showLoadingDialog(R.string.uploading_img);
            uploadImgs();
        } else { // 直接提交
            // Clearing drops names left from an earlier upload, so commit sends an empty img.
            mImgList.clear();
            showLoadingDialog(R.string.commiting);
            commit();
        }
    }

    private void uploadImgs() {
        PostRequest<List<String>> request = OkGo.post("https://api.community.example/api/upload/uploadImgs");
        // Every photo is added under the same files[] key, one part per file, using the compressed
        // copy.
        for (final LocalMedia localMedia : mSelectedImgs) {
            request.params("files[]", new File(localMedia.getCompressPath()));
        }
        request.execute(new MyCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> imgs) {
                // Swaps the uploading dialog for the committing one; the returned names replace
                // mImgList before commit reads them.
                dismissLoadingDialog();
                mImgList.clear();
                mImgList.addAll(imgs);
                showLoadingDialog(R.string.commiting);
                commit();
            }

            @Override
            public void onError(int code, String msg) {
                // A failed upload ends here, and the form and selection stay as they were for
                // another try.
                dismissLoadingDialog();
                UIUtils.showToast(msg);
            }
        });
    }

    private void commit() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId(), new boolean[0]);
        params.put("cid", mCommunityId, new boolean[0]);
        params.put("hid", mRoomId, new boolean[0]);
        params.put("name", mEtName.getText().toString(), new boolean[0]);
        params.put("tel", mEtPhone.getText().toString(), new boolean[0]);
        // The shown text is "yyyy-MM-dd HH:mm", so appending ":00" adds seconds: a picked 09:30 is
        // sent as 09:30:00.
        params.put("deal_time", mTvServiceTime.getText().toString() + ":00", new boolean[0]);
        params.put("content", mEtDesc.getText().toString(), new boolean[0]);

        // Names are joined with commas and no trailing separator: ["a.jpg", "b.jpg"] becomes
        // "a.jpg,b.jpg", a single name is sent as is, and none sends an empty string.
        if (mImgList.isEmpty()) {
            params.put("img", "", new boolean[0]);
        } else {
            String imgStr = "";
            for (int i = 0; i < mImgList.size(); i++) {
                if (i == 0) {
                    imgStr += mImgList.get(i);
                } else {
                    imgStr += "," + mImgList.get(i);
                }
            }
            params.put("img", imgStr, new boolean[0]);
        }

        OkGo.<Object>post("https://api.community.example/api/order/repair")
            .params(params)
            .execute(new MyCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    dismissLoadingDialog();
                    DialogUtils.showSuccessDialog(mActivity, R.string.commit_success, new DialogUtils.SuccessDialogListener() {
                        @Override
                        public void afterDismiss() {
                            // Runs once the success dialog closes: both ids and mTime go back to
                            // 0, all inputs are emptied, both photo lists are cleared, and the
                            // grid is redrawn.
                            mCommunityId = 0;
                            mTvHouse.setText("");
                            mRoomId = 0;
                            mEtName.setText("");
                            mEtPhone.setText("");
                            mTvServiceTime.setText("");
                            mTime = 0;
                            mEtDesc.setText("");
                            mSelectedImgs.clear();
                            mImgList.clear();
                            mPhotoAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onError(int code, String msg) {
                    // On failure the form is kept so the user can submit again; the next
                    // checkContent or upload replaces mImgList.
                    dismissLoadingDialog();
                    UIUtils.showToast(msg);
                }
            });
    }

    @Override
    public void onAddPicClick() {
        // After storage and camera permissions are granted, the album opens with the current
        // selection and a limit of 3.
        requestRuntimePermission(Constants.ALBUM_PERMISSION, new PermissionListener() {
            @Override
            public void onGranted() {
                PhotoUtils.openAlbumMutiple(mActivity, mSelectedImgs, 3, true, false);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // Shows one toast per denied permission; storage read and write share a message,
                // so denying both shows it twice, and other permissions show nothing.
                for (String permission : deniedPermissions) {
                    switch (permission) {
                        case "android.permission.WRITE_EXTERNAL_STORAGE":
                        case "android.permission.READ_EXTERNAL_STORAGE":
                            UIUtils.showToast(getString(R.string.sdcard_permission_denied));
                            break;
                        case "android.permission.CAMERA":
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed album pick is handled; a cancelled pick leaves the selection unchanged.
        if (resultCode == Activity.RESULT_OK) { // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker's result replaces the whole selection, so the reassigned list is
                    // handed to the adapter again before the refresh.
                    mSelectedImgs = PictureSelector.obtainMultipleResult(data);
                    mPhotoAdapter.setList(mSelectedImgs);
                    mPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches registerEventBus in initData.
        unregisterEventBus(this);
    }
}
