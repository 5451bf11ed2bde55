/*
 * Shows the user's community activities as a list that loads page by page. initData shows the
 * loading state and fetches page 1. Each response appends to mActivityList, advances mPage and
 * tells the adapter whether more pages follow. Scrolling to the end requests mPage through
 * onLoadMoreRequested. Responses for page 1 clear the list first, so a retry or a reload starts
 * over. Tapping an entry opens ActivityDetailActivity with that entry as an extra.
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
import com.rentetor.community.global.ApiConstants;
import com.rentetor.community.model.entity.CommunityActivityEntity;
import com.rentetor.community.model.event.SignUpActivityEvent;
import com.rentetor.community.ui.adapter.ActivityListAdapter;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities of the user's community, paged; a sign-up reloads them.
 */
public class ActivityListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_activity)
    RecyclerView mRvActivity;

    private List<CommunityActivityEntity.CommunityActivity> mActivityList = new ArrayList<>();
    private ActivityListAdapter mAdapter;
    /**
     * Next page to request; it starts at 1 and becomes page + 1 after each non-empty success, so a
     * failed request leaves it unchanged.
     */
    private int mPage = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_activity_list;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected View getStateViewRoot() {
        return mRvActivity;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_F3F3F5;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.community_activity);
        mRvActivity.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy.
        registerEventBus(this);
        mAdapter = new ActivityListAdapter(mActivityList);
        mAdapter.setEnableLoadMore(true);
        // The adapter calls onLoadMoreRequested when the list scrolls near its end.
        mAdapter.setOnLoadMoreListener(this, mRvActivity);
        mRvActivity.setAdapter(mAdapter);
        // mStateView is non-null here because hasStateView() returns true.
        mStateView.showLoading();
        getActivityList(mPage);
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry appears only after a failed page 1, and mPage is 1 at that point.
                getActivityList(mPage);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ActivityListActivity.this, ActivityDetailActivity.class);
                // position indexes mActivityList directly, because the adapter was built on this
                // same list.
                intent.putExtra(ActivityDetailActivity.COMMUNITY_ACTIVITY, mActivityList.get(position));
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onSignUpActivityEvent(SignUpActivityEvent event) {
        // Restarts from page 1; onSuccess clears the old entries when the answer arrives.
        mPage = 1;
        getActivityList(mPage);
    }

    private void getActivityList(final int page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("uid", Utils.getUserId());
        params.put("cid", Utils.getUser().communitys_id);
        OkGo.<CommunityActivityEntity>post(ApiConstants.GET_COMMUNITY_ACTIVITY_LIST)
                .params(params)
                .execute(new MyCallBack<CommunityActivityEntity>() {
                    @Override
                    public void onSuccess(CommunityActivityEntity entity) {
                        // Only page 1 clears; later pages append.
                        if (page == 1) {
                            mActivityList.clear();
                        }
                        // Example: a community with no activities gets an empty page 1, so the
                        // empty state shows and mPage stays 1.
                        if (page == 1 && entity.data.isEmpty()) {
                            mStateView.showEmpty();
                            return;
                        }
                        // Example: page 2 of a last_page of 3 succeeds, so mPage becomes 3, the
                        // entries are appended and loadMoreComplete allows another load; page 3
                        // then calls loadMoreEnd and loading stops.
                        mPage = page + 1;
                        mActivityList.addAll(entity.data);
                        mAdapter.notifyDataSetChanged();
                        if (page >= entity.last_page) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);
                        // A failed first page replaces the list with the retry state; a failed
                        // later page keeps what is shown and marks load-more as failed in the
                        // adapter.
                        if (page == 1) {
                            mStateView.showRetry();
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // mPage is the page after the last one that succeeded.
        getActivityList(mPage);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
