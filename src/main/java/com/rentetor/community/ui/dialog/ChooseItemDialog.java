/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a list of strings, one
 * chosen position, and a confirm callback. Tapping a row and calling setSelected both do the same
 * two things: they highlight the row in ChooseItemAdapter and store the index in mPosition. The
 * confirm button then passes the listener the string at mPosition, taken from the list last given
 * to setData. If nothing was chosen it passes an empty string with -1 instead. Because the index
 * points into that list, setData should come before any selection.
 */
package com.rentetor.community.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rentetor.community.R;
import com.rentetor.community.ui.adapter.ChooseItemAdapter;
import com.rentetor.community.ui.widget.MaxHeightRecyclerView;
import com.rentetor.community.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择项弹窗
 */
public class ChooseItemDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_item)
    MaxHeightRecyclerView mRvItem;

    private List<String> mData = new ArrayList<>();
    private ChooseItemAdapter mAdapter;
    /**
     * -1 is the "nothing chosen" value; onViewClicked tests for it before reading mData, so a
     * confirm with no selection never indexes the list.
     */
    private int mPosition = -1;
    private OnConfirmClickListener mOnConfirmClickListener;

    public ChooseItemDialog(Context context, String title) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_choose_item);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; mTvTitle and mRvItem stay null until this line runs.
        ButterKnife.bind(this);

        Window window = getWindow();
        // MATCH_PARENT width with WRAP_CONTENT height plus BOTTOM gravity makes the dialog a
        // full-width sheet whose height follows its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        mTvTitle.setText(title);
        // 450 dp is converted to pixels for the cap, so a long list scrolls inside the dialog
        // instead of growing past that height.
        mRvItem.setMaxHeight(UIUtils.dip2Px(450));
        mRvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ChooseItemAdapter(mData);
        mRvItem.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setSelected(position);
                mPosition = position;
            }
        });
    }

    public void setData(List<String> data) {
        // The field is replaced rather than filled, so confirm reads items from the caller's list,
        // the same one the adapter now shows.
        mData = data;
        mAdapter.setData(data);
    }

    public void setSelected(int position) {
        mAdapter.setSelected(position);
        mPosition = position;
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        if (mOnConfirmClickListener != null) {
            if (mPosition == -1) {
                mOnConfirmClickListener.onClick("", mPosition);
            } else {
                mOnConfirmClickListener.onClick(mData.get(mPosition), mPosition);
            }
        }
    }

    public interface OnConfirmClickListener {
        void onClick(String item, int position);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }
}
