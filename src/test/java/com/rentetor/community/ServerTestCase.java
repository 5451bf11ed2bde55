package com.rentetor.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.luck.picture.lib.tools.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.User;
import com.rentetor.community.server.CommunityServer;
import com.rentetor.community.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected CommunityServer server;
    /** Every EventBus event posted during the test. */
    protected final Events events = new Events();

    public static class Events {
        public final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(Object event) {
            posted.add(event);
        }

        @SuppressWarnings("unchecked")
        public <T> T last(Class<T> type) {
            for (int i = posted.size() - 1; i >= 0; i--) {
                if (type.isInstance(posted.get(i))) return (T) posted.get(i);
            }
            return null;
        }
    }

    @Before
    public void startServer() throws IOException {
        server = new CommunityServer().start(0);
        System.setProperty(OkGo.SERVER_PROPERTY, server.url());
        EventBus.getDefault().register(events);
        playableMedia();
        // PictureSelector drops a tap within 800 ms of the last one, kept in a static field: each test starts as a new process.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    /** Robolectric plays no media: it is told each sound (the ring tone) lasts four seconds. */
    public static void playableMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    @After
    public void stopServer() {
        for (ActivityController<? extends Activity> controller : started) {
            try {
                controller.destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen the test saw finish
            }
        }
        started.clear();
        EventBus.getDefault().unregister(events);
        server.stop();
        System.clearProperty(OkGo.SERVER_PROPERTY);
    }

    /** Logs a seed user in the way the app does after its login call. */
    protected void login(int id) {
        for (JsonElement user : JsonParser.parseString(server.state("users")).getAsJsonArray()) {
            if (user.getAsJsonObject().get("id").getAsInt() == id) {
                Utils.login(new Gson().fromJson(user, User.class));
            }
        }
    }

    /** Starts the app as its launcher would: the manifest's launcher activity. */
    public static Activity startApp() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Builds and shows the activity of an intent, as the system would on startActivity. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        return build((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Builds and shows a screen, to be destroyed after the test. */
    public static <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    public static <T extends Activity> T build(Class<T> type) {
        return build(type, null);
    }

    /** What the tests built, to be destroyed after each test so that no screen's timer or subscription outlives it. */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** The activity started next, once some screen starts one: checked to be of the type, then shown. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startNext(Class<T> type) throws Exception {
        List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) started.add(intent);
            return intent != null;
        });
        if (!started.get(0).getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + started.get(0).getComponent().getClassName());
        }
        return (T) start(started.get(0));
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // The clock moves on a little each round, so frames and delayed tasks run as in time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            Thread.sleep(10);
        }
    }

    public void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's client hears that one image of the page failed, then that the page finished. */
    protected static void finishWithAFailedImage(WebView webView) {
        WebResourceRequest image = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(shadowOf(webView).getLastLoadedUrl() + ".png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onReceivedError(webView, image, null);
        client.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
    }

    /** The text a state view shows over the given content view, or null when it shows the content. */
    protected static String stateText(View content) {
        ViewGroup frame = (ViewGroup) content.getParent();
        ViewGroup stateView = (ViewGroup) frame.getChildAt(frame.getChildCount() - 1);
        if (stateView.getVisibility() != View.VISIBLE || stateView.getChildCount() == 0) return null;
        View shown = stateView.getChildAt(0);
        return shown instanceof TextView ? ((TextView) shown).getText().toString() : shown.getClass().getSimpleName();
    }

    /** The shown view with this text, in the newest window that has one, or null. */
    public static TextView findText(String text) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView found = find(roots.get(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static boolean shows(String text) {
        return findText(text) != null;
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A view of one page of a pager screen (its pager is vp_content), once the page has its view. */
    protected <T extends View> T pageView(FragmentActivity activity, int page, int id) throws InterruptedException {
        List<View> found = new ArrayList<>();
        waitFor(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + page);
            ViewPager pager = activity.findViewById(R.id.vp_content);
            if (fragment == null && pager.getAdapter() != null) {
                // an adapter whose item ids are not positions: its fragments are kept in a list
                fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
            }
            View view = fragment != null && fragment.getView() != null ? fragment.getView().findViewById(id) : null;
            if (view != null) found.add(view);
            return view != null;
        });
        @SuppressWarnings("unchecked") T view = (T) found.get(0);
        return view;
    }

    /** Taps each entry {view id, screen} on one page of a pager screen, and checks that it opens its screen. */
    @SuppressWarnings("unchecked")
    protected void opensEach(FragmentActivity activity, int page, Object[][] entries) throws Exception {
        for (Object[] entry : entries) {
            click(pageView(activity, page, (Integer) entry[0]));
            startNext((Class<? extends Activity>) entry[1]);
        }
    }

    /** Taps the item of a shown list (a dialog's, say) that has this text. */
    public void clickItem(String text) throws InterruptedException {
        waitFor(() -> shows(text));
        TextView item = findText(text);
        AdapterView<?> list = (AdapterView<?>) item.getParent();
        list.performItemClick(item, list.getPositionForView(item), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the row at this position of a list. */
    protected static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A page or file as the server serves it under the URL the app opens. */
    protected static byte[] fetchBytes(String url) throws IOException {
        try (InputStream in = new URL(OkGo.resolve(url).toString()).openStream()) {
            return in.readAllBytes();
        }
    }

    protected static String fetch(String url) throws IOException {
        return new String(fetchBytes(url), StandardCharsets.UTF_8);
    }
}
