/*
 * Fills one item_order_commodity row per goods entry of an order, showing its image, name, money
 * prefixed with ￥ and count prefixed with ×.
 */
package com.rentetor.community.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.OrderEntity;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.Utils;

import java.util.List;

public class OrderCommodityAdapter extends BaseQuickAdapter<OrderEntity.Order.Goods, BaseViewHolder> {

    public OrderCommodityAdapter(List<OrderEntity.Order.Goods> goodList) {
        super(R.layout.item_order_commodity, goodList);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderEntity.Order.Goods good) {
        // The stored image path goes through Utils.getCompleteImgUrl before GlideUtils loads it
        // into iv_img.
        GlideUtils.load(mContext, Utils.getCompleteImgUrl(good.image), holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_name, good.name);
        holder.setText(R.id.tv_price, "￥" + good.money);
        holder.setText(R.id.tv_count, "×" + good.count);
    }
}
