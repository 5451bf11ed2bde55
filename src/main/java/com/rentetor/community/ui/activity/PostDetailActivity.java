/*
 * Shows one post, picked by an id from the launching intent, with its paged comments, and lets the
 * user like, unlike and comment on it. initData reads the id, then getPostDetail fills the header
 * views and, only on success, starts getCommentList with mPage. More pages load through the
 * adapter's load-more callback, which also uses mPage as the next page. The like and comment
 * requests do not reload the header: they change the counters by parsing the numbers already on
 * screen, and they post EventBus events. The state view wraps mFlContent and switches between
 * loading, retry and content.
 */
package com.rentetor.community.ui.activity;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.PostCommentEntity;
import com.rentetor.community.model.entity.PostEntity;
import com.rentetor.community.model.event.PostCommentChangedEvent;
import com.rentetor.community.model.event.PostLikeChangedEvent;
import com.rentetor.community.ui.adapter.PostCommentAdapter;
import com.rentetor.community.ui.adapter.PostImgAdapter;
import com.rentetor.community.ui.popup.CommentPopup;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Intent extra key for the post id. If the extra is missing, initData gets 0 and sends 0 as
     * the id.
     */
    public static final String POST_ID = "postId";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_community)
    TextView mTvCommunity;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;
    @BindView(R.id.fl_tag)
    MultiLineChooseLayout mFlTag;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.tv_comment_count2)
    TextView mTvCommentCount2;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.fl_empty)
    FrameLayout mFlEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Set once in initData; every request sends it as "id" or "rid".
     */
    private int mPostId;
    /**
     * Shared by reference with mAdapter, so changes here need a notify call on the adapter to
     * show.
     */
    private List<PostCommentEntity.PostComment> mCommentList = new ArrayList<>();
    /**
     * Next comment page to request. It starts at 1 and rises by one after each page that is not an
     * empty first page, so after pages 1 and 2 it is 3. comment() resets it to 1.
     */
    private int mPage = 1;
    private PostCommentAdapter mAdapter;
    /**
     * Becomes true once a comment page has been shown. After that, a failed page-1 reload only
     * toasts and keeps the current content instead of switching to the retry view.
     */
    private boolean hasShowContent;
    private CommentPopup mCommentPopup;
    private ArrayList<String> mImgList;
    private PostImgAdapter mImgAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_post_detail;
    }

    @Override
    protected View getStateViewRoot() {
        return mFlContent;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean shouldFixAjustResizeBug() {
        return false;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.detail);
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        mRvComment.setNestedScrollingEnabled(false);
        ((FrameLayout.LayoutParams) mTvEmpty.getLayoutParams()).topMargin = UIUtils.dip2Px(50);
        // Built once here because initListener attaches the send listener to it and onViewClicked
        // shows it.
        mCommentPopup = new CommentPopup(this);
    }

    @Override
    protected void initData() {
        mPostId = getIntent().getIntExtra(POST_ID, 0);
        mAdapter = new PostCommentAdapter(mCommentList);
        mRvComment.setAdapter(mAdapter);
        // Load-more is tied to mRvComment, so reaching the end of that list calls
        // onLoadMoreRequested.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, mRvComment);
        // Loading stays visible until a getPostDetail or getCommentList callback replaces it.
        mStateView.showLoading();
        getPostDetail();
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry starts again from the post detail, which then requests comments with the
                // current mPage.
                getPostDetail();
            }
        });
        mCommentPopup.setOnSendClickListener(new CommentPopup.OnSendClickListener() {
            @Override
            public void onClick(String content) {
                // Both callbacks of comment() dismiss this dialog, on success and on error.
                showLoadingDialog(R.string.loading);
                comment(content);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_like, R.id.ll_like, R.id.ll_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_like:
            case R.id.ll_like:
                // The selected state is first set from the server's like status and changes only
                // when a request succeeds, so it chooses between the cancel and add requests.
                if (mTvLike.isSelected()) {
                    cancelLike();
                } else {
                    giveLike();
                }
                break;
            case R.id.ll_comment:
                mCommentPopup.showPopupWindow();
                break;
        }
    }

    /**
     * Sends the post id and the current user id. The response's goodcommentstatus is used as this
     * user's like state.
     */
    private void getPostDetail() {
        HttpParams params = new HttpParams();
        params.put("id", mPostId);
        params.put("uid", Utils.getUserId());
        OkGo.<PostEntity.Post>post("https://api.community.example/api/rent/infoDetail")
                .params(params)
                .execute(new MyCallBack<PostEntity.Post>() {
                    @Override
                    public void onSuccess(PostEntity.Post post) {
                        String avatar = post.users.image;
                        // An empty or null avatar path uses the bundled default avatar. Otherwise
                        // the path is made into a full URL first.
                        if (TextUtils.isEmpty(avatar)) {
                            GlideUtils.loadRound(PostDetailActivity.this, R.drawable.ic_default_avatar, mIvAvatar);
                        } else {
                            GlideUtils.loadRound(PostDetailActivity.this, Utils.getCompleteImgUrl(avatar), mIvAvatar);
                        }
                        mTvName.setText(post.users.name);
                        mTvCommunity.setText(post.communitys.name);
                        mTvContent.setText(post.introcontent);
                        String imgString = post.listimages;
                        if (TextUtils.isEmpty(imgString)) {
                            mRvImg.setVisibility(View.GONE);
                        } else {
                            mRvImg.setVisibility(View.VISIBLE);
                            // Images are laid out as a 3-column grid.
                            mRvImg.setLayoutManager(new GridLayoutManager(PostDetailActivity.this, 3));
                            // The gap decoration is added only when none exists, so a retry that
                            // runs this again does not stack a second gap.
                            if (mRvImg.getItemDecorationCount() == 0) mRvImg.addItemDecoration(new RecyclerView.ItemDecoration() {
                                @Override
                                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                    // gap above every row of the 3-column grid except the first
                                    outRect.top = UIUtils.dip2Px(parent.getChildLayoutPosition(view) > 2 ? 6 : 0);
                                }
                            });
                            // Paths are comma separated: "a.jpg,b.jpg" gives two entries, each
                            // made into a full URL by getCompleteImgUrl.
                            String[] images = imgString.split(",");
                            List<String> imgList = new ArrayList<>();
                            for (String img : images) {
                                imgList.add(Utils.getCompleteImgUrl(img));
                            }
                            mRvImg.setAdapter(new PostImgAdapter(imgList));
                        }

                        //标签
                        String tags = post.label;
                        if (TextUtils.isEmpty(tags)) {
                            mFlTag.setVisibility(View.GONE);
                        } else {
                            mFlTag.setVisibility(View.VISIBLE);
                            // Tags are split on commas. Arrays.asList returns a fixed-size list
                            // backed by the split array.
                            List<String> tagList = Arrays.asList(tags.split(","));
                            mFlTag.setList(tagList);
                        }
                        mTvTime.setText(post.create_time_text);
                        // Both like views hold the count as plain integer text. giveLike and
                        // cancelLike parse mTvLikeCount back, so it must stay a bare number.
                        mTvLike.setText(post.goodcomment + "");
                        mTvLikeCount.setText(post.goodcomment + "");
                        // Only status 1 marks the post as liked; any other value shows it as not
                        // liked.
                        mTvLike.setSelected(post.goodcommentstatus == 1);
                        mLlLike.setSelected(post.goodcommentstatus == 1);
                        mTvCommentCount.setText(post.commentnum + "");
                        // The second counter adds a text prefix to the count. comment() rebuilds
                        // it from mTvCommentCount, which keeps the bare number.
                        mTvCommentCount2.setText("评论 " + post.commentnum);
                        // Comments load only after the detail succeeds, so a failed detail never
                        // leaves a half-filled screen behind the retry view.
                        getCommentList(mPage);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);
                        mStateView.showRetry();
                    }
                });
    }

    /**
     * page is the number captured for this request. mPage is the field that advances once a page
     * arrives.
     */
    private void getCommentList(final int page) {
        HttpParams params = new HttpParams();
        params.put("rid", mPostId);
        params.put("page", page);
        OkGo.<PostCommentEntity>post("https://api.community.example/api/rent/rentComments")
                .params(params)
                .execute(new MyCallBack<PostCommentEntity>() {
                    @Override
                    public void onSuccess(PostCommentEntity entity) {
                        List<PostCommentEntity.PostComment> commentList = entity.data;
                        // Example: page 2 with last_page 2 gives true, so the footer ends instead
                        // of offering more.
                        boolean isLastPage = page >= entity.last_page;
                        // An empty first page shows the placeholder and leaves mPage at 1, so a
                        // later call asks for page 1 again.
                        if (mPage == 1 && commentList.isEmpty()) {
                            mFlEmpty.setVisibility(View.VISIBLE);
                            mStateView.showContent();
                        } else {
                            mFlEmpty.setVisibility(View.GONE);
                            // mPage moves on before the rows are appended, so after page 1 arrives
                            // the next load-more asks for page 2.
                            mPage++;
                            mCommentList.addAll(commentList);
                            mAdapter.notifyDataSetChanged();
                            if (isLastPage) {
                                // In BaseQuickAdapter, passing true hides the end-of-list footer
                                // instead of showing it.
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                            mStateView.showContent();
                            if (!hasShowContent) {
                                hasShowContent = true;
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);
                        // A page-1 failure shows the retry view only if nothing has been shown
                        // yet. A later page's failure puts the load-more footer into its failed
                        // state instead.
                        if (page == 1) {
                            if (!hasShowContent) {
                                mStateView.showRetry();
                            }
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // mPage already points at the first page not yet loaded.
        getCommentList(mPage);
    }

    /**
     * Adds a like. On success it marks both views selected and adds one to the displayed count,
     * e.g. "5" becomes "6". It also posts a PostLikeChangedEvent(true).
     */
    private void giveLike() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("rid", mPostId);
        OkGo.<Object>post("https://api.community.example/api/rent/addGoodComment")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        EventBus.getDefault().post(new PostLikeChangedEvent(true));
                        mTvLike.setSelected(true);
                        mLlLike.setSelected(true);
                        // The new count comes from the on-screen text set in getPostDetail, not
                        // from the server.
                        String count = String.valueOf(Integer.parseInt(mTvLikeCount.getText().toString()) + 1);
                        mTvLike.setText(count);
                        mTvLikeCount.setText(count);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);
                    }
                });
    }

    /**
     * Removes the like. On success it clears the selected state on both views and subtracts one
     * from the displayed count, e.g. "6" becomes "5". It also posts a PostLikeChangedEvent(false).
     */
    private void cancelLike() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        params.put("rid", mPostId);
        OkGo.<Object>post("https://api.community.example/api/rent/cancelGoodComment")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        EventBus.getDefault().post(new PostLikeChangedEvent(false));
                        mTvLike.setSelected(false);
                        mLlLike.setSelected(false);
                        String count = mTvLikeCount.getText().toString();
                        count = String.valueOf(Integer.parseInt(count) - 1);
                        mTvLikeCount.setText(count);
                        mTvLike.setText(count);
                        mTvLikeCount.setText(count);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);
                    }
                });
    }

    /**
     * Sends the comment text with the signed-in user's community id, user id and post id.
     */
    private void comment(String content) {
        HttpParams params = new HttpParams();
        params.put("cmt", content);
        params.put("cid", Utils.getUser().communitys_id);
        params.put("uid", Utils.getUserId());
        params.put("rid", mPostId);
        OkGo.<Object>post("https://api.community.example/api/rent/addRentComment")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        EventBus.getDefault().post(new PostCommentChangedEvent());
                        dismissLoadingDialog();
                        mCommentPopup.clearText();
                        // The comment count is raised locally from the bare number in
                        // mTvCommentCount, then both counter views are updated.
                        int count = Integer.parseInt(mTvCommentCount.getText().toString()) + 1;
                        mTvCommentCount.setText(String.valueOf(count));
                        mTvCommentCount2.setText("评论 " + count);
                        // Clearing the list and starting again at page 1 shows the new comment in
                        // a fresh first page instead of adding it to pages already loaded.
                        // hasShowContent is already true by then, so a failed reload only toasts.
                        mPage = 1;
                        mCommentList.clear();
                        mAdapter.notifyDataSetChanged();
                        getCommentList(mPage);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        UIUtils.showToast(msg);
                    }
                });
    }
}
