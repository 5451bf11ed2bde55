/*
 * Shows a paged, pull-to-refresh list of posts that is either the community feed for one post type
 * or, when the ONLY_SHOW_MY_POST argument is true, the current user's own posts. Refresh, retry,
 * load-more and filter changes all go through getPostList or getMyPostList, which share mPage as
 * the next page to request and mPostList as the adapter's backing list. mPosition holds the row
 * last tapped; like, cancel-like and comment requests, and the EventBus events posted from the
 * detail screen, all use it to update that one row's counters in place. The publish popup opens
 * the publishing screen with a numeric post type.
 */
package com.rentetor.community.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseFragment;
import com.rentetor.community.model.entity.CommunityPost;
import com.rentetor.community.model.entity.PostEntity;
import com.rentetor.community.model.event.PostCommentChangedEvent;
import com.rentetor.community.model.event.PostLikeChangedEvent;
import com.rentetor.community.ui.activity.PostDetailActivity;
import com.rentetor.community.ui.activity.PublishPostActivity;
import com.rentetor.community.ui.adapter.PostAdapter;
import com.rentetor.community.ui.popup.CommentPopup;
import com.rentetor.community.ui.popup.PublishPostPopup;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PostFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_post)
    RecyclerView mRvPost;
    @BindView(R.id.fl_filter)
    MultiLineChooseLayout mFlFilter;
    @BindView(R.id.iv_publish)
    ImageView mIvPublish;
    @BindView(R.id.ll_advertisement)
    LinearLayout mLlAdvertisement;
    @BindView(R.id.tv_ad_title)
    TextView mTvADtitle;
    @BindView(R.id.iv_ad_img)
    ImageView mIvADImg;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;

    /**
     * Backing list handed to the adapter by reference, so every change is made in place and
     * followed by a notify call.
     */
    List<PostEntity.Post> mPostList = new ArrayList<>();
    private PostAdapter mAdapter;

    /**
     * Next page to request, starting at 1. A successful non-empty response increments it, so after
     * pages 1 and 2 have loaded it is 3 and load-more asks for page 3.
     */
    private int mPage = 1;
    /**
     * When true, getPostList sends the user's community id, which limits the feed. The filter's
     * two items switch it.
     */
    private boolean onlyThisCommunity = true;
    /**
     * Taken from the first response that carries an ad and then kept, so later pages and refreshes
     * do not reload the ad views.
     */
    private CommunityPost.Advertisement mAdvertisement;
    public static final String TYPE = "type";
    /**
     * Post-type codes sent as the type parameter. The publish popup passes the same values 1, 2
     * and 4 as literals.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_POST = 1;
    public static final int TYPE_HELP = 2;
    public static final int TYPE_SECOND_HAND = 4;
    private int mPostType; // 帖子类型
    public static final String ONLY_SHOW_MY_POST = "isMyPost";
    private boolean onlyShowMyPost;

    private PublishPostPopup mPopup;

    /**
     * Also the row that like, comment and EventBus updates apply to.
     */
    private int mPosition; //点击的哪一项

    private CommentPopup mCommentPopup;
    /**
     * Tapped child views from the current row. mTvLike's selected state decides whether a tap
     * likes or un-likes.
     */
    private TextView mTvComment;
    private TextView mTvLike;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_post;
    }

    @Override
    public boolean hasStateView() {
        return true;
    }

    @Override
    public View getStateViewRoot() {
        return mLlContent;
    }

    /**
     * Only TYPE is put here. ONLY_SHOW_MY_POST must be added to the arguments separately,
     * otherwise initData reads it as false.
     */
    public static PostFragment newInstance(int type) {
        PostFragment fragment = new PostFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        mRvPost.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvPost.setNestedScrollingEnabled(false);
        // Both popups are created once and reused. initListener attaches callbacks to them, so
        // they must exist before it runs.
        mPopup = new PublishPostPopup(mActivity);
        mCommentPopup = new CommentPopup(mActivity);
    }

    @Override
    public void initData() {
        registerEventBus(this);
        // Arguments must be non-null here. newInstance always sets them.
        Bundle arguments = getArguments();
        onlyShowMyPost = arguments.getBoolean(ONLY_SHOW_MY_POST, false);
        // -1 when no type was given, and it is sent to the server as is.
        mPostType = arguments.getInt(TYPE, -1);
        // My-posts mode hides the community filter, the publish button and the ad block.
        if (onlyShowMyPost) {
            mFlFilter.setVisibility(View.GONE);
            mIvPublish.setVisibility(View.GONE);
            mLlAdvertisement.setVisibility(View.GONE);
        } else {
            mFlFilter.setVisibility(View.VISIBLE);
            mIvPublish.setVisibility(View.VISIBLE);
            mLlAdvertisement.setVisibility(View.VISIBLE);
            mFlFilter.setList("本小区", "所有小区");
            // Preselecting index 0 matches onlyThisCommunity starting as true.
            mFlFilter.setIndexItemSelected(0);
        }
        // The adapter is created here, and initListener attaches listeners to mAdapter, so this
        // must run first.
        mAdapter = new PostAdapter(mPostList, onlyShowMyPost);
        mAdapter.setEnableLoadMore(true);
        // Reaching the end of mRvPost calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRvPost);
        mRvPost.setAdapter(mAdapter);
    }

    @Subscribe
    public void onPostLikeChangedEvent(PostLikeChangedEvent event) {
        // The event carries no index, so the row last opened from this list is updated.
        PostEntity.Post post = mPostList.get(mPosition);
        // This parses as (status == 1) == isLike, so it returns when the row already shows the new
        // state. For example, status 1 with isLike true does nothing, while status 0 with isLike
        // true sets 1 and adds one to the count.
        if (post.goodcommentstatus == 1 == event.isLike) {
            return;
        }
        post.goodcommentstatus = event.isLike ? 1 : 0;
        if (event.isLike) post.goodcomment = post.goodcomment + 1;
        else post.goodcomment = post.goodcomment - 1;
        mAdapter.notifyItemChanged(mPosition);
    }

    @Subscribe
    public void onPostCommentChangedEvent(PostCommentChangedEvent event) {
        PostEntity.Post post = mPostList.get(mPosition);
        // Each event adds exactly one comment to the row's count.
        post.commentnum = post.commentnum + 1;
        mAdapter.notifyItemChanged(mPosition);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1. The old rows are cleared only when the response
                // arrives, so they stay visible while it loads.
                if (onlyShowMyPost) {
                    getMyPostList(1);
                } else {
                    getPostList(1, mPostType);
                }
            }
        });

        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry asks again for mPage, the page that failed, because mPage only advances on
                // success.
                if (onlyShowMyPost) {
                    getMyPostList(mPage);
                } else {
                    getPostList(mPage, mPostType);
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored before the detail screen opens, so events posted from
                // there update this row.
                mPosition = position;
                Intent intent = new Intent(mActivity, PostDetailActivity.class);
                intent.putExtra("postId", mPostList.get(position).id);
                mActivity.startActivity(intent);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                switch (view.getId()) {
                    case R.id.tv_comment:
                        mTvComment = (TextView) view;
                        mCommentPopup.showPopupWindow();
                        break;

                    case R.id.tv_like:
                        mTvLike = (TextView) view;
                        // A selected like view means the post is already liked, so the tap cancels
                        // the like.
                        if (mTvLike.isSelected()) {
                            cancelLike();
                        } else {
                            giveLike();
                        }
                        break;
                }
            }
        });

        mFlFilter.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int index, String text) {
                // Index 0 is community-only and index 1 is all communities. Tapping the option
                // already in force returns without reloading.
                switch (index) {
                    case 0:
                        if (onlyThisCommunity) return;
                        onlyThisCommunity = true;
                        break;
                    case 1:
                        if (!onlyThisCommunity) return;
                        onlyThisCommunity = false;
                        break;
                }
                // The list is cleared and mPage reset to 1 before the request, so the first
                // response is treated as page 1 and an empty result shows the empty state.
                mPostList.clear();
                mAdapter.notifyDataSetChanged();
                mPage = 1;
                mStateView.showLoading();
                getPostList(mPage, mPostType);
            }
        });

        mPopup.setOnItemClickListener(new PublishPostPopup.OnItemClickListener() {
            // One intent field is shared by all three callbacks, and each one overwrites it before
            // starting the activity.
            Intent intent;

            @Override
            public void onPublishPostClick() {
                intent = new Intent(mActivity, PublishPostActivity.class);
                // 1, 2 and 4 equal TYPE_POST, TYPE_HELP and TYPE_SECOND_HAND.
                intent.putExtra("postType", 1);
                startActivity(intent);
            }

            @Override
            public void onPublishHelpClick() {
                intent = new Intent(mActivity, PublishPostActivity.class);
                intent.putExtra("postType", 2);
                startActivity(intent);
            }

            @Override
            public void onPublishSecondHandClick() {
                intent = new Intent(mActivity, PublishPostActivity.class);
                intent.putExtra("postType", 4);
                startActivity(intent);
            }
        });

        mCommentPopup.setOnSendClickListener(new CommentPopup.OnSendClickListener() {
            @Override
            public void onClick(String text) {
                // Both callbacks in comment dismiss this dialog.
                showLoadingDialog(R.string.loading);
                comment(text);
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load requests mPage, which is 1 unless pages were already loaded.
        if (onlyShowMyPost) {
            mStateView.showLoading();
            getMyPostList(mPage);
        } else {
            mStateView.showLoading();
            getPostList(mPage, mPostType);
        }
    }

    @OnClick(R.id.iv_publish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_publish:
                mPopup.showPopupWindow();
                break;
        }
    }

    private void getPostList(int page, int postType) {
        HttpParams params = new HttpParams();
        params.put("type", postType);
        // cid is sent only in community-only mode. Leaving it out requests posts from all
        // communities.
        if (onlyThisCommunity) {
            params.put("cid", Utils.getUser().communitys_id);
        }
        params.put("uid", Utils.getUserId());
        params.put("page", page);
        OkGo.<CommunityPost>post("https://api.neighborhood.example/api/rent/infoList")
                .params(params)
                .execute(new MyCallBack<CommunityPost>() {
                    @Override
                    public void onSuccess(CommunityPost communityPost) {

                        // A refresh is finished here, not in onRefresh: the spinner stops and the
                        // list is emptied just before the new page 1 is added. mPage is set to 1
                        // and then incremented below, ending at 2.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                            mPage = 1;
                            mPostList.clear();

                        }
                        // The ad is bound only once, when none is held yet and the response has
                        // one.
                        if (mAdvertisement == null && communityPost.ads != null) {
                            mAdvertisement = communityPost.ads;
                            mTvADtitle.setText(mAdvertisement.name);
                            GlideUtils.loadRoundCorner(mActivity, 5, Utils.getCompleteImgUrl(mAdvertisement.image), mIvADImg);
                            mLlAdvertisement.setVisibility(View.VISIBLE);
                        }
                        List<PostEntity.Post> list = communityPost.postEntity.data;
                        // Compares the requested page, not mPage, with the server's last page.
                        // Page 3 with last_page 3 is the last page.
                        boolean isLastPage = page >= communityPost.postEntity.last_page;

                        // An empty first page shows the empty state and leaves mPage at 1, so the
                        // next request asks for page 1 again.
                        if (mPage == 1 && list.isEmpty()) {
                            mAdapter.notifyDataSetChanged();
                            mStateView.showEmpty();
                            return;
                        }
                        // mPage advances only after data is appended.
                        mPage++;
                        mPostList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        if (isLastPage) {
                            // Stops further load-more requests. The true argument hides the
                            // end-of-list footer.
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String error) {
                        UIUtils.showToast(error);
                        // A failed refresh only stops the spinner and keeps the current rows. A
                        // failed first load shows the retry view, and a failed later page shows
                        // the adapter's load-more failure footer.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            if (page == 1) mStateView.showRetry();
                            else mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Uses the same paging and state handling as getPostList, but sends no type or community
     * filter, and the response is the page object itself.
     */
    private void getMyPostList(int page) {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("page", page);
        OkGo.<PostEntity>post("https://api.neighborhood.example/api/users/myRentList")
                .params(params)
                .execute(new MyCallBack<PostEntity>() {
                    @Override
                    public void onSuccess(PostEntity postEntity) {

                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                            mPage = 1;
                            mPostList.clear();
                        }
                        List<PostEntity.Post> list = postEntity.data;
                        // For example, page 1 with last_page 1 ends load-more at once.
                        boolean isLastPage = page >= postEntity.last_page;
                        if (mPage == 1 && list.isEmpty()) {
                            mAdapter.notifyDataSetChanged();
                            mStateView.showEmpty();
                            return;
                        }
                        mPage++;
                        mPostList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        if (isLastPage) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String error) {
                        UIUtils.showToast(error);
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            if (page == 1) mStateView.showRetry();
                            else mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues paging in the current mode from mPage.
        if (onlyShowMyPost) {
            getMyPostList(mPage);
        } else {
            getPostList(mPage, mPostType);
        }
    }

    private void giveLike() {
        // The position is copied so that a later tap, which changes mPosition, cannot redirect
        // this response to another row.
        int position = mPosition;
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("rid", mPostList.get(mPosition).id);
        OkGo.post("https://api.neighborhood.example/api/rent/addGoodComment")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        PostEntity.Post post = mPostList.get(position);
                        // The row is changed only after the server accepts the like. On error only
                        // a toast is shown and the row stays as it was.
                        post.goodcommentstatus = 1;
                        post.goodcomment++;
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(int code, String error) {
                        UIUtils.showToast(error);
                    }
                });

    }

    private void cancelLike() {
        // Captured for the same reason as in giveLike.
        int position = mPosition;
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("rid", mPostList.get(mPosition).id);
        OkGo.post("https://api.neighborhood.example/api/rent/cancelGoodComment")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                        PostEntity.Post post = mPostList.get(position);
                        // The row is reverted only on success, and the count goes down by one.
                        post.goodcommentstatus = 0;
                        post.goodcomment--;
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(int code, String error) {
                        UIUtils.showToast(error);
                    }
                });
    }

    private void comment(String text) {
        HttpParams params = new HttpParams();
        params.put("cmt", text);
        params.put("cid", Utils.getUser().communitys_id);
        params.put("uid", Utils.getUserId());
        // The target post is chosen from mPosition when the request is sent.
        params.put("rid", mPostList.get(mPosition).id);

        OkGo.post("https://api.neighborhood.example/api/rent/addRentComment")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        // The input is cleared only on success, so after an error the text stays
                        // in the popup and can be sent again.
                        mCommentPopup.clearText();
                        // Reads mPosition when the response arrives, not when the request was
                        // sent.
                        PostEntity.Post post = mPostList.get(mPosition);
                        post.commentnum++;
                        mAdapter.notifyItemChanged(mPosition);
                    }

                    @Override
                    public void onError(int code, String error) {
                        dismissLoadingDialog();
                        UIUtils.showToast(error);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        unregisterEventBus(this);
    }
}
