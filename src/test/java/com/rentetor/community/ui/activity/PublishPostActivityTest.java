/*
 * Publishes community posts through PublishPostActivity against the test server and checks the
 * stored post. The post type arrives as the POST_TYPE extra and decides which type tag leads the
 * label. A second-hand post is checked for price, category and condition, while the help post here
 * is published with its content alone. The first test then opens the community board, finds the
 * new post on top and toggles its like twice.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

public class PublishPostActivityTest extends ServerTestCase {
    /**
     * Set by open. Every helper works on it, so open must run first.
     */
    private PublishPostActivity mActivity;

    private void open(int type) {
        login(1);
        mActivity = build(PublishPostActivity.class, new Intent().putExtra(PublishPostActivity.POST_TYPE, type));
    }

    private void type(int id, String text) {
        ((EditText) mActivity.findViewById(id)).setText(text);
    }

    /**
     * Asserts right after the click, so it only suits checks that are refused before any request.
     */
    private void publishAndExpect(String toast) {
        click(mActivity.findViewById(R.id.btn_publish));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondHandPostWithAPhotoIsPublished() throws Exception {
        open(PublishPostActivity.TYPE_SECOND_HAND);
        type(R.id.et_content, "闲置自行车出售");
        type(R.id.et_tag, "#自行车 #代步");
        type(R.id.et_amount, "150");
        type(R.id.et_catgory, "出行");
        // The condition is picked in a dialog: 九成新, then confirm.
        click(mActivity.findViewById(R.id.ll_degree));
        click(findText("九成新"));
        click(findText("确定"));

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bike.jpg");
        Files.write(file.toPath(), new byte[]{7, 7});
        LocalMedia photo = new LocalMedia();
        photo.setPath(file.getPath());
        photo.setCompressPath(file.getPath());
        // Granted before tapping the grid so the tap can start the album picker, whose intent is
        // read below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.ALBUM_PERMISSION);
        RecyclerView grid = mActivity.findViewById(R.id.rv_img);
        // While no photo is chosen, position 0 is the grid's only cell.
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        shadowOf(mActivity).receiveResult(shadowOf(mActivity).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        // After one photo the grid holds 2 items.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);

        click(mActivity.findViewById(R.id.btn_publish));
        waitFor(() -> server.state("posts").contains("闲置自行车出售"));
        String posts = server.state("posts");
        // The stored label puts the type tag #二手 first, followed by the typed tags, joined by
        // commas instead of spaces.
        assertTrue(posts.contains("\"label\":\"#二手,#自行车,#代步\""));
        // With 九成新 chosen, the stored newtype is 2.
        assertTrue(posts.contains("\"price\":\"150\",\"newtype\":2,\"cname\":\"出行\""));
        // The photo is uploaded and the post stores its server path.
        assertTrue(posts.contains("\"images\":\"/uploads/images/"));
        waitFor(() -> {
            // Each check moves the main looper's clock forward two seconds, so any delayed work
            // runs, until the screen finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return mActivity.isFinishing();
        });

        // The board shows the new post first.
        RecyclerView board = pageView(build(CommunityActivity.class), 0, R.id.rv_post);
        waitFor(() -> board.findViewHolderForAdapterPosition(0) != null);
        assertEquals("闲置自行车出售", ((TextView) row(board, 0, R.id.tv_content)).getText().toString());
        // A like and its undoing bind the row again, the second time in a recycled view; its photo
        // grid keeps one spacing.
        click(row(board, 0, R.id.tv_like));
        waitFor(() -> "1".equals(((TextView) row(board, 0, R.id.tv_like)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(row(board, 0, R.id.tv_like));
        waitFor(() -> "0".equals(((TextView) row(board, 0, R.id.tv_like)).getText().toString()));
        assertEquals(1, ((RecyclerView) row(board, 0, R.id.rv_img)).getItemDecorationCount());
    }

    @Test
    public void aHelpPostWithoutTagsKeepsItsTypeTag() throws Exception {
        open(PublishPostActivity.TYPE_HELP);
        type(R.id.et_content, "求借梯子");
        click(mActivity.findViewById(R.id.btn_publish));
        waitFor(() -> server.state("posts").contains("求借梯子"));
        // With no tags typed, the label is the type tag alone and images is empty.
        assertTrue(server.state("posts").contains("\"intro\":\"求借梯子\",\"images\":\"\",\"label\":\"#互助\""));
    }

    @Test
    public void theFormsChecksRefuseTheirCases() throws Exception {
        open(PublishPostActivity.TYPE_SECOND_HAND);
        // Each click names only the first failing field, so the fields are filled in the order the
        // checks run: content, tag count, tag length, price, category, condition.
        publishAndExpect("请输入内容");
        type(R.id.et_content, "旧书");
        // Six tags, one more than the five allowed.
        type(R.id.et_tag, "#a #b #c #d #e #f");
        publishAndExpect("最多5个标签");
        // A single tag of twelve characters after the #, over the ten allowed.
        type(R.id.et_tag, "#一二三四五六七八九十十一");
        publishAndExpect("每个标签限制10个字符");
        type(R.id.et_tag, "#书");
        publishAndExpect("请输入商品价格");
        type(R.id.et_amount, "5");
        publishAndExpect("请输入商品分类");
        type(R.id.et_catgory, "图书");
        publishAndExpect("请选择新旧程度");
        // None of the refused attempts reached the server.
        assertFalse(server.state("posts").contains("旧书"));
    }
}
