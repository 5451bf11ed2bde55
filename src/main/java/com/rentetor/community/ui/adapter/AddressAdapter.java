/*
 * Binds saved addresses. Each row shows the name, the phone, and area joined directly to detail
 * with no separator. Taps on edit, delete and the whole row go out as child clicks. The last row
 * gets a 20dp bottom margin.
 */
package com.rentetor.community.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.Address;
import com.rentetor.community.utils.UIUtils;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    public AddressAdapter(List<Address> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        int position = helper.getLayoutPosition();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView
                .getLayoutParams();
        // The margin is set on every bind so a recycled view that was once last does not keep its
        // 20dp.
        layoutParams.bottomMargin = UIUtils.dip2Px(position == mData.size()-1?20:0);
        helper.setText(R.id.tv_name, item.user_name);
        helper.setText(R.id.tv_phone, item.phone);
        helper.setText(R.id.tv_address, item.area+item.detail);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.btn_delete);
        helper.addOnClickListener(R.id.ll_item);
    }
}
