/*
 * Screen for submitting a property owner's real name for a house. initView reads the owner's name,
 * phone and house id from the launching intent and shows a hint with the name and phone partly
 * masked. Tapping commit checks the typed name, shows a loading dialog and posts the name with the
 * house and user ids. A successful reply broadcasts AddHouseEvent and closes the screen once the
 * success dialog is dismissed. A failure only dismisses the dialog and toasts the server's
 * message.
 */
package com.rentetor.community.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.event.AddHouseEvent;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class OwnerAuthActivity extends BaseActivity {
    /**
     * Intent extra keys the launcher must supply. NAME and PHONE are read with no null checks.
     */
    public static final String NAME = "name";
    public static final String PHONE = "phone";
    public static final String ROOM_ID = "roomId";

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * House id sent as hid. It is 0 when the launcher omits ROOM_ID.
     */
    private int mRoomId;

    @Override
    protected void initView() {
        mTvTitle.setText("产权人信息有误");
        String name = getIntent().getStringExtra(NAME);
        String phone = getIntent().getStringExtra(PHONE);
        mRoomId = getIntent().getIntExtra(ROOM_ID, 0);
        // Only an 11-character phone is masked, keeping characters 0-2 and 7-10. For example,
        // 12345678901 becomes 123****8901. A phone of any other length is shown as given.
        phone = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7, 11) : phone;
        // Shows only the owner's first character followed by one asterisk, so name must be
        // non-empty or charAt(0) throws.
        String tip = getString(R.string.owererror0) + name.charAt(0) + "*" + getString(R.string.owererror1) + phone;
        mTvTip.setText(tip);
    }

    @OnClick({R.id.btn_commit, R.id.iv_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                String name = mEtName.getText().toString();
                // An empty name stops here with a toast, before the loading dialog is shown.
                if (TextUtils.isEmpty(name)) {
                    UIUtils.showToast("请输入产权人真实姓名");
                    return;
                }
                // The loading dialog is dismissed in both the success and error callbacks of
                // commit.
                showLoadingDialog(R.string.commiting);
                commit(name);
                break;
            default:
                break;
        }
    }

    private void commit(String name) {
        HttpParams params = new HttpParams();
        params.put("hid", mRoomId);
        params.put("uid", Utils.getUserId());
        params.put("name", name);
        OkGo.<String>post("https://api.community.example/api/house/authCard")
                .params(params)
                .execute(new MyCallBack<String>() {
                    @Override
                    public void onSuccess(String entity) {
                        dismissLoadingDialog();
                        // Posted as soon as the server accepts and before the dialog appears, so
                        // subscribers are told whatever the user does next.
                        EventBus.getDefault().post(new AddHouseEvent());
                        DialogUtils.showSuccessDialog(OwnerAuthActivity.this, R.string.auth_success,
                                new DialogUtils.SuccessDialogListener() {
                                    @Override
                                    public void afterDismiss() {
                                        finish();
                                    }
                                });
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        dismissLoadingDialog();
                        UIUtils.showToast(errMsg);
                    }
                });
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_owner_auth;
    }

    @Override
    public boolean shouldFixAjustResizeBug() {
        return false;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }
}
