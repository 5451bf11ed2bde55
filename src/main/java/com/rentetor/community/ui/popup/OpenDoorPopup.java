/*
 * Call showOpening first, since only it displays the popup. showSuccess and showFail then swap the
 * progress bar for the result text and schedule the close.
 */
package com.rentetor.community.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentetor.community.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shows a door opening: "opening" while the request runs, then its result, which closes itself.
 */
public class OpenDoorPopup extends BasePopupWindow {
    @BindView(R.id.pb_opening)
    ProgressBar mPbOpening;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    public OpenDoorPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_open_door);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    public void showOpening() {
        // The bar is made visible again here because a previous showResult hid it.
        mPbOpening.setVisibility(View.VISIBLE);
        mTvStatus.setText(R.string.opening_door);
        showPopupWindow();
    }

    public void showSuccess() {
        showResult(R.string.open_door_success);
    }

    public void showFail() {
        showResult(R.string.open_door_fail);
    }

    private void showResult(int text) {
        mPbOpening.setVisibility(View.GONE);
        mTvStatus.setText(text);
        // The close is posted on the status view with a 1500 ms delay, so the result stays
        // readable for 1.5 seconds.
        mTvStatus.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1500);
    }
}
