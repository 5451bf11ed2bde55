/*
 * Shows a paged list of notices for the logged-in user's community and opens
 * PropertyNoticeDetailActivity with the id of the tapped notice. initData creates the adapter and
 * requests page 1. onLoadMoreRequested asks for mPage, and the success callback appends rows and
 * advances mPage. mNoticeList and mPage are the state shared by these callbacks. The state view
 * switches between loading, empty, retry and content depending on each result.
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.PropertyNoticeEntity;
import com.rentetor.community.ui.adapter.PropertyNoticeAdapter;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_notice)
    RecyclerView mRvNotice;
    
    private PropertyNoticeAdapter mAdapter;
    
    /**
     * The adapter reads this list directly, so rows appear by appending here and calling
     * notifyDataSetChanged. Item clicks index into it by position.
     */
    private List<PropertyNoticeEntity.PropertyNotice> mNoticeList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and advances only after a page is appended, so a failed
     * load asks for the same page again.
     */
    private int mPage = 1;
    
    
    @Override
    protected int provideContentViewId() { return R.layout.activity_notice_list; }
    
    
    @Override
    protected View getStateViewRoot() { return mRvNotice; }
    
    
    @Override
    protected boolean hasStateView() { return true; }
    
    
    @Override
    protected boolean useBlackStatusText() { return true; }
    
    
    @Override
    protected int getStatusBarColor() { return R.color.color_F3F3F5; }
    
    
    @Override
    protected void initView() {
        mTvTitle.setText(R.string.notice_list);
        mRvNotice.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mAdapter = new PropertyNoticeAdapter(mNoticeList);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, mRvNotice);
        mRvNotice.setAdapter(mAdapter);
        mStateView.showLoading();
        getNoticeList(mPage);
    }

    @Override
    protected void initListener() {
        // Uses mAdapter, so initData must already have created it.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PropertyNoticeEntity.PropertyNotice propertyNotice = mNoticeList.get(position);
                Intent intent = new Intent(NoticeListActivity.this, PropertyNoticeDetailActivity.class);
                intent.putExtra("noticeId", propertyNotice.id);
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    
    public void getNoticeList(final int page) {
        HttpParams params = new HttpParams();
        // Notices are requested for the stored user's community, one page at a time.
        params.put("id", Utils.getUser().communitys_id);
        params.put("page", page);
        OkGo.<PropertyNoticeEntity>post("https://api.service.example/api/index/infos")
                .params(params)
                .execute(new MyCallBack<PropertyNoticeEntity>() {
                    @Override
                    public void onSuccess(PropertyNoticeEntity entity) {
                        // A page is the last one once its number reaches last_page: with last_page
                        // 3, page 2 gives false and page 3 gives true.
                        boolean last = page >= entity.last_page;
                        List<PropertyNoticeEntity.PropertyNotice> data = entity.data;
                        // An empty first page shows the empty state, leaves the list untouched and
                        // keeps mPage at 1.
                        if (mPage == 1 && data.isEmpty()) {
                            mStateView.showEmpty();
                            return;
                        }
                        mPage++;
                        mNoticeList.addAll(data);
                        mAdapter.notifyDataSetChanged();
                        // On the last page loadMoreEnd stops further load-more requests. Otherwise
                        // loadMoreComplete lets the next scroll to the bottom call
                        // onLoadMoreRequested again.
                        if (last) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        mStateView.showContent();
                    }
                    
                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);
                        // If the first page fails, the retry state replaces the list. If a later
                        // page fails, only the load-more footer is marked as failed, and the rows
                        // already shown stay.
                        if (page == 1) {
                            mStateView.showRetry();
                            return;
                        }
                        mAdapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() { getNoticeList(mPage); }
}
