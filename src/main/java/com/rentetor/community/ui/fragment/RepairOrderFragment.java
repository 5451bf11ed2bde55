/*
 * Paged list of the user's repair orders for one status, which newInstance supplies and mType
 * holds. loadData shows the loading state and fetches page mPage. Each success appends to
 * mOrderList, advances mPage and tells the adapter whether more pages remain, and the adapter's
 * load-more callback fetches the next page. A first-page error shows a retry view that repeats the
 * request, while later errors mark load-more as failed. Tapping a row opens its detail by order
 * id.
 */
package com.rentetor.community.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseFragment;
import com.rentetor.community.model.entity.RepairOrderEntity;
import com.rentetor.community.ui.activity.RepairOrderDetailActivity;
import com.rentetor.community.ui.adapter.RepairOrderAdapter;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RepairOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    public static final String ORDER_TYPE = "orderType";

    /**
     * Values sent as the type parameter and passed to RepairOrderAdapter.
     */
    public static final int TYPE_WAIT = 1;
    public static final int TYPE_ACCEPT = 3;
    public static final int TYPE_FINISH = 4;
    public static final int TYPE_EVALATED = 5;

    @BindView(R.id.recyclerview)
    RecyclerView mRvOrder;

    private RepairOrderAdapter mAdapter;

    private List<RepairOrderEntity.RepairOrder> mOrderList = new ArrayList<>();

    private int mType; // 订单状态，待接单：1，已接单：3，已完成：4，已评价：5
    /**
     * Next page to request, starting at 1; incremented after every success except an empty first
     * page.
     */
    private int mPage = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void loadData() {
        mStateView.showLoading();
        getOrderList();
    }

    /**
     * 订单 fragment 的 StateView 根节点
     *
     * @return StateView 根节点
     */
    @Override
    public View getStateViewRoot() {
        return mRvOrder;
    }

    /**
     * The status goes into the arguments so initData can read it back.
     */
    public static final RepairOrderFragment newInstance(int orderType) {
        RepairOrderFragment fragment = new RepairOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_TYPE, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        mRvOrder.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void initData() {
        // Reads the status stored by newInstance, which this depends on.
        mType = getArguments().getInt(ORDER_TYPE);
        mAdapter = new RepairOrderAdapter(mOrderList, mType);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, mRvOrder);
        mRvOrder.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Repeats the request for the current mPage, which is still 1 whenever the retry
                // view is showing.
                getOrderList();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, RepairOrderDetailActivity.class);
                // position indexes mOrderList, the list the adapter shows.
                intent.putExtra("orderId", mOrderList.get(position).id);
                startActivity(intent);
            }
        });
    }

    private void getOrderList() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId(), new boolean[0]);
        params.put("type", mType, new boolean[0]);
        params.put("page", mPage, new boolean[0]);
        OkGo.<RepairOrderEntity>post("https://api.community.example/api/users/repairOrder")
            .params(params)
            .execute(new MyCallBack<RepairOrderEntity>() {
                @Override
                public void onSuccess(RepairOrderEntity repairOrderEntity) {
                    boolean isLastPage;
                    // A page is the last when mPage reaches last_page: with last_page 3, pages 1
                    // and 2 call loadMoreComplete and page 3 calls loadMoreEnd.
                    if (mPage >= repairOrderEntity.last_page) {
                        isLastPage = true;
                    } else {
                        isLastPage = false;
                    }

                    List<RepairOrderEntity.RepairOrder> list = repairOrderEntity.data;
                    // An empty first page shows the empty view and leaves mPage at 1, so a later
                    // request asks for page 1 again.
                    if (mPage == 1 && list.isEmpty()) {
                        mStateView.showEmpty();
                        return;
                    }

                    if (isLastPage) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // mPage advances on success, so the next load-more asks for the following
                    // page.
                    mPage++;
                    mOrderList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    mStateView.showContent();
                }

                @Override
                public void onError(int code, String msg) {
                    UIUtils.showToast(msg);
                    // A first-page failure shows the retry view; later failures keep the loaded
                    // rows and mark the load-more footer as failed.
                    if (mPage == 1) {
                        mStateView.showRetry();
                    } else {
                        mAdapter.loadMoreFail();
                    }
                }
            });
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests mPage, which the previous success has already advanced.
        getOrderList();
    }

    /**
     * 订单 fragment 开启 StateView 功能
     *
     * @return 指定 Fragment 是否开启 StateView 功能
     */
    @Override
    public boolean hasStateView() {
        return true;
    }
}
