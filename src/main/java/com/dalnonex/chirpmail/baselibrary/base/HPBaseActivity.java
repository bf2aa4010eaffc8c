/*
 * Base class for screens: onCreate applies the saved theme before any view exists, registers the
 * activity with AppCache and listens for the in-app theme-change broadcast, and onDestroy undoes
 * each of these. Subclasses then call createView, which sets the layout and runs the three init
 * hooks in a fixed order. The activity also serves as the Host for fragments, forwarding starts,
 * resources and its fragment manager. It records the last touch point for popups and offers the
 * back key to fragments first.
 */
package com.dalnonex.chirpmail.baselibrary.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.ThemeUtils;
import com.dalnonex.chirpmail.baselibrary.utils.ViewToolsUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity基类. Subclasses give their layout in setLayout and call createView from onCreate; the
 * hooks then run in the order view, data, listeners, as in BaseFragment.
 */
public abstract class HPBaseActivity extends AppCompatActivity implements Host {
    public String TAG = getClass().getName();
    /**
     * Subscriptions added here are disposed in onDestroy, so they end with the screen.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The last point touched on the screen; popup menus open there.
     */
    public Point point = new Point();
    /**
     * Open screens take the new theme at once when ThemeStyleActivity flips light and dark.
     */
    private final BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // recreate runs onCreate again, so setTheme there picks up the new theme.
            recreate();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate and before any layout is inflated, so the whole screen is
        // built with this theme.
        setTheme(com.dalnonex.chirpmail.baselibrary.utils.ThemeUtils.INSTANCE.getTheme(this));
        super.onCreate(savedInstanceState);
        LogUtil.log(TAG, "onCreate() called");
        AppCache.getInstance().addActivity(this);
        getWindow().setNavigationBarColor(getNavigationBarColor());
        IntentFilter filter = new IntentFilter("change_theme");
        // Android 13 added the export flag for receivers registered at run time; NOT_EXPORTED
        // keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(themeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(themeReceiver, filter);
        }
    }

    /**
     * The colour of the navigation bar; the theme's unless a screen gives its own.
     */
    protected int getNavigationBarColor() {
        // Returns the colour the window already has, so setting it in onCreate changes nothing
        // unless a subclass overrides this.
        return getWindow().getNavigationBarColor();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is recorded, in raw screen coordinates, so the point is where the
            // latest gesture began, not where the finger moved to.
            point.set((int) ev.getRawX(), (int) ev.getRawY());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.log(TAG, "onDestroy() called");
        AppCache.getInstance().removeActivity(this);
        unregisterReceiver(themeReceiver);
        // Once disposed, anything added later to compositeDisposable is disposed at once.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    public void createView() {
        // initView runs after setContentView so views can be found, and initListener runs last so
        // listeners are attached after the data is set up.
        setContentView(setLayout());
        initView();
        initData();
        initListener();
    }

    public abstract int setLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public Host getHost() {
        return this;
    }

    public void finishCurrent() {
        finish();
    }

    /**
     * The back key goes first to the top fragment that listens for it; one that returns false
     * lets the key go on to the activity.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Walks from the most recently added fragment backwards, so the topmost visible listener
        // is asked first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof OnKeyBackListener && fragment.isVisible()) {
                if (((OnKeyBackListener) fragment).onKeyBack()) {
                    return;
                }
                // Stops at the first visible listener: with two visible listeners only the upper
                // one decides, and false sends the key to the activity.
                break;
            }
        }
        super.onBackPressed();
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Without a focused view the decor view's window token is used, so the keyboard still
            // closes after focus is lost.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the keyboard for the view that has the focus (the compose screen's fields).
     */
    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view there is nothing to open the keyboard for, so the call does
            // nothing.
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system
            // may decline to show the keyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void startActivityWithinHost(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startActivityForResultWithinHost(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResultWithinHost(Intent intent, int requestCode, @Nullable Bundle options) {
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    public HPBaseActivity getActivityWithinHost() {
        return this;
    }

    @Override
    public Context getContextWithinHost() {
        return this;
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
        return ViewToolsUtil.getDrawable(this, id);
    }

    @Override
    public FragmentManager getFragmentManagerWithinHost() {
        return getSupportFragmentManager();
    }
}
