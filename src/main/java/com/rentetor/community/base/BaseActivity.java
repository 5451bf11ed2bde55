/*
 * Sets up every screen that extends it. onCreate adds the activity to the shared mActivities list,
 * inflates provideContentViewId(), binds views with ButterKnife, sets up the status bar and an
 * optional StateView, then calls initView, initData and initListener in that order, so all three
 * can use the bound views. Subclasses change the look by overriding the small boolean and color
 * hooks, which initStatusBar reads during onCreate. It also offers a single loading dialog,
 * guarded EventBus registration and a runtime-permission flow whose static helpers BaseFragment
 * reuses. onDestroy undoes the list entry, the dialog and the bindings.
 */
package com.rentetor.community.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rentetor.community.R;
import com.rentetor.community.listener.PermissionListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Every activity that is open, the newest last.
     */
    protected static List<Activity> mActivities = new ArrayList<>();
    protected StateView mStateView;
    /**
     * True between onResume and onPause, so subclasses can read it to tell whether this screen is
     * in front.
     */
    protected boolean isForgound;

    /**
     * Set by ButterKnife.bind in onCreate; onDestroy calls unbind on it, which clears the bound
     * fields and click listeners.
     */
    private Unbinder mUnbinder;
    /**
     * The spacer above the content; it stays null when shouldAddStatusBarHeightView() returns
     * false, and changeStatusBarColor then does nothing.
     */
    private View mStatusBarView;
    /**
     * Holds at most one dialog, because showLoadingDialog dismisses the previous one before
     * creating another.
     */
    private QMUITipDialog mLoadingDialog;
    /**
     * Listener of the latest requestRuntimePermission call; a newer request replaces it, and the
     * permission result goes to whichever listener is current.
     */
    private PermissionListener mPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivities.add(this);
        setContentView(provideContentViewId());
        mUnbinder = ButterKnife.bind(this);
        // Must come after setContentView, because initStatusBar moves the inflated layout that
        // setContentView placed in the content frame.
        initStatusBar();
        if (hasStateView()) {
            // getStateViewRoot() runs after binding, so an override may return a bound view, as
            // ActivityListActivity does with its RecyclerView.
            mStateView = StateView.inject(getStateViewRoot());
        }
        // The three hooks run in this order, so initListener may use objects that initData
        // creates, such as an adapter.
        initView();
        initData();
        initListener();
    }

    /**
     * The status bar is translucent. Unless the screen draws under it, a view of its height and
     * of getStatusBarColor() stands above the content.
     */
    private void initStatusBar() {
        // The window now draws under the status bar. useBlackStatusText() true selects light mode,
        // which has dark status bar text; false selects dark mode.
        QMUIStatusBarHelper.translucent(this);
        if (useBlackStatusText()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        ViewGroup content = findViewById(android.R.id.content);
        // The root of the layout that setContentView just added to the content frame.
        final View root = content.getChildAt(0);
        if (shouldAddStatusBarHeightView()) {
            // The root moves into a vertical column: first a spacer as tall as the status bar,
            // then the root filling the rest. Example: with a status bar 72 px tall, the spacer is
            // 72 px high and the root starts 72 px down.
            content.removeView(root);
            LinearLayout wrapper = new LinearLayout(this);
            wrapper.setOrientation(LinearLayout.VERTICAL);
            mStatusBarView = new View(this);
            wrapper.addView(mStatusBarView, LinearLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getStatusBarHeight(this));
            wrapper.addView(root, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            content.addView(wrapper);
            // Needs the mStatusBarView created just above; a subclass can recolor it later through
            // changeStatusBarColor.
            changeStatusBarColor(getStatusBarColor());
        }
        if (shouldFixAjustResizeBug()) {
            // Under a translucent status bar adjustResize no longer shrinks the content for the
            // keyboard: size it to the visible frame.
            final View child = content.getChildAt(0);
            // child is the wrapper when a spacer was added and the original root otherwise, so the
            // whole column is resized.
            child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Last visible bottom applied; it starts at 0, so the first layout pass always
                // sets the height.
                private int mUsableHeight;

                @Override
                public void onGlobalLayout() {
                    Rect frame = new Rect();
                    child.getWindowVisibleDisplayFrame(frame);
                    // Only a change of the visible bottom resizes, so the global layout that
                    // requestLayout triggers does not loop. Example: the keyboard opens, the
                    // visible bottom drops from 1920 to 1100 and the child becomes 1100 px tall;
                    // when the keyboard closes the bottom is back at 1920 and the height follows.
                    if (frame.bottom != mUsableHeight) {
                        mUsableHeight = frame.bottom;
                        child.getLayoutParams().height = mUsableHeight;
                        child.requestLayout();
                    }
                }
            });
        }
    }

    /**
     * The layout resource that onCreate inflates; each subclass has to supply one.
     */
    protected abstract int provideContentViewId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected boolean useBlackStatusText() {
        return false;
    }

    /**
     * A color resource id, not a color value; changeStatusBarColor resolves it with
     * ContextCompat.getColor.
     */
    @ColorRes
    protected int getStatusBarColor() {
        return R.color.black;
    }

    /**
     * Return false for screens that draw under the status bar; no spacer is then created and
     * changeStatusBarColor has no effect.
     */
    protected boolean shouldAddStatusBarHeightView() {
        return true;
    }

    /**
     * Returning false leaves the content height entirely to the window's own resizing.
     */
    public boolean shouldFixAjustResizeBug() {
        return true;
    }

    /**
     * When this returns true, onCreate injects mStateView at getStateViewRoot(); when it returns
     * false, mStateView stays null.
     */
    protected boolean hasStateView() {
        return false;
    }

    /**
     * By the time onCreate calls this, initStatusBar has run, so index 0 of the content frame is
     * the wrapper column if a spacer was added.
     */
    protected View getStateViewRoot() {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    protected void changeStatusBarColor(@ColorRes int color) {
        if (mStatusBarView != null) {
            mStatusBarView.setBackgroundColor(ContextCompat.getColor(this, color));
        }
    }

    /**
     * tip is a string resource resolved through getString; any dialog already showing is dismissed
     * first, so repeated calls leave only one open.
     */
    public void showLoadingDialog(@StringRes int tip) {
        dismissLoadingDialog();
        mLoadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(tip))
                .create(false);
        mLoadingDialog.show();
    }

    /**
     * Clearing the field means a second call, or the one in onDestroy, finds nothing to dismiss.
     */
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * EventBus throws when a subscriber that is already registered registers again, so the check
     * makes repeated calls do nothing.
     */
    public void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Does nothing for a subscriber that is not registered.
     */
    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Iterates over a copy, so removals from mActivities in onDestroy cannot disturb the loop;
     * this activity is finished too.
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    /**
     * Calls onGranted once every permission is granted, else onDenied with those refused.
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        // Stored before the check, so even a request that needs no system dialog replaces the
        // previous listener.
        mPermissionListener = listener;
        String[] missing = missingPermissions(this, permissions);
        // When everything is already granted, and also for an empty array, onGranted fires at once
        // without a system dialog.
        if (missing.length == 0) {
            listener.onGranted();
        } else {
            // Asks only for the missing permissions; the answer arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, missing, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result covers only the permissions that were asked, so onDenied lists refused ones
        // among those that were missing.
        deliverPermissions(mPermissionListener, permissions, grantResults);
    }

    /**
     * Static and package-visible, so BaseFragment can call it. Example: for CAMERA and
     * READ_CONTACTS with only CAMERA granted, it returns {READ_CONTACTS}; an empty input returns
     * an empty array.
     */
    static String[] missingPermissions(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    /**
     * Pairs permissions[i] with grantResults[i], so grantResults must be at least as long as
     * permissions. Example: {A, B} with {GRANTED, DENIED} calls onDenied([B]). Empty arrays lead
     * to onGranted, and a null listener gets nothing.
     */
    static void deliverPermissions(PermissionListener listener, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (listener == null) return;
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForgound = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForgound = false;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog while the activity's window still exists, before the superclass
        // tears it down.
        dismissLoadingDialog();
        mActivities.remove(this);
        if (mUnbinder != null) {
            // Clears the bound fields and listeners that ButterKnife set in onCreate.
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
