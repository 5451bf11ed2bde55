/*
 * Binds each community post to an item_post row: author avatar and name, community name, text, an
 * image grid, tag chips, time, and like and comment counters. Comma-separated strings in the post
 * drive both the nested PostImgAdapter grid and the MultiLineChooseLayout tags. The isMyPost flag
 * given at construction decides whether the counters are shown, and like and comment taps are left
 * to the caller's child-click listener.
 */
package com.rentetor.community.ui.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.PostEntity;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostAdapter extends BaseQuickAdapter<PostEntity.Post, BaseViewHolder> {
    /**
     * Fixed at construction; true hides the like and comment counters on every row.
     */
    private boolean isMyPost;

    public PostAdapter(List<PostEntity.Post> postList, boolean isMyPost) {
        super(R.layout.item_post, postList);
        this.isMyPost = isMyPost;
    }

    @Override
    protected void convert(BaseViewHolder holder, final PostEntity.Post post) {
        String userIcon = post.users.image;
        // An empty or null image path falls back to the bundled default avatar instead of building
        // a URL.
        if (TextUtils.isEmpty(userIcon)) {
            GlideUtils.loadRound(mContext, R.drawable.ic_default_avatar, holder.getView(R.id.iv_avatar));
        } else {
            GlideUtils.loadRound(mContext, Utils.getCompleteImgUrl(userIcon), holder.getView(R.id.iv_avatar));
        }
        holder.setText(R.id.tv_name, post.users.name);
        holder.setText(R.id.tv_community_name, post.communitys.name);

        holder.setText(R.id.tv_content, post.introcontent);

        RecyclerView rvImg = holder.getView(R.id.rv_img);
        String picsUrl = post.listimages;
        if (TextUtils.isEmpty(picsUrl)) {
            rvImg.setVisibility(View.GONE);
        } else {
            rvImg.setVisibility(View.VISIBLE);
            // A three-column grid; a new layout manager and a new PostImgAdapter are set on every
            // bind.
            rvImg.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Positions 3 and above, the second grid row onward, get a 6dp top gap, and the first
            // row gets none. A recycled row keeps the decoration it was given on its first bind.
            if (rvImg.getItemDecorationCount() == 0) rvImg.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int pos = parent.getChildLayoutPosition(view);
                    outRect.top = UIUtils.dip2Px(pos > 2 ? 6 : 0);
                }
            });
            // Example: "a.jpg,b.jpg" splits into two entries, each expanded by
            // Utils.getCompleteImgUrl before being handed to the grid.
            String[] picsUrls = picsUrl.split(",");
            List<String> picUrls = new ArrayList<>();
            for (String url : picsUrls) {
                picUrls.add(Utils.getCompleteImgUrl(url));
            }
            rvImg.setAdapter(new PostImgAdapter(picUrls));
        }

        MultiLineChooseLayout mlLabel = holder.getView(R.id.fl_tag);
        // 标签
        String label = post.label;
        if (TextUtils.isEmpty(label)) {
            mlLabel.setVisibility(View.GONE);
        } else {
            mlLabel.setVisibility(View.VISIBLE);
            // Tags use the same comma rule, so "x,y" shows two chips.
            mlLabel.setList(Arrays.asList(label.split(",")));
        }

        holder.setText(R.id.tv_time, post.create_time_text);

        if (isMyPost) {
            holder.getView(R.id.tv_like).setVisibility(View.GONE);
            holder.getView(R.id.tv_comment).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_like).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_comment).setVisibility(View.VISIBLE);
            // The like counter is drawn selected only when goodcommentstatus is 1.
            holder.getView(R.id.tv_like).setSelected(post.goodcommentstatus == 1);
            // Prefixing an empty string turns the count into a CharSequence; a bare int would pick
            // the string-resource overload of setText.
            holder.setText(R.id.tv_like, "" + post.goodcomment);
            holder.setText(R.id.tv_comment, "" + post.commentnum);
        }
        // Child clicks are registered even when the counters are hidden for the user's own posts.
        holder.addOnClickListener(R.id.tv_like);
        holder.addOnClickListener(R.id.tv_comment);
    }
}
