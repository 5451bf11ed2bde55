/*
 * Tests MyPostActivity's two pages: a native list of user 1's posts and a WebView of replies. The
 * reply page loads ApiConstants.MY_REPLY followed by the user id. Fetching that url confirms the
 * page calls android.onEmpty(). The test then invokes that method by reflection on the interface
 * registered as "android", as the page's script would. Only that call should bring up the empty
 * state.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.ApiConstants;

import org.junit.Test;

import java.lang.reflect.Method;

public class MyPostActivityTest extends ServerTestCase {
    @Test
    public void myPostsAndMyRepliesWhichAreEmpty() throws Exception {
        login(1);
        MyPostActivity activity = build(MyPostActivity.class);
        RecyclerView posts = pageView(activity, 0, R.id.rv_post);
        waitFor(() -> posts.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, posts.getAdapter().getItemCount());
        assertEquals("谁家有梯子可以借用一下？", ((TextView) row(posts, 0, R.id.tv_content)).getText().toString());
        // Rows in this list hide tv_like.
        assertEquals(View.GONE, row(posts, 0, R.id.tv_like).getVisibility());

        // The tab's label sits inside the clickable tab view, so its parent is clicked.
        click((View) findText("我的回复").getParent());
        WebView webView = pageView(activity, 1, R.id.web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(ApiConstants.MY_REPLY + 1, url);
        assertTrue(fetch(url).contains("android.onEmpty()"));
        finishWithAFailedImage(webView);
        // After the image failure the WebView shows no state text yet.
        assertEquals(null, stateText(webView));

        // The page's script call, as the WebView would make it.
        Object bridge = shadowOf(webView).getJavascriptInterface("android");
        Method onEmpty = bridge.getClass().getDeclaredMethod("onEmpty");
        // setAccessible lets reflection call onEmpty however the bridge class declares it.
        onEmpty.setAccessible(true);
        onEmpty.invoke(bridge);
        waitFor(() -> "暂无数据".equals(stateText(webView)));
    }
}
