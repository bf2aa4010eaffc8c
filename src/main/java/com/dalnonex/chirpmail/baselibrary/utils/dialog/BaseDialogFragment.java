/*
 * Base for the app's full-screen DialogFragments. onCreate applies the no-title style and copies
 * the bundle's isCancelable into both back handling and bIsBackAble. onStart runs after the
 * superclass has shown the dialog; it clears the window background and stretches the window to
 * fill the screen. onCreate reads mParamBundle only once, so the caller must replace it before the
 * fragment is created for the change to apply.
 */
package com.dalnonex.chirpmail.baselibrary.utils.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalnonex.chirpmail.baselibrary.R;

/**
 * Base of the app's dialogs. The dialog window fills the screen with a transparent background and
 * the subclass lays out its own card, so the subclass's root view is the "space" around it.
 * mParamBundle.isCancelable decides whether back closes the dialog and sets bIsBackAble, which
 * subclasses read to let a tap on that space close it too.
 */
public class BaseDialogFragment extends DialogFragment {
    /**
     * Starts with defaults (cancelable, no texts, no listeners), so a fragment shown without its
     * own bundle still works.
     */
    public DialogParamBundle mParamBundle = new DialogParamBundle.Builder().build();

    /**
     * Whether a tap on the space around the dialog's content closes it.
     */
    protected boolean bIsBackAble = true;

    /**
     * Closes the dialog as a cancel: dismisses it and calls the bundle's negative listener.
     */
    protected View.OnClickListener mSpaceClickListener = v -> {
        // Dismisses first, so the listener runs with the dialog already closing.
        dismiss();
        if (mParamBundle != null && mParamBundle.negitiveveClick != null) {
            mParamBundle.negitiveveClick.response();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialogFragmentStyle);
        if (mParamBundle == null) {
            mParamBundle = new DialogParamBundle.Builder().build();
        }
        bIsBackAble = mParamBundle.isCancelable;
        setCancelable(mParamBundle.isCancelable);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        // super.onStart has just shown the dialog. The transparent background leaves the
        // subclass's own card as the only visible shape, and the full-screen size makes the
        // subclass root cover the whole screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
