/*
 * Binds one row per shop in the order being created. Each row shows the shop name, a nested list
 * of that shop's goods drawn by CreateOrderCommodityAdapter, and the freight fee. The freight row
 * is always made visible.
 */
package com.rentetor.community.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.CreateOrderEntity;

import java.util.List;

public class CreateOrderAdapter extends BaseQuickAdapter<CreateOrderEntity.Result,
        BaseViewHolder> {
    public CreateOrderAdapter(List<CreateOrderEntity.Result> shopCartList) {
        super(R.layout.item_shop_cart, shopCartList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateOrderEntity.Result item) {
        helper.setText(R.id.tv_shop_name, item.name);
        RecyclerView rvCommodity = helper.getView(R.id.rv_commodity);
        // A new layout manager and adapter are built on every bind, so a recycled row's nested
        // list is fully replaced with this shop's item.lists.
        rvCommodity.setLayoutManager(new LinearLayoutManager(mContext));
        CreateOrderCommodityAdapter commodityAdapter = new CreateOrderCommodityAdapter(item.lists);
        rvCommodity.setAdapter(commodityAdapter);

        // Forced visible on each bind, whatever state the shared shop-cart layout started in.
        helper.setVisible(R.id.ll_freight, true);
        helper.setText(R.id.tv_freight, "￥" + item.fee);

    }

}
