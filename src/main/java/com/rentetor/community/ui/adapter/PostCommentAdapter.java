/*
 * Binds each comment on a post to an item_post_comment row with the commenter's round avatar,
 * name, comment text and time.
 */
package com.rentetor.community.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.PostCommentEntity;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.List;

public class PostCommentAdapter extends BaseQuickAdapter<PostCommentEntity.PostComment, BaseViewHolder> {
    public PostCommentAdapter(List<PostCommentEntity.PostComment> postCommentList) {
        super(R.layout.item_post_comment, postCommentList);
    }

    @Override
    protected void convert(BaseViewHolder holder, PostCommentEntity.PostComment postComment) {
        // This position decides the bottom margin set at the end: only the last comment gets 50dp,
        // so with 4 comments position 3 is padded, while 0 to 2 get an explicit 0 that clears any
        // margin left on a reused view.
        int pos = holder.getLayoutPosition();
        String userIcon = postComment.users.image;
        // Without an image path, the bundled default avatar is loaded rather than a completed URL.
        if (TextUtils.isEmpty(userIcon)) {
            GlideUtils.loadRound(mContext, R.drawable.ic_default_avatar, holder.getView(R.id.iv_avatar));
        } else {
            GlideUtils.loadRound(mContext, Utils.getCompleteImgUrl(userIcon), holder.getView(R.id.iv_avatar));
        }
        holder.setText(R.id.tv_name, postComment.users.name);

        holder.setText(R.id.tv_content, postComment.comment);
        holder.setText(R.id.tv_time, postComment.create_time_text);
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = UIUtils.dip2Px(pos == mData.size() - 1 ? 50 : 0);
    }
}
