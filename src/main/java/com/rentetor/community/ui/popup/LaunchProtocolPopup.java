/*
 * Holds links to the two agreement pages plus agree and disagree buttons. The protocol links open
 * WebViewActivity with a title from resources and a URL from ApiConstants. Agree writes
 * Constants.HAS_SHOW_LAUNCH_PROTOCOL through PreUtils and closes the popup. Disagree closes it and
 * finishes all activities.
 */
package com.rentetor.community.ui.popup;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.global.ApiConstants;
import com.rentetor.community.global.Constants;
import com.rentetor.community.ui.activity.WebViewActivity;
import com.rentetor.community.utils.PreUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * The agreement shown on the first start: agreeing stores that it was shown, disagreeing leaves
 * the app. It closes on neither an outside tap nor back.
 */
public class LaunchProtocolPopup extends BasePopupWindow {

    public LaunchProtocolPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_launch_protocol);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick({R.id.tv_use_rule_protocol, R.id.tv_private_protocol, R.id.btn_agree, R.id.btn_disagree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_use_rule_protocol:
                // The popup stays open behind the agreement page, so returning from that page
                // brings the choice back.
                WebViewActivity.startActivity(getContext(), getContext().getString(R.string.use_rule_protocol), ApiConstants.USE_RULE_PROTOCOL);
                break;
            case R.id.tv_private_protocol:
                WebViewActivity.startActivity(getContext(), getContext().getString(R.string.private_protocol), ApiConstants.PRIVATE_PROTOCOL);
                break;
            case R.id.btn_agree:
                PreUtils.putBoolean(Constants.HAS_SHOW_LAUNCH_PROTOCOL, true);
                dismiss();
                break;
            case R.id.btn_disagree:
                dismiss();
                ((BaseActivity) getContext()).finishAllActivity();
                break;
        }
    }
}
