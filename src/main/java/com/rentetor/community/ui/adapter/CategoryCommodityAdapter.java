/*
 * Binds market goods tiles with a 5-radius rounded image, a name, a "￥" price and a buyer count
 * ending in "人购买". It also sets each tile's width from the screen width, giving two tiles per
 * row-width with 50dp left over.
 */
package com.rentetor.community.ui.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.MarketCategory;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.List;

public class CategoryCommodityAdapter extends BaseQuickAdapter<MarketCategory.Goods,
        BaseViewHolder> {
    public CategoryCommodityAdapter(List<MarketCategory.Goods> data) {
        super(R.layout.item_category_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketCategory.Goods item) {
        GlideUtils.loadRoundCorner(mContext,5, Utils.getCompleteImgUrl(item.image), (ImageView)
                helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_price,"￥"+ item.money);
        helper.setText(R.id.tv_buy_count, item.goodsbuyernum+"人购买");
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Example: a 1080px-wide screen at density 3 gives 50dp = 150px, so each tile is (1080 −
        // 150) / 2 = 465px wide. The integer division drops an odd leftover pixel.
        params.width = (QMUIDisplayHelper.getScreenWidth(mContext)-UIUtils.dip2Px(50))/2;
    }
}
