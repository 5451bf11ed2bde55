/*
 * Lists repair orders with house name, publish time, expected visit time, content and a status
 * label, padding the last row by 15dp.
 */
package com.rentetor.community.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.RepairOrderEntity;
import com.rentetor.community.utils.UIUtils;

import java.util.List;

public class RepairOrderAdapter extends BaseQuickAdapter<RepairOrderEntity.RepairOrder, BaseViewHolder> {

    private int mType;

    public RepairOrderAdapter(List<RepairOrderEntity.RepairOrder> repairOrderList, int type) {
        super(R.layout.item_repair_order, repairOrderList);
        this.mType = type;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final RepairOrderEntity.RepairOrder repairOrder) {
        holder.setText(R.id.tv_house_name, repairOrder.houseName);
        holder.setText(R.id.tv_publish_time, repairOrder.createTime);
        holder.setText(R.id.tv_expected_visit_time, repairOrder.dealTime);
        holder.setText(R.id.tv_repair_content, repairOrder.maincontent);

        // Maps the numeric status to a label: 1 is awaiting acceptance and 3 is accepted, while 4
        // and 5 share the completed label because the empty case 4 falls through.
        switch (repairOrder.status) {
            case 1:
                holder.setText(R.id.tv_status, "待接单");
                break;
            case 3:
                holder.setText(R.id.tv_status, "已接单");
                break;
            case 4:
            case 5:
                holder.setText(R.id.tv_status, "已完成");
                break;
        }
        // The last row, position mData.size() − 1, gets a 15dp bottom margin and the rest get 0;
        // with 3 orders, only position 2 is padded.
        int pos = holder.getLayoutPosition();
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = UIUtils.dip2Px(pos == mData.size() - 1 ? 15 : 0);
    }
}
