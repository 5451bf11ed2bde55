/*
 * Binds a shop's commodities with a rounded image, a name and a "￥" price. It also shows exactly
 * one shelf button chosen by status, next to an edit button. Taps on the shelf buttons and on edit
 * are forwarded as child clicks to the host.
 */
package com.rentetor.community.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.CommodityExternalEntity;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.Utils;

import java.util.List;

public class CommodityAdapter extends BaseQuickAdapter<CommodityExternalEntity.Commodity,
        BaseViewHolder> {
    public CommodityAdapter(List<CommodityExternalEntity.Commodity> data) {
        super(R.layout.item_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityExternalEntity.Commodity item) {

        GlideUtils.loadRoundCorner(mContext, 5, Utils.getCompleteImgUrl(item.image), helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_price, "￥" + item.money);
        TextView tvPutOn = helper.getView(R.id.tv_put_on);
        TextView tvPutOff = helper.getView(R.id.tv_put_off);
        // status 0 shows only tv_put_on; any other value, including unexpected ones, shows only
        // tv_put_off. Both are set on every bind, so recycled rows are correct.
        if (item.status == 0) {
            tvPutOn.setVisibility(View.VISIBLE);
            tvPutOff.setVisibility(View.GONE);
        } else {
            tvPutOn.setVisibility(View.GONE);
            tvPutOff.setVisibility(View.VISIBLE);
        }
        // Both shelf buttons are registered on every row; a GONE view cannot be tapped, so only
        // the visible one can fire.
        helper.addOnClickListener(R.id.tv_put_on);
        helper.addOnClickListener(R.id.tv_put_off);
        helper.addOnClickListener(R.id.tv_edit);
    }
}
