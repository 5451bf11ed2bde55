/*
 * Shows each of the user's order comments as its text above a three-column grid of its images,
 * which are displayed by PostImgAdapter.
 */
package com.rentetor.community.ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.OrderDetail;

import java.util.List;

public class MyEvaluateAdapter extends BaseQuickAdapter<OrderDetail.OrderComment, BaseViewHolder> {
    public MyEvaluateAdapter( List<OrderDetail.OrderComment> data ) {
        super( R.layout.item_my_evaluate, data );
    }

    @Override
    protected void convert( BaseViewHolder helper, OrderDetail.OrderComment item ) {
        helper.setText( R.id.tv_evaluate, item.comment );
        RecyclerView rvImg = helper.getView( R.id.rv_img );
        // A new grid and image adapter are made on each bind, so a reused row shows only this
        // comment's images.
        rvImg.setLayoutManager( new GridLayoutManager( mContext, 3 ) );
        rvImg.setAdapter( new PostImgAdapter( item.images ) );

    }
}
