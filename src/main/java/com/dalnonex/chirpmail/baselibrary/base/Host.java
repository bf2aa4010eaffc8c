/*
 * Gives shared code one type for starting activities and for reaching the context, resources,
 * strings, drawables and fragment manager. Each call goes through whichever screen implements it,
 * so callers need not know which screen class they hold.
 */
package com.dalnonex.chirpmail.baselibrary.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

/**
 * A screen that can start screens and reach its context: an HPBaseActivity or a BaseFragment.
 */
public interface Host {

    void startActivityWithinHost(Intent intent);

    void startActivityForResultWithinHost(Intent intent, int requestCode);

    /**
     * options carries launch options for the started activity and may be null.
     */
    void startActivityForResultWithinHost(Intent intent, int requestCode, @Nullable Bundle options);

    HPBaseActivity getActivityWithinHost();

    Context getContextWithinHost();

    Resources getResourcesWithinHost();

    String getStringWithinHost(@StringRes int resId);

    Drawable getDrawableWithinHost(@DrawableRes int id);

    FragmentManager getFragmentManagerWithinHost();
}
