/*
 * Lists houses that can pay property fees, showing community and house names, with a pay button on
 * each row.
 */
package com.rentetor.community.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.PropertyFeeHouse;

import java.util.List;

public class PropertyFeeHouseAdapter extends BaseQuickAdapter<PropertyFeeHouse, BaseViewHolder> {
    public PropertyFeeHouseAdapter(List<PropertyFeeHouse> list) {
        super(R.layout.item_property_fee_house, list);
    }

    /**
     * Besides setting the two names, registers btn_pay as a child-click target so the owning
     * screen's item-child listener handles payment for that row.
     */
    @Override
    protected void convert(BaseViewHolder helper, PropertyFeeHouse item) {
        helper.setText(R.id.tv_community_name, item.communityName);
        helper.setText(R.id.tv_house_name, item.houseName);
        // 缴费
        helper.addOnClickListener(R.id.btn_pay);
    }
}
