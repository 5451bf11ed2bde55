/*
 * Gives fragments the same hooks and helpers as BaseActivity, but keeps a single view. The first
 * onCreateView inflates provideContentViewId(), binds it with ButterKnife, injects an optional
 * StateView, runs initView, initData and initListener, and stores the root; later calls hand back
 * that same root. loadData() runs once, the first time the view exists while the user-visible hint
 * is true, and this is checked both on view creation and on each setUserVisibleHint. Permission
 * checks and result delivery reuse BaseActivity's static helpers.
 */
package com.rentetor.community.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rentetor.community.listener.PermissionListener;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    /**
     * Set only on the first onCreateView; the dialog, startActivity and permission helpers use it,
     * so a view must have been created before they are called.
     */
    protected Activity mActivity;
    protected StateView mStateView;

    private Unbinder mUnbinder;
    private QMUITipDialog mLoadingDialog;
    private PermissionListener mPermissionListener;
    /**
     * The kept root; once it is set, every later onCreateView returns it.
     */
    private View mRootView;
    /**
     * Non-null only between a reused onCreateView and the next onViewStateRestored.
     */
    private SparseArray<Parcelable> mKeptViewState;
    /**
     * Limits loadData to one call per fragment instance.
     */
    private boolean mLoaded;

    /**
     * A pager detaches the pages away from the shown one: a page keeps its view, bound, loaded and
     * kept up to date by its events, and shows it again when it comes back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView != null) {
            // A view can have only one parent, so the kept root leaves its old container before it
            // is returned.
            if (mRootView.getParent() != null) ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            mKeptViewState = new SparseArray<>();
            // Saved now, before the fragment manager restores the older saved state onto the same
            // view.
            mRootView.saveHierarchyState(mKeptViewState);
            return mRootView;
        }
        View root = inflater.inflate(provideContentViewId(), container, false);
        // Binding happens once, on the root the fragment keeps.
        mUnbinder = ButterKnife.bind(this, root);
        mActivity = getActivity();
        if (hasStateView()) {
            mStateView = StateView.inject(getStateViewRoot());
        }
        initView(root);
        initData();
        initListener();
        // Stored before lazyLoad, whose check needs it to be non-null.
        mRootView = root;
        // Loads now if the pager has already marked this page visible; otherwise a later
        // setUserVisibleHint(true) triggers the load.
        lazyLoad();
        return root;
    }

    /**
     * The fragment manager puts back the view state saved when the page left: the kept view's state
     * of now goes back over it, so the page comes back as it is, not as it was.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (mKeptViewState != null) mRootView.restoreHierarchyState(mKeptViewState);
        // Used once, so a restore after a fresh inflate is left as the fragment manager did it.
        mKeptViewState = null;
    }

    /**
     * The pager tells a page when it becomes the one shown: data is loaded the first time.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint can arrive before the view exists; lazyLoad then waits for onCreateView.
        lazyLoad();
    }

    private void lazyLoad() {
        // Example: a page created while hidden skips here. When the pager later sets its hint to
        // true, the view exists and mLoaded is false, so loadData runs once; later hint changes do
        // nothing.
        if (mRootView != null && getUserVisibleHint() && !mLoaded) {
            mLoaded = true;
            loadData();
        }
    }

    /**
     * Reports only the pager hint, not whether the view is attached or on screen.
     */
    public boolean isFragmentVisible() {
        return getUserVisibleHint();
    }

    protected abstract int provideContentViewId();

    /**
     * Called at most once per instance, from lazyLoad.
     */
    protected abstract void loadData();

    public void initView(View root) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public boolean hasStateView() {
        return false;
    }

    public View getStateViewRoot() {
        return getView();
    }

    public void showLoadingDialog(@StringRes int tip) {
        dismissLoadingDialog();
        // Uses the host activity stored in mActivity as the dialog's context.
        mLoadingDialog = new QMUITipDialog.Builder(mActivity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(tip))
                .create(false);
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    public void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        // Checks grants against the host activity; only the missing permissions are asked.
        String[] missing = BaseActivity.missingPermissions(mActivity, permissions);
        if (missing.length == 0) {
            listener.onGranted();
        } else {
            // The fragment's own requestPermissions, so the answer returns to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(missing, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BaseActivity.deliverPermissions(mPermissionListener, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        // The dialog follows the view's lifetime, even though the root itself is kept for reuse.
        dismissLoadingDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mUnbinder != null) {
            // Unbinding waits for onDestroy rather than onDestroyView, because the kept root and
            // its bindings are reused when the view is created again.
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
