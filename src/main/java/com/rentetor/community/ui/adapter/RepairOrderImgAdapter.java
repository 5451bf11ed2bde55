/*
 * Shows repair-order images and opens the big-image viewer on the tapped one with the whole URL
 * list.
 */
package com.rentetor.community.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.UIUtils;

import java.util.List;

public class RepairOrderImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RepairOrderImgAdapter(List<String> imgs) {
        super(R.layout.item_repair_order_img, imgs);
    }

    @Override
    protected void convert(final BaseViewHolder holder, String imgUrl) {
        GlideUtils.load(mContext, imgUrl, holder.getView(R.id.iv_img));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped rather than at bind time, so the viewer opens
                // at the row's current index in mData.
                UIUtils.startBigImageActivity(mContext, mData, holder.getLayoutPosition());
            }
        });
    }
}
