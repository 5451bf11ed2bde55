/*
 * Reuses the shop-cart item layout for read-only order lines. It shows the image, name, a
 * two-decimal price and "x amount". It hides the checkbox and quantity controls, shows the total
 * count instead, and turns off the swipe menu so the line cannot be swiped open.
 */
package com.rentetor.community.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.CreateOrderEntity;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.StringUtils;

import java.util.List;

public class CreateOrderCommodityAdapter extends BaseQuickAdapter<CreateOrderEntity.Result
        .Goods, BaseViewHolder> {
    public CreateOrderCommodityAdapter(List<CreateOrderEntity.Result.Goods> data) {
        super(R.layout.item_shop_cart_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateOrderEntity.Result.Goods item) {
        // item.image is passed to Glide unchanged, without going through Utils.getCompleteImgUrl.
        GlideUtils.loadRoundCorner(mContext, 5, item.image, helper.getView(R.id
                .iv_img));
        helper.setText(R.id.tv_name, item.name);
        // StringUtils.formatTwoDecimal turns money into the two-decimal price text after the "￥".
        helper.setText(R.id.tv_price, "￥" + StringUtils.formatTwoDecimal(item.money));
        helper.setText(R.id.tv_total_count, "x " + item.amount);
        // In this holder, setGone(id, false) hides the view and true shows it: the checkbox and
        // count stepper go, and the plain "x amount" text stays.
        helper.setGone(R.id.iv_check, false);
        helper.setGone(R.id.ll_count, false);
        helper.setGone(R.id.tv_total_count, true);
        SwipeMenuLayout swipeMenu = helper.getView(R.id.swipe_menu);
        // Swiping is turned off so the cart layout's swipe menu cannot be opened on an order line.
        swipeMenu.setSwipeEnable(false);
    }
}
