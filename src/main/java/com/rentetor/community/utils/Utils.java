/*
 * Keeps the logged-in user and the chosen client side in the preferences through PreUtils, with
 * the user stored as Gson JSON under Constants.USER. login writes both values and logout clears
 * both. The class also reads the app's version, checks whether the app's process is running or in
 * front, and turns server image paths into full URLs.
 */
package com.rentetor.community.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rentetor.community.global.Constants;
import com.rentetor.community.model.entity.User;

import java.util.List;

public class Utils {
    private static final String IMG_URL_PREFIX = "https://api.community.example";

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public static User getUser() {
        String json = PreUtils.getString(Constants.USER, null);
        // The stored JSON is parsed on every call, so changes made through updateUser show at
        // once.
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static int getUserId() {
        // Call this only after login, since getUser returns null otherwise.
        return getUser().id;
    }

    public static void updateUser(User user) {
        PreUtils.putString(Constants.USER, new Gson().toJson(user));
    }

    /**
     * Keeps the user and starts on the owner's side.
     */
    public static void login(User user) {
        updateUser(user);
        switchClientType(Constants.ClientType.OWNER);
    }

    public static void logout() {
        // Putting null removes the key, so getUser then returns null and getClientType falls back
        // to OWNER.
        PreUtils.putString(Constants.USER, null);
        PreUtils.putString(Constants.CLIENT_TYPE, null);
    }

    public static Constants.ClientType getClientType() {
        String type = PreUtils.getString(Constants.CLIENT_TYPE, null);
        // Any stored value other than BUSINESS, including none, reads as OWNER.
        return Constants.ClientType.BUSINESS.name().equals(type) ? Constants.ClientType.BUSINESS : Constants.ClientType.OWNER;
    }

    public static void switchClientType(Constants.ClientType clientType) {
        PreUtils.putString(Constants.CLIENT_TYPE, clientType.name());
    }

    public static String getVersionName() {
        Context context = UIUtils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppRunning(Context context) {
        return findProcess(context) != null;
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager.RunningAppProcessInfo process = findProcess(context);
        return process != null && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private static ActivityManager.RunningAppProcessInfo findProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that counts as not running.
        if (processes == null) return null;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matches only the process named after the package, which is the app's main process.
            if (process.processName.equals(context.getPackageName())) return process;
        }
        return null;
    }

    /**
     * A path from the server as a full URL; a full URL stays as it is.
     */
    public static String getCompleteImgUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        // img/a.png and /img/a.png both become the prefix plus /img/a.png, while an empty or null
        // path is returned unchanged.
        return IMG_URL_PREFIX + (path.startsWith("/") ? "" : "/") + path;
    }
}
