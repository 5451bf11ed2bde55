/*
 * Binds business cards with a rounded image, a name, and a two-line address and phone block. Only
 * the last row gets a bottom margin of 15dp; the rest are reset to 0 on each bind because holders
 * are recycled.
 */
package com.rentetor.community.ui.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.BusinessDisplay;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.List;

public class BusinessDisplayAdapter extends BaseQuickAdapter<BusinessDisplay, BaseViewHolder> {

    public BusinessDisplayAdapter(List<BusinessDisplay> data) {
        super(R.layout.item_business_display, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessDisplay item) {
        int position = helper.getLayoutPosition();
        GlideUtils.loadRoundCorner(mContext, 10, Utils.getCompleteImgUrl(item.image), helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.name);
        // Produces the address line, a newline, then the phone line; String.format prints a null
        // field as "null".
        helper.setText(R.id.tv_address, String.format("地点:%s \n电话:%s", item.address, item.tel));
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView
                .getLayoutParams();
        // For a list of 3, only position 2 gets 15dp.
        layoutParams.bottomMargin = UIUtils.dip2Px(position == mData.size() - 1 ? 15 : 0);
    }
}
