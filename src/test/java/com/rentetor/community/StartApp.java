/*
 * Prints what the app's first screen shows when it is started under Robolectric against a local
 * CommunityServer. The test starts the server on a free port, points OkGo at it through the system
 * property, and lets the main looper run for a second. It then walks every window's view tree. It
 * asserts nothing.
 */
package com.rentetor.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.rentetor.community.server.CommunityServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * Starts the app as its launcher would, under Robolectric, against the server stand-in, and prints
 * what the first screen shows: each window's texts, the newest (a popup, say) last. Run:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        CommunityServer server = new CommunityServer().start(0);
        System.setProperty(OkGo.SERVER_PROPERTY, server.url());
        ServerTestCase.playableMedia();
        Activity activity = ServerTestCase.startApp();
        // One second of looper time lets the first requests answer and any popup appear before
        // printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Started " + activity.getClass().getSimpleName());
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = 0; i < windows.size(); i++) {
            System.out.println(i == 0 ? "Screen:" : "Popup:");
            print(windows.get(i));
        }
        server.stop();
    }

    private static void print(View view) {
        // A hidden view is skipped along with all its children.
        if (!view.isShown()) return;
        if (view instanceof EditText) {
            // An input prints its hint in brackets, then what has been typed.
            System.out.println("  [" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
