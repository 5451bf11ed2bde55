/*
 * Binds access-control entries grouped under title_name headers. A header shows on the first row
 * and on any row whose title_name differs from the row above, so each group has to be contiguous
 * in the data. Type 1 rows show gname with a default toggle; type 2 rows show "nname - name" with
 * no toggle. Taps on four child views go to the host's child-click listener.
 */
package com.rentetor.community.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.AccessControlEntity;

import java.util.List;

public class AccessControlAdapter extends BaseQuickAdapter<AccessControlEntity.AccessControl, BaseViewHolder> {

    public AccessControlAdapter(List<AccessControlEntity.AccessControl> data) {
        super(R.layout.item_access_control, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessControlEntity.AccessControl item) {
        int position = helper.getLayoutPosition();
        if (position == 0) {
            helper.setVisible(R.id.tv_title_name, true);
        } else {
            // Example: titles A, A, B give headers on rows 0 and 2 only. In this holder,
            // setGone(id, false) means GONE and setVisible(id, true) means VISIBLE.
            if (item.title_name.equals(mData.get(position - 1).title_name)) {
                helper.setGone(R.id.tv_title_name, false);
            } else {
                helper.setVisible(R.id.tv_title_name, true);
            }
        }
        helper.setText(R.id.tv_title_name, item.title_name);
        TextView tvDefault = helper.getView(R.id.tv_default);
        switch (item.type) {
            case 1:
                helper.setText(R.id.tv_name, item.gname);
                tvDefault.setVisibility(View.VISIBLE);
                // noset == 1 marks the current default: the toggle is selected and labelled as
                // current; otherwise it offers to set this entry as the default.
                tvDefault.setSelected(item.noset == 1);
                tvDefault.setText(item.noset == 1 ? "当前默认" : "设为默认");
                break;
            case 2:
                helper.setText(R.id.tv_name, item.nname + " - " + item.name);
                tvDefault.setVisibility(View.GONE);
                break;
        }

        // Registered on every bind; the host tells the four actions apart by child view id.
        helper.addOnClickListener(R.id.tv_default);
        helper.addOnClickListener(R.id.tv_one_key_open);
        helper.addOnClickListener(R.id.tv_password_open);
        helper.addOnClickListener(R.id.tv_qrcode_open);
    }

}
