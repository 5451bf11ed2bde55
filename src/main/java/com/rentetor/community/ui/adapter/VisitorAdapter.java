/*
 * Lists visitor passes: each row turns the visitor's code string into a 55dp QR bitmap and shows
 * the name, gate and phone. A pass whose end time is still ahead shows the QR image and a
 * days/hours/minutes countdown. An expired pass hides the image and shows a reschedule option
 * instead. Clicks on the QR image, reschedule and delete go through the adapter's child-click
 * listener, and the last row gets a 20dp bottom margin.
 */
package com.rentetor.community.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.QRCodeVisitor;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.UIUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.util.List;

public class VisitorAdapter extends BaseQuickAdapter<QRCodeVisitor, BaseViewHolder> {

    public VisitorAdapter(List<QRCodeVisitor> data) {
        super(R.layout.item_visitor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QRCodeVisitor item) {
        int layoutPosition = helper.getLayoutPosition();

        // Width and height use the same pixel size, so the generated code is square.
        int dip2Px = UIUtils.dip2Px(55);
        Bitmap qrCode = CodeCreator.createQRCode(item.qrcode, dip2Px, dip2Px, null);
        GlideUtils.load(mContext, qrCode, helper.getView(R.id.iv_qrcode));

        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_gate_name, item.gateName)
                .setText(R.id.tv_phone, item.phone);

        // 二维码还没到期，显示二维码
        if (item.endtime * 1000L - System.currentTimeMillis() >= 0) {
            helper.setText(R.id.tv_status, getExpireTimeFormat(item.endtime * 1000L))
                    .setVisible(R.id.iv_qrcode, true)
                    .setVisible(R.id.tv_reschedule, false);
        } else {  // 过期
            helper.setText(R.id.tv_status, "已过期")
                    .setVisible(R.id.iv_qrcode, false)
                    .setVisible(R.id.tv_reschedule, true);
        }

        helper.addOnClickListener(R.id.iv_qrcode);
        helper.addOnClickListener(R.id.tv_reschedule);
        helper.addOnClickListener(R.id.btn_delete);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // 为最后一个item设置底部间距
        if (layoutPosition == mData.size() - 1) {
            layoutParams.bottomMargin = UIUtils.dip2Px(20);
        } else {
            // The margin is reset to 0 for the other rows because a recycled view may still hold
            // the last row's margin.
            layoutParams.bottomMargin = UIUtils.dip2Px(0);
        }
    }

    /**
     * Splits the remaining milliseconds into whole days, then takes hours and minutes from what is
     * left over; seconds are dropped. Example: 90,061,000 ms gives 1 day, 1 hour and 1 minute, so
     * the text reads 1天1小时1分钟后过期.
     */
    private String getExpireTimeFormat(long timestamp) {
        long diff = timestamp - System.currentTimeMillis();
        long day = diff / (60 * 60 * 24 * 1000);
        long hour = diff % (60 * 60 * 24 * 1000) / (60 * 60 * 1000);
        long minute = diff % (60 * 60 * 24 * 1000) % (60 * 60 * 1000) / (1000 * 60);
        return day + "天" + hour + "小时" + minute + "分钟后过期";
    }
}
