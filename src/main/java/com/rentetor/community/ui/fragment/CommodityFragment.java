/*
 * Lists the goods of one shop category, filtered by sale status and loaded page by page. It also
 * lets the shop owner take goods off sale, put them on sale, or open them for editing. newInstance
 * stores the status and category id. loadData resets paging and fetches page 1, while refresh,
 * retry and load-more all go through getCommodityList, whose handler alone appends to
 * mCommodityList and advances mPage. A button tap stores the row in mPosition and asks for
 * confirmation; putOnOrOff then posts the new status and removes that row on success.
 */
package com.rentetor.community.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.rentetor.community.model.entity.CommodityExternalEntity;
import com.rentetor.community.ui.activity.PublishCommodityActivity;
import com.rentetor.community.ui.adapter.CommodityAdapter;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CommodityFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bundle keys. newInstance writes the same strings as literals.
     */
    public static final String STATUS = "status";
    public static final String CATEGORY_ID = "categoryId";
    @BindView(R.id.rv_commodity)
    RecyclerView mRvCommodity;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;
    private List<CommodityExternalEntity.Commodity> mCommodityList = new ArrayList<>();
    private CommodityAdapter mAdapter;
    /**
     * Sent to the server as the status filter; mCategoryId is sent as cid.
     */
    private int mStatus;
    private int mCategoryId;
    /**
     * Next page to request. It moves forward only in the success handler.
     */
    private int mPage = 1;
    /**
     * Row whose button was tapped last. The click listener and putOnOrOff's reply share it, so it
     * must still point at the same goods when the reply comes back.
     */
    private int mPosition;

    @Override
    public boolean hasStateView() {
        return true;
    }

    @Override
    public View getStateViewRoot() {
        return mRvCommodity;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_commodity;
    }

    public static CommodityFragment newInstance(int status, int categoryId) {
        CommodityFragment commodityFragment = new CommodityFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putInt("categoryId", categoryId);
        commodityFragment.setArguments(args);
        return commodityFragment;
    }

    @Override
    public void initView(View view) {
        mRvCommodity.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void initData() {
        mStatus = getArguments().getInt(STATUS);
        mCategoryId = getArguments().getInt(CATEGORY_ID);
        mAdapter = new CommodityAdapter(mCommodityList);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, mRvCommodity);
        mRvCommodity.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCommodityList(1);
            }
        });

        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getCommodityList(mPage);
            }
        });

        // Only the three button ids below are handled; any other child id does nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                mPosition = position;
                switch (view.getId()) {
                    case R.id.tv_put_off:
                        DialogUtils.showAlertDialog(mActivity, "确定下架该商品吗？", "取消", null, "确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // The loading dialog stays up until putOnOrOff's reply dismisses
                                // it, on both success and error.
                                showLoadingDialog(R.string.loading);
                                putOnOrOff(false);
                            }
                        });
                        break;
                    case R.id.tv_put_on:
                        DialogUtils.showAlertDialog(mActivity, "确定上架该商品吗？", "取消", null, "确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                showLoadingDialog(R.string.loading);
                                putOnOrOff(true);
                            }
                        });
                        break;
                    case R.id.tv_edit:
                        Intent intent = new Intent(mActivity, PublishCommodityActivity.class);
                        intent.putExtra("isEdit", true);
                        // The selected goods object is passed whole as an extra.
                        intent.putExtra("commodity", mCommodityList.get(position));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Unlike a refresh, this clears the list and resets paging before the request, so each
        // call starts over from an empty page 1.
        mPage = 1;
        mCommodityList.clear();
        mStateView.showLoading();
        getCommodityList(mPage);
    }

    private void getCommodityList(final int page) {
        HttpParams params = new HttpParams();
        // Filters by the current user's shop, this category and this status.
        params.put("sid", Utils.getUser().shop_id);
        params.put("cid", mCategoryId);
        params.put("status", mStatus);
        params.put("page", page);
        OkGo.<CommodityExternalEntity>post("https://api.community.example/api/shop/goodsList")
                .params(params)
                .execute(new MyCallBack<CommodityExternalEntity>() {
                    @Override
                    public void onSuccess(CommodityExternalEntity commodityEntity) {
                        // An active refresh means the reply replaces the list: old goods are
                        // dropped and mPage is reset to 1 before the increment below.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                            mCommodityList.clear();
                            mPage = 1;
                        }
                        // Example: page 2 with last_page 2 ends paging through loadMoreEnd; page 1
                        // of 3 calls loadMoreComplete, and the next scroll asks for mPage 2.
                        boolean isLastPage = page >= commodityEntity.goods.last_page;
                        List<CommodityExternalEntity.Commodity> commodityList = commodityEntity.goods.data;
                        // An empty first page shows the empty state without moving mPage.
                        if (page == 1 && commodityList.isEmpty()) {
                            mStateView.showEmpty();
                            return;
                        }
                        mPage++;
                        mCommodityList.addAll(commodityList);
                        mAdapter.notifyDataSetChanged();
                        if (isLastPage) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure nothing is appended. A failed refresh only stops the spinner,
                        // a failed first page shows retry, and a failed later page marks the
                        // footer as failed so it can be tried again.
                        UIUtils.showToast(msg);
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            if (page == 1) {
                                mStateView.showRetry();
                            } else {
                                mAdapter.loadMoreFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests mPage, the page after the last one appended.
        getCommodityList(mPage);
    }

    /**
     * Posts status 1 to put on sale or 0 to take off sale for the goods at mPosition in this shop.
     * These are the same values as CommodityStateFragment's ON_SALE and OFF_THE_SHELF.
     */
    private void putOnOrOff(boolean isOn) {
        HttpParams params = new HttpParams();
        params.put("id", mCommodityList.get(mPosition).id);
        params.put("sid", Utils.getUser().shop_id);
        params.put("status", isOn ? 1 : 0);
        OkGo.<Object>post("https://api.community.example/api/shop/editStatus")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        // The list was fetched filtered by mStatus, so goods whose status just
                        // changed no longer belong here. remove works on the adapter's data, which
                        // is mCommodityList, so the emptiness check below sees the change.
                        mAdapter.remove(mPosition);
                        if (mCommodityList.isEmpty()) {
                            mStateView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the row stays in place and only the message is shown.
                        dismissLoadingDialog();
                        UIUtils.showToast(msg);
                    }
                });
    }
}
