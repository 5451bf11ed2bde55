/*
 * Binds one shop's cart items, showing the image, name, price to two decimals and quantity. Each
 * row also has a check toggle, minus and plus buttons, a tap that opens the item detail screen,
 * and a delete button whose click goes up to the parent adapter's child-click listener. The check
 * toggle and quantity buttons write straight into the bound ShopItem, so the shared cart data
 * holds the user's choices. Each quantity change is sent to the server through changeNum without
 * waiting for a reply. A ShopCartCommodityCheckChangeEvent is posted when the check changes or
 * when a checked item's count changes.
 */
package com.rentetor.community.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.ShopCartItem;
import com.rentetor.community.model.event.ShopCartCommodityCheckChangeEvent;
import com.rentetor.community.ui.activity.CommodityDetailActivity;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.StringUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCartCommodityAdapter extends BaseQuickAdapter<ShopCartItem.ShopItem, BaseViewHolder> {

    public ShopCartCommodityAdapter(List<ShopCartItem.ShopItem> data) {
        super(R.layout.item_shop_cart_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopCartItem.ShopItem item) {
        GlideUtils.loadRoundCorner(mContext, 5, Utils.getCompleteImgUrl(item.image), helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_price, "￥" + StringUtils.formatTwoDecimal(item.money))
                .setText(R.id.tv_count, item.num + "");

        final ImageView ivCheck = helper.getView(R.id.iv_check);
        final ImageView ivMinus = helper.getView(R.id.iv_minus);
        final TextView tvCount = helper.getView(R.id.tv_count);
        final ImageView ivIncrease = helper.getView(R.id.iv_increase);

        // The selection is restored from the model because views are recycled between items.
        ivCheck.setSelected(item.isCheck);

        // 勾选
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivCheck.setSelected(!ivCheck.isSelected());
                // The model flag follows the view's new selected state, which keeps the data and
                // the display in step.
                item.isCheck = ivCheck.isSelected();
                EventBus.getDefault().post(new ShopCartCommodityCheckChangeEvent());
            }
        });

        // The count is parsed back from the text just set from item.num. It is kept in a
        // one-element array so the anonymous listeners below can change it. Example: num 2 gives
        // count 2 and leaves minus enabled; one minus click makes it 1 and disables the button.
        final int[] count = new int[]{Integer.parseInt(tvCount.getText().toString())};
        ivMinus.setEnabled(count[0] != 1);  // 数量为1不能再减少

        // 添加减少数量监听器
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local count and item.num change before the server call, so the display
                // updates even if the save fails; in that case the error only shows a toast.
                count[0]--;
                if (count[0] == 1) {  // 减至1，置灰按钮
                    ivMinus.setEnabled(false);
                }
                tvCount.setText(count[0] + "");
                item.num = count[0];
                changeNum(item);

                // 选中的商品数量改变，通知UI重绘
                if (ivCheck.isSelected()) {
                    EventBus.getDefault().post(new ShopCartCommodityCheckChangeEvent());
                }
            }
        });

        // 添加增加数量监听器
        ivIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any increase lifts the count above 1, so the minus button is enabled again.
                ivMinus.setEnabled(true);
                count[0]++;
                tvCount.setText(count[0] + "");
                item.num = count[0];
                changeNum(item);

                // 选中的商品数量改变，通知UI重绘
                if (ivCheck.isSelected()) {
                    EventBus.getDefault().post(new ShopCartCommodityCheckChangeEvent());
                }
            }
        });

        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodityDetailActivity.class);
                intent.putExtra("commodityId", item.goods_id);
                mContext.startActivity(intent);
            }
        });

        // Registers the delete button so its click reaches the child-click listener set by
        // ShopCartAdapter.
        helper.addOnClickListener(R.id.btn_delete);
    }

    /**
     * Posts the user id, goods id, shop id and new quantity to the cart save endpoint; a
     * successful reply is ignored and an error only shows a toast.
     */
    private void changeNum(ShopCartItem.ShopItem item) {
        HttpParams params = new HttpParams();
        params.put("users_id", Utils.getUserId());
        params.put("goods_id", item.goods_id);
        params.put("shop_id", item.shop_id);
        params.put("num", item.num);

        OkGo.<Object>post("https://api.community.example/api/cart/saveCart")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) {}

                    @Override
                    public void onError(int errorCode, String msg) {
                        UIUtils.showToast(msg);
                    }
                });
    }
}
