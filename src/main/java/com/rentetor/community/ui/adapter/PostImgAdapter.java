/*
 * Shows one post image per grid cell, sizing each cell to a third of the screen width minus a
 * fixed 66dp, and opens the big-image viewer on the tapped image with the full URL list.
 */
package com.rentetor.community.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.rentetor.community.R;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.UIUtils;

import java.util.List;

public class PostImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PostImgAdapter(List<String> imgs) {
        super(R.layout.item_post_img, imgs);
    }

    @Override
    protected void convert(final BaseViewHolder holder, String imgUrl) {
        // Captured at bind time; the click handler below opens the viewer at this index within
        // mData.
        final int pos = holder.getLayoutPosition();
        ImageView ivImg = holder.getView(R.id.iv_img);
        // Example: if the screen is 1080px wide and dip2Px(66) yields 198px, each image is (1080 −
        // 198) / 3 = 294px wide.
        ivImg.getLayoutParams().width =
                (QMUIDisplayHelper.getScreenWidth(mContext) - UIUtils.dip2Px(66)) / 3;
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).topMargin = UIUtils.dip2Px(pos > 2 ? 6 : 0);
        GlideUtils.load(mContext, imgUrl, ivImg);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.startBigImageActivity(mContext, mData, pos);
            }
        });
    }
}
