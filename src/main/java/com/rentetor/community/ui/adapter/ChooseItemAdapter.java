/*
 * Popup list of strings with at most one row marked selected, tracked by position. setSelected
 * stores the index and redraws every row; setData replaces the contents in place and redraws.
 */
package com.rentetor.community.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;

import java.util.List;

public class ChooseItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no layout position, so no row is selected until setSelected is called.
     */
    private int mSelectedPosition = -1;

    public ChooseItemAdapter(List<String> itemList) {
        super(R.layout.item_popup_choose_item, itemList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getLayoutPosition();
        TextView tvItem = helper.getView(R.id.tv_item);
        tvItem.setText(item);
        // Selected state is set or cleared on every bind, so recycled views never keep a stale
        // highlight.
        tvItem.setSelected(position == mSelectedPosition);
    }

    public void setSelected(int position) {
        this.mSelectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * mData is refilled rather than replaced, so the adapter keeps its own list object; the
     * caller's list is copied into it.
     */
    public void setData(List<String> stringList) {
        mData.clear();
        mData.addAll(stringList);
        notifyDataSetChanged();
    }
}
