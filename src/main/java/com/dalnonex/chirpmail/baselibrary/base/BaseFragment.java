/*
 * Base for the app's fragments: it logs lifecycle callbacks, runs subclass setup in a fixed order
 * once the view exists, and serves the Host methods from the fragment's own activity, resources
 * and fragment manager. Subclasses put Rx subscriptions into the shared compositeDisposable, which
 * is disposed in onDestroy. dismissSelf hands removal to FragmentController, and isFragmentAlive
 * checks that the fragment and its manager can still be used.
 */
package com.dalnonex.chirpmail.baselibrary.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalnonex.chirpmail.baselibrary.utils.ViewToolsUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.libcommon.utils.AttrUtils;
import com.dalnonex.chirpmail.libcommon.utils.StatusBarUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements Host, OnKeyBackListener {
    /**
     * Holds the runtime subclass name, and FragmentController's shorter addFragment overloads use
     * it as both the transaction tag and the back-stack name.
     */
    public String TAG = getClass().getName();
    /**
     * Disposed in onDestroy; RxJava disposes anything added to an already disposed
     * CompositeDisposable at once, so subscriptions made later do not stay alive.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected View rootView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.log(TAG, "onDestroy() called");
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log(TAG, "onPause() called");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log(TAG, "onResume() called");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log(TAG, "onStart() called");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.log(TAG, "onStop() called");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is set before the hooks so they can reach views through it; listeners are
        // attached last, after initView and initData.
        rootView = view;
        initView();
        initData();
        initListener();
    }

    public abstract void initView();

    protected abstract void initData();

    public abstract void initListener();

    protected void setStatusBarColorAttr(@AttrRes int attrId) {
        // requireActivity throws when the fragment is not attached; that and any attribute lookup
        // failure are caught and printed, leaving the status bar unchanged.
        try {
            StatusBarUtils.INSTANCE.setStatusBarColor(requireActivity(), AttrUtils.INSTANCE.getAttrColor(requireActivity(), attrId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivityForResultWithinHost(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void startActivityForResultWithinHost(Intent intent, int requestCode,
                                                 @Nullable Bundle options) {
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void startActivityWithinHost(Intent intent) {
        startActivity(intent);
    }


    @Override
    public HPBaseActivity getActivityWithinHost() {
        return (HPBaseActivity) getActivity();
    }

    @Override
    public Context getContextWithinHost() {
        return getActivity();
    }

    @Override
    public Resources getResourcesWithinHost() {
        return getResources();
    }

    @Override
    public String getStringWithinHost(@StringRes int resId) {
        return getString(resId);
    }

    @Override
    public Drawable getDrawableWithinHost(@DrawableRes int id) {
        return ViewToolsUtil.getDrawable(getActivity(), id);
    }

    @Override
    public FragmentManager getFragmentManagerWithinHost() {
        return getFragmentManager();
    }

    public void dismissSelf() {
        // FragmentController pops this fragment's back-stack entry by tag and then removes it, and
        // does nothing when the manager is null or destroyed.
        FragmentController.removeFragment(getFragmentManager(), this);
    }

    public void setWatermark() {

    }

    @Override
    public boolean onKeyBack() {
        return false;
    }

    public boolean isFragmentAlive() {
        // isAdded is false before attach, isRemoving is true once a remove or pop has begun, and
        // the manager is null or destroyed after the host goes away.
        return isAdded() && !isDetached() && !isRemoving() && getFragmentManagerWithinHost() != null && !getFragmentManagerWithinHost().isDestroyed();
    }

    public String getName() {
        return BaseFragment.class.getName();
    }

}
