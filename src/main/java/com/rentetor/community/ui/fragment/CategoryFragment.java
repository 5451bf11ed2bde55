/*
 * Shows the goods of one market category in a two-column grid, loaded page by page from the
 * server. newInstance stores the first- and second-level category ids, and initData reads them
 * back. loadData fetches the first page. Pull-to-refresh, the retry button and the adapter's
 * load-more callback all call getCommodityList. mPage holds the next page to request, and
 * mCommodityList is the list that both the adapter and the item decoration read; only the response
 * handler grows, clears or advances them. Tapping an item opens the goods detail screen with that
 * item's id.
 */
package com.rentetor.community.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseFragment;
import com.rentetor.community.model.entity.CategoryCommodityEntity;
import com.rentetor.community.model.entity.MarketCategory;
import com.rentetor.community.ui.activity.CommodityDetailActivity;
import com.rentetor.community.ui.adapter.CategoryCommodityAdapter;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城分类
 */

public class CategoryFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bundle keys. newInstance writes the same strings as literals, so renaming a key means
     * changing both places.
     */
    public static final String FIRST_CATEGORY_ID = "firstCategoryId";
    public static final String SECOND_CATEGORY_ID = "secondCategoryId";
    @BindView(R.id.recyclerview)
    RecyclerView mRvCommodity;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;
    private CategoryCommodityAdapter mAdapter;
    private List<MarketCategory.Goods> mCommodityList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and moves forward only after a successful response that
     * is not shown as empty.
     */
    private int mPage = 1;
    private int mFirstCategoryId;
    private int mSecondCategoryId;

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
        return R.layout.fragment_category;
    }

    public static CategoryFragment newInstance(int firstCategoryId, int secondCategoryId) {
        CategoryFragment categoryFragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt("firstCategoryId", firstCategoryId);
        args.putInt("secondCategoryId", secondCategoryId);
        categoryFragment.setArguments(args);
        return categoryFragment;
    }

    @Override
    public void initView(View view) {
        mRvCommodity.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvCommodity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                // Even positions are the left column of the two-span grid and get 15dp on the
                // outer side and 10dp toward the middle; odd positions mirror this.
                if (position % 2 == 0) {
                    outRect.left = UIUtils.dip2Px(15);
                    outRect.right = UIUtils.dip2Px(10);
                } else {
                    outRect.right = UIUtils.dip2Px(15);
                    outRect.left = UIUtils.dip2Px(10);
                }
                // Only the last two positions get a 15dp bottom margin. With 6 goods, positions 4
                // and 5 get it and every other position gets 0. The check reads mCommodityList, so
                // it assumes the adapter shows that same list.
                if (position == mCommodityList.size() - 1 || position == mCommodityList.size() - 2) {
                    outRect.bottom = UIUtils.dip2Px(15);
                } else {
                    outRect.bottom = 0;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Arguments must be set, as newInstance does; a missing key reads as 0.
        mFirstCategoryId = getArguments().getInt(FIRST_CATEGORY_ID);
        mSecondCategoryId = getArguments().getInt(SECOND_CATEGORY_ID);
        mAdapter = new CategoryCommodityAdapter(mCommodityList);
        mAdapter.setEnableLoadMore(true);
        // Scrolling near the end calls onLoadMoreRequested. The response handler must then report
        // end, complete or fail back to the adapter.
        mAdapter.setOnLoadMoreListener(this, mRvCommodity);
        mRvCommodity.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Always asks for page 1. The old list and mPage are reset only when the reply
                // arrives, while the spinner is still showing.
                getCommodityList(1);
            }
        });

        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retries the pending page, since mPage does not move on failure.
                getCommodityList(mPage);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, CommodityDetailActivity.class);
                // position indexes mCommodityList directly, because that list is the adapter's
                // data.
                intent.putExtra("commodityId", mCommodityList.get(position).id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        mStateView.showLoading();
        getCommodityList(mPage);
    }

    /**
     * Posts the two category ids, the user's community id and the page number, then merges the
     * reply into the shared list.
     */
    private void getCommodityList(final int page) {
        HttpParams params = new HttpParams();
        params.put("id", mFirstCategoryId);
        params.put("cid", mSecondCategoryId);
        params.put("communitys_id", Utils.getUser().communitys_id);
        params.put("page", page);
        OkGo.<CategoryCommodityEntity>post("https://api.community.example/api/goods/indexCategoryGoodsDetail")
                .params(params)
                .execute(new MyCallBack<CategoryCommodityEntity>() {
                    @Override
                    public void onSuccess(CategoryCommodityEntity categoryCommodityEntity) {
                        // An active refresh is the signal to replace rather than append: old goods
                        // are dropped and mPage is reset to 1, so the increment below makes it 2.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                            mCommodityList.clear();
                            mPage = 1;
                        }
                        // A null body for the first page is shown as the empty state.
                        if (page == 1 && categoryCommodityEntity == null) {
                            mStateView.showEmpty();
                            return;
                        }
                        // Example: page 3 with last_page 3 makes isLastPage true, so loadMoreEnd
                        // ends paging; page 1 of 3 calls loadMoreComplete instead.
                        boolean isLastPage = page >= categoryCommodityEntity.last_page;
                        List<MarketCategory.Goods> commodityList = categoryCommodityEntity.data;
                        // An empty first page shows the empty state and leaves mPage at 1, so a
                        // retry asks for page 1 again.
                        if (mPage == 1 && commodityList.isEmpty()) {
                            mStateView.showEmpty();
                            return;
                        }
                        // After the first page, mPage goes from 1 to 2, so the next load-more asks
                        // for page 2.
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
                        // On failure the list and mPage stay untouched. A failed refresh only
                        // stops the spinner, a failed first load shows the retry view, and a
                        // failed later page marks the load-more footer as failed.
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
}
