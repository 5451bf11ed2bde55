/*
 * Lists the businesses in the current user's community page by page, loading more as the user
 * scrolls. initData builds the adapter over mBusinessDisplayList, shows the loading state and
 * requests page 1. Each successful page is appended to that list and advances mPage, and load-more
 * requests whatever page mPage points to. Tapping a row opens ShopDetailActivity for that shop.
 */
package com.rentetor.community.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.BusinessDisplay;
import com.rentetor.community.ui.adapter.BusinessDisplayAdapter;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BusinessDisplayActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.rv_business) RecyclerView mRvBusiness;
  @BindView(R.id.tv_title) TextView mTvTitle;
  private List<BusinessDisplay> mBusinessDisplayList = new ArrayList<>();
  private BusinessDisplayAdapter mAdapter;
  /**
   * Next page to request, starting at 1. It stays put after a failure or an empty first page, so a
   * retry asks for the same page again.
   */
  private int mPage = 1;

  @Override protected int getStatusBarColor() {
    return R.color.color_F3F3F5;
  }

  @Override protected boolean useBlackStatusText() {
    return true;
  }

  @Override protected boolean hasStateView() {
    return true;
  }

  @Override protected View getStateViewRoot() {
    return mRvBusiness;
  }

  @Override protected int provideContentViewId() {
    return R.layout.activity_business_display;
  }

  @Override protected void initView() {
    mTvTitle.setText(R.string.business_display);
    mRvBusiness.setLayoutManager(new LinearLayoutManager(this));
  }

  @Override protected void initData() {
    // The adapter shares mBusinessDisplayList, so appending and notifying shows new rows, and
    // click positions index that list directly.
    mAdapter = new BusinessDisplayAdapter(mBusinessDisplayList);
    mAdapter.setEnableLoadMore(true);
    mAdapter.setOnLoadMoreListener(this, mRvBusiness);
    mRvBusiness.setAdapter(mAdapter);
    mStateView.showLoading();
    getBusinessDisplayList(mPage);
  }

  /**
   * Uses mAdapter, so it relies on initData having created the adapter first.
   */
  @Override protected void initListener() {
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(BusinessDisplayActivity.this, ShopDetailActivity.class);
        intent.putExtra("shopId", mBusinessDisplayList.get(position).id);
        startActivity(intent);
      }
    });
    mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
      @Override public void onRetryClick() {
        getBusinessDisplayList(mPage);
      }
    });
  }

  @OnClick(R.id.iv_back) public void onViewClicked(View view) {
    if (view.getId() == R.id.iv_back) {
      finish();
    }
  }

  private void getBusinessDisplayList(int pageNo) {
    HttpParams params = new HttpParams();
    params.put("communitys_id", Utils.getUser().communitys_id);
    params.put("page", pageNo);
    params.put("pageSize", 10);

    OkGo.<List<BusinessDisplay>>post("https://api.community.example/api/shop/getShopsList").params(params)
        .execute(new MyCallBack<List<BusinessDisplay>>() {
          @Override public void onSuccess(List<BusinessDisplay> businessDisplays) {
            // Any page that does not hold exactly 10 items is treated as the last. For example,
            // page 1 with 10 items moves mPage to 2 and keeps load-more on; page 2 with 4 items
            // moves it to 3 and calls loadMoreEnd(true), which stops loading and hides the end
            // footer.
            boolean isEmpty = businessDisplays.size() != 10;
            // 第一页没有数据时展示空布局，否则追加数据并设置是否还有更多数据
            if (mPage == 1 && businessDisplays.isEmpty()) {
              mStateView.showEmpty();
              return;
            } else {
              mPage++;
              mBusinessDisplayList.addAll(businessDisplays);
              mAdapter.notifyDataSetChanged();
              if (isEmpty) {
                mAdapter.loadMoreEnd(true);
              } else {
                mAdapter.loadMoreComplete();
              }
            }
            mStateView.showContent();
          }

          @Override public void onError(int code, String msg) {
            UIUtils.showToast(msg);
            // Page 1 has no rows to keep, so the full retry view appears and its button reissues
            // page 1; a failure on a later page marks only the footer as failed.
            if (pageNo == 1) {
              mStateView.showRetry();
            } else {
              mAdapter.loadMoreFail();
            }
          }
        });
  }

  @Override public void onLoadMoreRequested() {
    getBusinessDisplayList(mPage);
  }
}
