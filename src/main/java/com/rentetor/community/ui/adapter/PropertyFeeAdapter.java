/*
 * Lists property-fee options as rows of month count and price, with at most one row drawn
 * selected.
 */
package com.rentetor.community.ui.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.PropertyFee;

import java.util.List;

public class PropertyFeeAdapter extends BaseQuickAdapter<PropertyFee, BaseViewHolder> {
    /**
     * -1 matches no layout position, so no row is selected until setSelected is called.
     */
    private int mSelectedPosition = -1;

    public PropertyFeeAdapter(List<PropertyFee> list) {
        super(R.layout.item_property_fee, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PropertyFee data) {
        int pos = holder.getLayoutPosition();
        holder.setText(R.id.tv_desc, data.month + "个月");
        holder.setText(R.id.tv_price, data.price);
        LinearLayout llItem = holder.getView(R.id.ll_item);
        llItem.setSelected(pos == mSelectedPosition);
    }

    /**
     * Stores the new index and rebinds every row, so the previously selected row is redrawn
     * unselected.
     */
    public void setSelected(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
