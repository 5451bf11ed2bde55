/*
 * Shows and edits the signed-in user's profile. initData fills the avatar, nickname and phone from
 * the stored user, and the rows open a nickname dialog, an album picker or other screens. A picked
 * avatar is previewed, uploaded, and its returned server path is then sent to the profile
 * endpoint, while a nickname goes straight to its own endpoint. On each success the stored user is
 * rewritten and a UserAvatarNameChangedEvent is posted. Phone changes made elsewhere come back as
 * a UserPhoneChangedEvent, received from initData until onDestroy.
 */
package com.rentetor.community.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.global.Constants;
import com.rentetor.community.listener.PermissionListener;
import com.rentetor.community.model.entity.UploadFileResult;
import com.rentetor.community.model.entity.User;
import com.rentetor.community.model.event.UserAvatarNameChangedEvent;
import com.rentetor.community.model.event.UserPhoneChangedEvent;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.PhotoUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 个人信息
 *
 */
public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    /**
     * Dialog whose confirm button was last pressed; kept so the nickname request's success
     * callback can dismiss it only after the server accepts the name.
     */
    private QMUIDialog mNameDialog;

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.personal_info);
    }

    @Override
    protected void initData() {
        // Falls back to the bundled default avatar when the stored image is null or empty, since
        // TextUtils.isEmpty treats both as empty.
        User user = Utils.getUser();
        String image = user.image;
        if (!TextUtils.isEmpty(image)) {
            GlideUtils.loadRound(this, Utils.getCompleteImgUrl(image), mIvAvatar);
        } else {
            GlideUtils.loadRound(this, R.drawable.ic_default_avatar, mIvAvatar);
        }
        mTvName.setText(user.name);
        mTvPhone.setText(user.phone);
        // Registered here and released in onDestroy, so phone updates reach this screen only while
        // it exists.
        registerEventBus(this);
    }

    @Subscribe
    public void onUserPhoneChangedEvent(UserPhoneChangedEvent event) {
        // Reads the phone from the stored user rather than from the event, so the stored user must
        // be updated before this event is posted.
        mTvPhone.setText(Utils.getUser().phone);
    }

    @OnClick({R.id.iv_back, R.id.ll_avatar, R.id.ll_name, R.id.ll_phone, R.id.ll_change_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_avatar://头像
                openAblum();
                break;
            case R.id.ll_name:
                //昵称
                showEditNameDialog();
                break;
            case R.id.ll_phone:
                //修改手机号码
                startActivity(ChangePhoneActivity.class);
                break;
            case R.id.ll_change_password:
                //修改密码
                Intent intent = new Intent(this, FindBackPasswordActivity.class);
                intent.putExtra("isModify", true);
                startActivity(intent);
                break;
        }
    }

    private void showEditNameDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setPlaceholder("在此输入您的昵称")
                .setTitle("修改昵称")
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
                        // Remembered only on confirm, so a cancelled dialog is never the one
                        // dismissed on success.
                        mNameDialog = dialog;
                        final String nickName = builder.getEditText().getText().toString();
                        // Empty input and names over 15 characters only show a toast and send
                        // nothing: a 15-character name passes, a 16-character one is rejected. The
                        // loading dialog opened for a valid name is closed in both callbacks of
                        // updateNickName.
                        if (TextUtils.isEmpty(nickName)) {
                            UIUtils.showToast(R.string.nickname_must_not_be_null);
                        } else if (nickName.length() > 15) {
                            UIUtils.showToast(R.string.nickname_length_too_long);
                        } else {
                            showLoadingDialog(R.string.loading);
                            updateNickName(nickName);
                        }
                    }
                }).show();
        // Pre-filled after show() with the currently displayed name, with the cursor placed at its
        // end, so a 4-character name puts the selection at 4.
        builder.getEditText().setText(mTvName.getText().toString());
        builder.getEditText().setSelection(builder.getEditText().getText().toString().length());
    }


    private void openAblum() {
        // The album opens only once the permissions are granted. Otherwise each denied entry
        // yields its own toast, so denying both storage permissions shows the storage message
        // twice.
        requestRuntimePermission(Constants.ALBUM_PERMISSION, new PermissionListener() {
            @Override
            public void onGranted() {
                PhotoUtils.openAlbumSingle(PersonalInfoActivity.this, true, true);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                for (String deniedPermission : deniedPermissions) {
                    switch (deniedPermission) {
                        case Manifest.permission.CAMERA:
                            UIUtils.showToast(getString(R.string.camera_permission_denied));
                            break;
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                            UIUtils.showToast(getString(R.string.sdcard_permission_denied));
                            break;
                    }
                }
            }
        });
    }


    private void uploadImg(String path) {
        // The loading dialog opened here stays up through the second request in updateAvatar and
        // is closed by whichever callback ends the chain.
        showLoadingDialog(R.string.uploading);
        HttpParams params = new HttpParams();
        params.put("file", new File(path));
        OkGo.<UploadFileResult>post("https://api.community.example/api/upload/uploadImg").params(params).execute(new MyCallBack<UploadFileResult>() {
            @Override
            public void onSuccess(UploadFileResult uploadFileResult) {
                // Chains the second request with the path the upload returned; the loading dialog
                // is deliberately left open here.
                updateAvatar(uploadFileResult.filePath);
            }

            @Override
            public void onError(int code, String message) {
                UIUtils.showToast(message);
                dismissLoadingDialog();
            }
        });
    }

    private void updateAvatar(String path) {
        HttpParams params = new HttpParams();
        params.put("id", Utils.getUser().id);
        params.put("image", path);
        OkGo.<Object>post("https://api.community.example/api/users/updateImage").params(params).execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                User user = Utils.getUser();
                // The stored image keeps the complete URL built from the server path, and
                // subscribers of the event re-read it from the stored user.
                user.image = Utils.getCompleteImgUrl(path);
                Utils.updateUser(user);
                EventBus.getDefault().post(new UserAvatarNameChangedEvent());
                DialogUtils.showSuccessDialog(PersonalInfoActivity.this, R.string.modify_success, null);
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                UIUtils.showToast(message);
            }
        });
    }

    private void updateNickName(final String nickName) {
        HttpParams params = new HttpParams();
        params.put("id", Utils.getUser().id);
        params.put("name", nickName);
        OkGo.<Object>post("https://api.community.example/api/users/updateNickName").params(params).execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // The label, the dialog and the stored user change only after the server accepts
                // the name, so a failure leaves the old name shown everywhere.
                mTvName.setText(nickName);
                mNameDialog.dismiss();
                User user = Utils.getUser();
                user.name = nickName;
                Utils.updateUser(user);
                EventBus.getDefault().post(new UserAvatarNameChangedEvent());
                DialogUtils.showSuccessDialog(PersonalInfoActivity.this, R.string.modify_success, null);
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                UIUtils.showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful album result is handled; a cancelled pick leaves the avatar unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used, and its cropped path is both shown at once
                // locally and uploaded.
                String path = resultList.get(0).getCutPath();
                GlideUtils.loadRound(this, path, mIvAvatar);
                uploadImg(path);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initData.
        unregisterEventBus(this);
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
    protected int provideContentViewId() {
        return R.layout.activity_personal_info;
    }
}
