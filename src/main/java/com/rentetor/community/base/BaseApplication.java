/*
 * Stores the Application in a static field for getContext() and initializes OkGo with it when the
 * process starts; getContext() returns null until onCreate has run.
 */
package com.rentetor.community.base;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;

public class BaseApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        OkGo.getInstance().init(this);
    }

    public static Context getContext() {
        return sContext;
    }
}
