/*
 * Shows a goods card with a rounded image, name, price and buyer count. Tapping the card opens the
 * goods detail screen for that item's id.
 */
package com.rentetor.community.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.MarketCategory;
import com.rentetor.community.ui.activity.CommodityDetailActivity;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.Utils;

import java.util.List;

public class MarketCommodityAdapter extends BaseQuickAdapter<MarketCategory.Goods, BaseViewHolder> {

    public MarketCommodityAdapter(List<MarketCategory.Goods> data) {
        super(R.layout.item_market_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MarketCategory.Goods item) {
        // The stored image path is turned into a full URL by Utils.getCompleteImgUrl before
        // loading, with 5 passed as the rounding argument.
        GlideUtils.loadRoundCorner(mContext, 5, Utils.getCompleteImgUrl(item.image), helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_price, "￥" + item.money);
        // A goodsbuyernum of 12, for example, shows as "12人购买".
        helper.setText(R.id.tv_buy_count, item.goodsbuyernum + "人购买");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodityDetailActivity.class);
                // The detail screen receives the id under the key commodityId.
                intent.putExtra("commodityId", item.id);
                mContext.startActivity(intent);
            }
        });
    }
}
