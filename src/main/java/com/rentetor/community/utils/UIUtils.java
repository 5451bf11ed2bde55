/*
 * Offers main-thread and resource helpers on the application context: resource lookups, dp
 * conversion, toasts and opening the image viewer. postTaskSafely is the hub. showToast goes
 * through it, so toasts can be raised from any thread, and other classes use it to hand background
 * results to the main thread.
 */
package com.rentetor.community.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.rentetor.community.base.BaseApplication;
import com.rentetor.community.ui.activity.ImageViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

public class UIUtils {
    /**
     * Bound to the main looper, so posted tasks run on the main thread whatever thread posts them.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    public static String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static int dip2Px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 5 dip at density 1.5 gives 7.5 +
        // 0.5 = 8 px.
        return (int) (dip * density + 0.5f);
    }

    /**
     * Runs the task on the main thread: at once when called there, else posted to it.
     */
    public static void postTaskSafely(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            sHandler.post(task);
        }
    }

    public static void showToast(final String msg) {
        postTaskSafely(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    /**
     * Shows the images large, from the one at position on.
     */
    public static void startBigImageActivity(Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, ImageViewPagerActivity.class);
        // The extra needs an ArrayList, so any List is copied into one.
        intent.putStringArrayListExtra(ImageViewPagerActivity.IMG_URLS, new ArrayList<>(urls));
        intent.putExtra(ImageViewPagerActivity.POSITION, position);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
