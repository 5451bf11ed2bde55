/*
 * Shows a shopping cart grouped by shop. Each row shows the shop name and holds a nested list of
 * that shop's items, built with ShopCartCommodityAdapter. Tapping the shop name opens the shop
 * detail screen with the first item's shop id. A delete button in the nested list asks for
 * confirmation, then deleteCommodity asks the server to remove the item. The local list is changed
 * only after the server succeeds and the success dialog closes: the item is removed, an emptied
 * shop group is dropped, and a ShopCartCommodityCheckChangeEvent is posted.
 */
package com.rentetor.community.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.ShopCartItem;
import com.rentetor.community.model.event.ShopCartCommodityCheckChangeEvent;
import com.rentetor.community.ui.activity.ShopDetailActivity;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCartAdapter extends BaseQuickAdapter<ShopCartItem, BaseViewHolder> {

    private boolean isInPay;

    public ShopCartAdapter(List<ShopCartItem> data, boolean isInPay) {
        super(R.layout.item_shop_cart, data);

        this.isInPay = isInPay;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopCartItem item) {
        helper.setText(R.id.tv_shop_name, item.name);

        RecyclerView recyclerView = helper.getView(R.id.rv_commodity);
        // A new layout manager and nested adapter are built on every bind, so the inner list is
        // tied to the item.list of the row being bound rather than to a recycled row's data.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final List<ShopCartItem.ShopItem> data = item.list;
        final ShopCartCommodityAdapter adapter = new ShopCartCommodityAdapter(data);
        recyclerView.setAdapter(adapter);

        helper.getView(R.id.tv_shop_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                // This needs the group to hold at least one item; deleteCommodity removes groups
                // whose list becomes empty, so a shown group is not left without items.
                intent.putExtra("shopId", item.list.get(0).shop_id);
                mContext.startActivity(intent);
            }
        });

        // 删除商品
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.btn_delete:
                        DialogUtils.showAlertDialog(mContext, "确定删除此商品吗？", "取消", null,
                                "确定", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        // The shop row's position is read when the dialog is
                                        // confirmed, not when the row was bound, so it matches
                                        // mData after earlier deletions have shifted rows;
                                        // position is the item's index inside this shop's list.
                                        deleteCommodity(helper.getLayoutPosition(), position);
                                    }
                                });
                        break;
                }
            }
        });
    }

    /**
     * Marks or unmarks every item in every shop group; the nested adapters pick up the new flags
     * when the outer rows are bound again.
     */
    public void setAllCheck(boolean isCheck) {
        for (ShopCartItem shopCartItem : mData) {
            for (ShopCartItem.ShopItem item : shopCartItem.list) {
                item.isCheck = isCheck;
            }
            notifyDataSetChanged();
        }
    }

    // 从购物车删除商品
    private void deleteCommodity(final int shopPosition, final int commodityPosition) {
        HttpParams params = new HttpParams();
        params.put("users_id", Utils.getUserId());
        // Both indexes are resolved against mData when the request is built; the item itself is
        // removed from the list only later, in afterDismiss.
        params.put("goods_id", mData.get(shopPosition).list.get(commodityPosition).goods_id);

        OkGo.<Object>post("https://api.community.example/api/cart/delCart")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        DialogUtils.showSuccessDialog(mContext, R.string.delete_success, new DialogUtils.SuccessDialogListener() {
                            @Override
                            public void afterDismiss() {
                                // Removal waits for server success and dialog dismissal; on error
                                // the message is shown as a toast and the cart stays as it was.
                                // Example: deleting the only item of the group at index 2 empties
                                // its list, so the whole group at index 2 is removed too.
                                mData.get(shopPosition).list.remove(commodityPosition);
                                if (mData.get(shopPosition).list.isEmpty()) {
                                    mData.remove(shopPosition);
                                }
                                notifyDataSetChanged();
                                // Listeners are told the set of checked items may have changed,
                                // because the deleted item may have been checked.
                                EventBus.getDefault().post(new ShopCartCommodityCheckChangeEvent());
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        UIUtils.showToast(msg);
                    }
                });
    }
}
