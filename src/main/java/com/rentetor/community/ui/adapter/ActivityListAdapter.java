/*
 * Binds community activity cards. Each card gets a 10-radius rounded image from the completed
 * image URL, the name, and a status label: 0 is not started, 1 is in progress, 2 has ended. The
 * last row gets a 20dp bottom margin.
 */
package com.rentetor.community.ui.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.CommunityActivityEntity;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.List;

public class ActivityListAdapter extends BaseQuickAdapter<CommunityActivityEntity.CommunityActivity,
        BaseViewHolder> {
    public ActivityListAdapter(List<CommunityActivityEntity.CommunityActivity> activityList) {
        super(R.layout.item_activity, activityList);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityActivityEntity.CommunityActivity item) {
        int position = helper.getLayoutPosition();

        GlideUtils.loadRoundCorner(mContext, 10, Utils.getCompleteImgUrl(item.image),
                helper.getView(R.id.iv_img));
        switch (item.status) {
            case 0:
                helper.setText(R.id.tv_status,"未开始");
                break;
            case 1:
                helper.setText(R.id.tv_status, "进行中");
                break;
            case 2:
                helper.setText(R.id.tv_status, "已结束");
                break;
        }
        helper.setText(R.id.tv_name,item.name);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView
                .getLayoutParams();
        // With 5 items, position 4 gets 20dp and positions 0–3 get 0. The explicit 0 is needed
        // because a recycled holder may have been the last row before.
        layoutParams.bottomMargin = UIUtils.dip2Px(position == mData.size()-1?20:0);
    }
}
