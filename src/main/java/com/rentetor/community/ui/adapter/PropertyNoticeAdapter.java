/*
 * Lists property notices, one row each with title and creation time, and gives the last row extra
 * bottom space.
 */
package com.rentetor.community.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.PropertyNoticeEntity;
import com.rentetor.community.utils.UIUtils;

import java.util.List;

public class PropertyNoticeAdapter extends BaseQuickAdapter<PropertyNoticeEntity.PropertyNotice, BaseViewHolder> {
    public PropertyNoticeAdapter(List<PropertyNoticeEntity.PropertyNotice> noticeList) {
        super(R.layout.item_property_notice, noticeList);
    }

    @Override
    protected void convert(BaseViewHolder holder, PropertyNoticeEntity.PropertyNotice propertyNotice) {
        // The position decides the bottom margin below: with 5 notices, only position 4 gets 20dp,
        // and every other row is set to 0 so a reused view does not keep the padding.
        int pos = holder.getLayoutPosition();
        holder.setText(R.id.tv_content, propertyNotice.title);
        holder.setText(R.id.tv_time, propertyNotice.create_time_text);

        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = UIUtils.dip2Px(pos == mData.size() - 1 ? 20 : 0);
    }
}
