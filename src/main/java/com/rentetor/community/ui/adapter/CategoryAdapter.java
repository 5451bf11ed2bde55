/*
 * Shows each commodity category's name and reports taps on its edit and delete icons as child
 * clicks, so the host's child-click listener decides what each does.
 */
package com.rentetor.community.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.CommodityCategory;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<CommodityCategory,BaseViewHolder> {
    public CategoryAdapter(List<CommodityCategory>categoryList) {
        super(R.layout.item_category, categoryList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityCategory item) {
        helper.setText(R.id.tv_category_name,item.name);
        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
