/*
 * Collects a satisfaction rating and a text message and posts them together with the user id and
 * the user's community id. Tapping one of the four rating views sets mDegree, from 4 for very
 * satisfied down to 1 for very dissatisfied, and setCheck marks only that view as selected. The
 * commit button checks both inputs before commitFeedback sends them. The screen closes after the
 * success dialog is dismissed.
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
import com.lzy.okgo.request.PostRequest;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_very_satisfied)
    TextView mTvVerySatisfied;
    @BindView(R.id.tv_satisfied)
    TextView mTvSatisfied;
    @BindView(R.id.tv_not_satisfied)
    TextView mTvNotSatisfied;
    @BindView(R.id.tv_very_dissatisfied)
    TextView mTvVeryDissatisfied;
    @BindView(R.id.et_content)
    EditText mEtContent;
    /**
     * 0 means no rating has been chosen yet, and commit is refused while it stays 0.
     */
    private int mDegree;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.my_feedback);

    }

    @OnClick({R.id.iv_back, R.id.tv_very_satisfied, R.id.tv_satisfied, R.id.tv_not_satisfied, R.id.tv_very_dissatisfied, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_very_satisfied:
                mDegree = 4;
                setCheck(mTvVerySatisfied);
                break;
            case R.id.tv_satisfied:
                mDegree = 3;
                setCheck(mTvSatisfied);
                break;
            case R.id.tv_not_satisfied:
                mDegree = 2;
                setCheck(mTvNotSatisfied);
                break;
            case R.id.tv_very_dissatisfied:
                mDegree = 1;
                setCheck(mTvVeryDissatisfied);
                break;
            case R.id.btn_commit:
                // The text is trimmed, so input made only of spaces counts as empty.
                String content = mEtContent.getText().toString().trim();
                // The rating is checked first, so a user who left both inputs empty sees only the
                // rating toast.
                if (mDegree == 0) {
                    UIUtils.showToast("请选择满意程度");
                    return;
                } else if (TextUtils.isEmpty(content)) {
                    UIUtils.showToast("请输入内容");
                    return;
                }
                // This dialog is dismissed in both the success and the error callback of
                // commitFeedback.
                showLoadingDialog(R.string.commiting);
                commitFeedback();
                break;
        }
    }

    private void commitFeedback() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        // Requires a stored user, because communitys_id is read from Utils.getUser().
        params.put("cid", Utils.getUser().communitys_id);
        // Sends a star value from 1 to 4, since the commit step rejects 0.
        params.put("star", mDegree);
        params.put("text", mEtContent.getText().toString().trim());
        PostRequest<Object> request = OkGo.post("https://api.community.example/api/users/bookAdd").params(params);
        request.execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                DialogUtils.showSuccessDialog(FeedbackActivity.this, R.string.commit_success, new DialogUtils.SuccessDialogListener() {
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
     * Clears all four rating views and then selects the given one, so exactly one view is selected
     * at a time, matching mDegree.
     */
    private void setCheck(TextView view) {
        mTvVerySatisfied.setSelected(false);
        mTvSatisfied.setSelected(false);
        mTvNotSatisfied.setSelected(false);
        mTvVeryDissatisfied.setSelected(false);
        view.setSelected(true);
    }
}
