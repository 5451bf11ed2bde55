/*
 * Lists past property-fee payments with pay time, a dash-joined house label and the amount
 * prefixed with ￥, padding the last row.
 */
package com.rentetor.community.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.PropertyFeeRecord;
import com.rentetor.community.utils.UIUtils;

import java.util.List;

public class PropertyPayRecordAdapter extends BaseQuickAdapter<PropertyFeeRecord, BaseViewHolder> {
    public PropertyPayRecordAdapter(List<PropertyFeeRecord> list) {
        super(R.layout.item_property_pay_record, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PropertyFeeRecord propertyFeeRecord) {
        // Only the position equal to mData.size() − 1 gets the 17dp bottom margin; all others get
        // 0.
        int pos = holder.getLayoutPosition();
        holder.setText(R.id.tv_time, propertyFeeRecord.pay_time_text);
        // The house label joins cname, bname, uname and hname with dashes, so A, 3, 2 and 501 give
        // A-3-2-501.
        holder.setText(R.id.tv_house_name, propertyFeeRecord.cname + "-" + propertyFeeRecord.bname + "-" + propertyFeeRecord.uname + "-" + propertyFeeRecord.hname);
        holder.setText(R.id.tv_money, "￥" + propertyFeeRecord.money);
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = UIUtils.dip2Px(pos == mData.size() - 1 ? 17 : 0);
    }
}
