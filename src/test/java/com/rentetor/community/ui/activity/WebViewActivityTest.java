/*
 * Checks that WebViewActivity.startActivity carries a title and a URL through the intent it
 * starts. The built screen must show the title, and its WebView must load that URL, which the test
 * server answers with a page containing the same title text.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.ApiConstants;

import org.junit.Test;

public class WebViewActivityTest extends ServerTestCase {
    @Test
    public void showsTheTitleAndLoadsThePage() throws Exception {
        Activity caller = build(Activity.class);
        WebViewActivity.startActivity(caller, "隐私政策", ApiConstants.PRIVATE_PROTOCOL);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        // The intent is the one recorded on the caller, so the screen is built exactly as the
        // helper launches it.
        WebViewActivity activity = build(WebViewActivity.class, intent);
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(ApiConstants.PRIVATE_PROTOCOL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(fetch(ApiConstants.PRIVATE_PROTOCOL).contains("隐私政策"));
    }
}
