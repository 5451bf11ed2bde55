/*
 * Lists the members of a house with an avatar, a name and a status line. Members with status 0 are
 * shown as pending review in a highlight colour, and other members show their role in grey. The
 * approve button appears only for pending members and only after isOwner(true) has been called.
 * Approve and delete clicks go through the adapter's child-click listener.
 */
package com.rentetor.community.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.HouseDetail;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.List;

public class TenantAdapter extends BaseQuickAdapter<HouseDetail.Tenant, BaseViewHolder> {

    /**
     * Starts as false, so the approve button stays hidden until isOwner is called; changing the
     * flag does not redraw rows already on screen.
     */
    private boolean isOwner;

    public TenantAdapter(List<HouseDetail.Tenant> data) {
        super(R.layout.item_tenant, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HouseDetail.Tenant tenant) {
        Button btnApply = holder.getView(R.id.btn_apply);

        String img = tenant.img;
        // A null or empty image path falls back to the default avatar instead of building a URL.
        if (TextUtils.isEmpty(img)) {
            GlideUtils.loadRoundCorner(mContext, 5, R.drawable.ic_default_avatar, holder.getView(R.id.iv_avatar));
        } else {
            GlideUtils.loadRoundCorner(mContext, 5, Utils.getCompleteImgUrl(img), holder.getView(R.id.iv_avatar));
        }

        holder.setText(R.id.tv_name, tenant.name);
        if (tenant.status == 0) {
            // 业主添加待审核成员才可显示审核按钮
            if (isOwner) {
                // Visibility is set in both branches because a recycled view may still carry the
                // previous row's state.
                btnApply.setVisibility(View.VISIBLE);
            } else {
                btnApply.setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_identity_phone, "待审核 " + tenant.phone);
            holder.setTextColor(R.id.tv_identity_phone, UIUtils.getColor(R.color.color_FFC451));
        } else {
            btnApply.setVisibility(View.GONE);
            holder.setText(R.id.tv_identity_phone, tenant.role + " " + tenant.phone);
            holder.setTextColor(R.id.tv_identity_phone, UIUtils.getColor(R.color.color_888888));
        }

        holder.addOnClickListener(R.id.btn_apply);
        holder.addOnClickListener(R.id.btn_delete);
    }

    public void isOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }
}
