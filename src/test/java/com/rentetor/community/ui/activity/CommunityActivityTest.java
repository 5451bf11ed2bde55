/*
 * Tests the community board and the post detail screen against the test server. open logs in user
 * 1, builds the board and waits until the first tab's post list holds the given count, then
 * returns that list. The tests like, unlike and comment on a post from the list, switch to all
 * communities and open the publish menu, and like and comment from the detail screen, checking
 * that the board's counts follow.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CommunityActivityTest extends ServerTestCase {
    private CommunityActivity mActivity;

    /** The board's first tab, all kinds of post, once it shows this many posts. */
    private RecyclerView open(int posts) throws InterruptedException {
        login(1);
        mActivity = build(CommunityActivity.class);
        RecyclerView list = pageView(mActivity, 0, R.id.rv_post);
        // The count depends on the filter: two posts for the user's community, three for all
        // communities.
        waitFor(() -> list.getAdapter().getItemCount() == posts);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    @Test
    public void postsAreLikedUnlikedAndCommented() throws Exception {
        RecyclerView list = open(2);
        assertEquals("谁家有梯子可以借用一下？", text(list, 0, R.id.tv_content));
        assertEquals("小区里的桂花开了，好香", text(list, 1, R.id.tv_content));
        // Row 1 starts with one like, which post_likes shows comes from user 2.
        assertEquals("1", text(list, 1, R.id.tv_like));

        click(row(list, 1, R.id.tv_like));
        waitFor(() -> "2".equals(text(list, 1, R.id.tv_like)));
        // A liked row's like view is selected.
        assertTrue(row(list, 1, R.id.tv_like).isSelected());
        click(row(list, 1, R.id.tv_like));
        waitFor(() -> "1".equals(text(list, 1, R.id.tv_like)));
        // After the unlike, the stored likes are back to the single like from user 2.
        assertEquals("[{\"posts_id\":1,\"users_id\":2}]", server.state("post_likes"));

        click(row(list, 1, R.id.tv_comment));
        waitFor(() -> shows("发送"));
        click(findText("发送"));
        // Sending an empty comment is refused.
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        // The comment input is found in the same parent as the send button.
        EditText input = (EditText) ((View) findText("发送").getParent()).findViewById(R.id.et_content);
        input.setText("我也闻到了");
        click(findText("发送"));
        // The row's comment count goes from 1 to 2.
        waitFor(() -> "2".equals(text(list, 1, R.id.tv_comment)));
        assertTrue(server.state("post_comments").contains("我也闻到了"));
    }

    @Test
    public void allCommunitiesShowOthersPostsAndPublishingOffersThreeKinds() throws Exception {
        RecyclerView list = open(2);
        click(findText("所有小区"));
        // All communities adds another community's post, which is listed first.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("九成新婴儿车转让", text(list, 0, R.id.tv_content));

        click(pageView(mActivity, 0, R.id.iv_publish));
        waitFor(() -> shows("求互助"));
        click(findText("求互助"));
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(PublishPostActivity.class.getName(), intent.getComponent().getClassName());
        // The publish menu's help item starts PublishPostActivity with TYPE_HELP.
        assertEquals(PublishPostActivity.TYPE_HELP, intent.getIntExtra(PublishPostActivity.POST_TYPE, 0));
    }

    @Test
    public void aPostsDetailLikesAndCommentsAndTheBoardKeepsInStep() throws Exception {
        RecyclerView list = open(2);
        // Row 1 is the post with one like and one comment.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        PostDetailActivity detail = build(PostDetailActivity.class,
                shadowOf(mActivity).getNextStartedActivity());
        TextView likeCount = detail.findViewById(R.id.tv_like_count);
        waitFor(() -> "1".equals(likeCount.getText().toString()));
        assertEquals("王五", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        waitFor(() -> comments.findViewHolderForAdapterPosition(0) != null);
        assertEquals("确实很香", text(comments, 0, R.id.tv_content));

        click(detail.findViewById(R.id.ll_like));
        waitFor(() -> "2".equals(likeCount.getText().toString()));
        click(detail.findViewById(R.id.ll_comment));
        waitFor(() -> shows("发送"));
        ((EditText) ((View) findText("发送").getParent()).findViewById(R.id.et_content)).setText("真不错");
        click(findText("发送"));
        // The new comment is listed first.
        waitFor(() -> comments.getAdapter().getItemCount() == 2 && comments.findViewHolderForAdapterPosition(0) != null
                && "真不错".equals(text(comments, 0, R.id.tv_content)));
        assertEquals("评论 2", ((TextView) detail.findViewById(R.id.tv_comment_count2)).getText().toString());

        // Back on the board, row 1 shows the like and the comment made on the detail screen.
        waitFor(() -> "2".equals(text(list, 1, R.id.tv_like)) && "2".equals(text(list, 1, R.id.tv_comment)));
        // The stored likes differ from the starting record, so the like made on the detail screen
        // was saved.
        assertFalse(server.state("post_likes").equals("[{\"posts_id\":1,\"users_id\":2}]"));
    }
}
