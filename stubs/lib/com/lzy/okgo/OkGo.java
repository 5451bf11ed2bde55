/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: only the members the app calls,
 * over okhttp 3. When the system property "okgo.server" holds a base URL, every request goes to
 * that scheme, host and port, keeping its own path and query; otherwise to the URL as written.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {
    public static final String SERVER_PROPERTY = "okgo.server";
    private static final OkGo INSTANCE = new OkGo();

    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private OkHttpClient mClient = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /** The URL a request really goes to: see the class comment. */
    public static HttpUrl resolve(String url) {
        HttpUrl written = HttpUrl.get(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) return written;
        HttpUrl base = HttpUrl.get(server);
        return written.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
