/*
 * Binds each order to an item_order row, choosing the status text and an optional action button
 * from both the client type returned by Utils.getClientType() and the order's numeric status. Each
 * row hosts its own nested goods list through a new OrderCommodityAdapter, and tapping any goods
 * entry opens OrderDetailActivity for the whole order. Taps on the action button are only
 * registered as child clicks here, so the screen that owns this adapter decides what they do.
 */
package com.rentetor.community.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.OrderEntity;
import com.rentetor.community.ui.activity.OrderDetailActivity;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderEntity.Order, BaseViewHolder> {
    public OrderAdapter(List<OrderEntity.Order> orderList) {
        super(R.layout.item_order, orderList);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final OrderEntity.Order order) {
        int orderStatus = order.status;
        TextView tvOption = holder.getView(R.id.tv_option);
        // Only OWNER and BUSINESS are handled; any other client type skips straight to the shared
        // count, price and goods fields below.
        switch (Utils.getClientType()) {
            case OWNER:
                // Hidden first and shown only for the statuses that offer an action, so a recycled
                // row that showed a status-3 button does not keep it when rebound to a status-5
                // order.
                tvOption.setVisibility(View.GONE);
                switch (orderStatus) {
                    case 2:
                        holder.setText(R.id.tv_status, "待发货");
                        break;
                    case 3:
                        holder.setText(R.id.tv_status, "待收货");
                        tvOption.setText("确认收货");
                        tvOption.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        holder.setText(R.id.tv_status, "待评价");
                        tvOption.setText("立即评价");
                        tvOption.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        holder.setText(R.id.tv_status, "已完成");
                        break;
                    case 6:
                        holder.setText(R.id.tv_status, "退款审核中");
                        break;
                    case 7:
                        holder.setText(R.id.tv_status, "退款成功");
                        break;
                    case 8:
                        holder.setText(R.id.tv_status, "退款已驳回");
                        break;
                }
                // setVisible hides the shop name but keeps its space, unlike the BUSINESS branch,
                // which removes it with setGone.
                if (order.shop == null) {
                    holder.setVisible(R.id.tv_shop_name, false);
                } else {
                    holder.setVisible(R.id.tv_shop_name, true);
                    holder.setText(R.id.tv_shop_name, order.shop.name);
                }
                break;
            case BUSINESS:
                holder.setGone(R.id.tv_shop_name, false);
                holder.setText(R.id.tv_time, order.create_time_text);
                holder.setVisible(R.id.tv_time, true);
                tvOption.setVisibility(View.GONE);
                switch (orderStatus) {
                    case 2:
                        holder.setText(R.id.tv_status, "待发货");
                        // For a merchant, status 2 is the only case with an action button.
                        tvOption.setText("发货");
                        tvOption.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        holder.setText(R.id.tv_status, "待收货");
                        break;
                    case 4:
                        holder.setText(R.id.tv_status, "待评价");
                        break;
                    case 5:
                        holder.setText(R.id.tv_status, "已完成");
                        break;
                    case 6:
                        holder.setText(R.id.tv_status, "退款审核中");
                        break;
                    case 7:
                        holder.setText(R.id.tv_status, "退款成功");
                        break;
                    case 8:
                        holder.setText(R.id.tv_status, "退款已驳回");
                        break;
                }
                break;
        }
        // tv_option is registered as a child-click target even while hidden; its taps reach the
        // item-child listener set by the caller.
        holder.addOnClickListener(R.id.tv_option);
        holder.setText(R.id.tv_count, String.format("共%s件商品  合计：", order.count));
        holder.setText(R.id.tv_total_price, "￥" + order.total_price);

        RecyclerView rvCommodity = holder.getView(R.id.rv_commodity);
        rvCommodity.setLayoutManager(new LinearLayoutManager(mContext));
        // A new layout manager and goods adapter are built on every bind, so the nested list
        // always shows this order's goods and never a recycled row's.
        OrderCommodityAdapter commodityAdapter = new OrderCommodityAdapter(order.goods);
        rvCommodity.setAdapter(commodityAdapter);

        // Only the last row gets a 15dp bottom margin: with 10 orders, position 9 gets 15dp and
        // positions 0 to 8 get an explicit 0, which clears any margin left on a reused view.
        int pos = holder.getLayoutPosition();
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = UIUtils.dip2Px(pos == mData.size() - 1 ? 15 : 0);
        // Any goods tap opens the detail screen for the parent order, passing order.id under the
        // key orderId; the tapped goods position is not used.
        commodityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderId", order.id);
                mContext.startActivity(intent);
            }
        });
    }
}
