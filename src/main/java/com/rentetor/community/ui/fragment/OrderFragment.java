/*
 * Shows one status tab of orders as a paged, pull-to-refresh list, fetching pages from the order
 * API and offering per-order actions. initData reads the status argument, picks shop or customer
 * mode from the client type and attaches the adapter to the shared mOrderList, and loadData then
 * fetches the first page. getOrderList is the single fetch path: pull-to-refresh, retry, load-more
 * and OrderStatusChangedEvent all go through it. Its callback uses the refresh spinner's state and
 * mPage to decide whether to replace rows or append them. Confirming receipt posts that event
 * after success, so subscribed lists reload from page 1.
 */
package com.rentetor.community.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseFragment;
import com.rentetor.community.global.Constants;
import com.rentetor.community.model.entity.OrderEntity;
import com.rentetor.community.model.event.OrderStatusChangedEvent;
import com.rentetor.community.ui.activity.DeliveryActivity;
import com.rentetor.community.ui.activity.EvaluateActivity;
import com.rentetor.community.ui.activity.OrderDetailActivity;
import com.rentetor.community.ui.adapter.OrderAdapter;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned by OrderFragment_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.recyclerview) RecyclerView mRvOrder;
    @BindView(R.id.refresh_layout) CustomSwipeRefreshLayout mRefreshLayout;

    public static final String ORDER_STATUS = "orderStatus";
    public static final String IS_BUSINESS = "isBusiness";

    private OrderAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps showing this same instance.
     */
    private List<OrderEntity.Order> mOrderList = new ArrayList<>();

    /**
     * Order status filter sent as the status parameter, read from the arguments in initData.
     */
    private int mStatus;
    /**
     * Next page to request; it stays 1 until a non-empty page arrives, then holds one past the
     * last page appended.
     */
    private int mPage = 1;

    /**
     * True for the business client; orders are then queried by shop id on the shop endpoint rather
     * than by user id.
     */
    private boolean isBusiness;

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_recyclerview_with_refresh;
    }

    @Override
    public boolean hasStateView() {
        return true;
    }

    @Override
    public View getStateViewRoot() {
        return mRvOrder;
    }

    public static OrderFragment newInstance(int orderStatus, boolean isBusiness) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        // The status survives fragment recreation through this Bundle, which initData reads back.
        bundle.putInt(ORDER_STATUS, orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        mRvOrder.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void initData() {
        // Registration here is paired with unregisterEventBus in onDestroy.
        registerEventBus(this);
        Bundle arguments = getArguments();
        if (arguments != null) mStatus = arguments.getInt(ORDER_STATUS);
        if (Utils.getClientType() == Constants.ClientType.BUSINESS) isBusiness = true;
        mAdapter = new OrderAdapter(mOrderList);
        mAdapter.setEnableLoadMore(true);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRvOrder);
        mRvOrder.setAdapter(mAdapter);
    }

    @Subscribe
    public void onOrderStatusChangedEvent(OrderStatusChangedEvent event) {
        // Turning the spinner on makes getOrderList's success path treat the response as a
        // refresh, clearing the list and resetting mPage before page 1 is appended.
        mRefreshLayout.setRefreshing(true);
        getOrderList(1);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderList(1);
            }
        });
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retries mPage, which stays 1 after a failed first load because it only advances
                // on success.
                getOrderList(mPage);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                intent.putExtra("orderId", mOrderList.get(position).id);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the option button is handled, and a label that matches no case below does
                // nothing.
                if (view.getId() == R.id.tv_option) {
                    Intent intent;
                    // The option button's text decides the action
                    switch (((TextView) view).getText().toString()) {
                        case "确认收货":
                            DialogUtils.showAlertDialog(mActivity, "确定要确认收货吗 ?", "取消", null, "确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    showLoadingDialog(R.string.loading);
                                    // position is final, so the dialog's callback confirms the
                                    // order that was tapped.
                                    comfirmReceiveCommodity(mOrderList.get(position).id);
                                }
                            });
                            break;
                        case "立即评价":
                            intent = new Intent(mActivity, EvaluateActivity.class);
                            intent.putExtra("orderId", mOrderList.get(position).id);
                            // The order's goods list is passed as parcelables for the evaluation
                            // screen.
                            intent.putParcelableArrayListExtra("commodityList", (ArrayList<? extends Parcelable>) mOrderList.get(position).goods);
                            startActivity(intent);
                            break;
                        case "发货":
                            intent = new Intent(mActivity, DeliveryActivity.class);
                            intent.putExtra("orderNumber", mOrderList.get(position).order_no);
                            intent.putExtra("orderId", mOrderList.get(position).id);
                            startActivity(intent);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Posts the user id and order id to the confirm endpoint; the loading dialog shown by the
     * caller is dismissed on both outcomes.
     */
    private void comfirmReceiveCommodity(int orderId) {
        final HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("id", orderId);
        OkGo.<Object>post("https://api.community.example/api/users/confirm").params(params).execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                DialogUtils.showSuccessDialog(mActivity, R.string.operate_success, new DialogUtils.SuccessDialogListener() {
                    @Override
                    public void afterDismiss() {
                        // Posted only after the success dialog closes, so the reload starts once
                        // the user has seen the result.
                        EventBus.getDefault().post(new OrderStatusChangedEvent());
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                UIUtils.showToast(msg);
            }
        });
    }

    @Override
    protected void loadData() {
        // Shows the loading state over the list before the first page request.
        mStateView.showLoading();
        getOrderList(mPage);
    }

    private void getOrderList(final int page) {
        final HttpParams params = new HttpParams();
        if (isBusiness) params.put("sid", Utils.getUser().shop_id);
        else params.put("uid", Utils.getUserId());
        params.put("status", mStatus);
        params.put("page", page);
        OkGo.<OrderEntity>post(isBusiness ? "https://api.community.example/api/shop/orderList" : "https://api.community.example/api/order/orderList")
                .params(params).execute(new MyCallBack<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity entity) {
                // A running spinner marks a refresh: old rows are dropped and mPage is reset, so
                // the page-1 results replace them.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                    mOrderList.clear();
                    mPage = 1;
                }
                List<OrderEntity.Order> tempList = entity.data;
                // Example: requesting page 3 when last_page is 3 makes this true, so the adapter
                // is told no further pages exist.
                boolean isLastPage = page >= entity.last_page;
                // The empty state appears only when the first page has no rows; an empty later
                // page still appends nothing and advances mPage.
                if (mPage == 1 && tempList.isEmpty()) {
                    mStateView.showEmpty();
                } else {
                    // After page 1 is appended, mPage becomes 2, so the next load-more asks for
                    // page 2.
                    mPage++;
                    mOrderList.addAll(tempList);
                    mAdapter.notifyDataSetChanged();
                    if (isLastPage) mAdapter.loadMoreEnd(true);
                    else mAdapter.loadMoreComplete();
                    mStateView.showContent();
                }
            }

            @Override
            public void onError(int code, String msg) {
                UIUtils.showToast(msg);
                // A failed refresh keeps the rows already shown and only stops the spinner.
                if (mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
                else {
                    // A failed first page shows the retry view, while a failed later page lets the
                    // adapter offer its own load-more retry.
                    if (page == 1) mStateView.showRetry();
                    else mAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last one appended.
        getOrderList(mPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
