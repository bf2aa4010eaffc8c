/*
 * Side-by-side variant of ExecuteVerticalDialogFragment: it changes only the layout resource
 * returned by getLayoutRes and inherits the rest.
 */
package com.dalnonex.chirpmail.view.dialog;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogParamBundle;

/**
 * Confirm dialog with the two buttons side by side (layout dialog_excute_layout). All text and
 * listeners come from mParamBundle.
 */
public class ExecuteDialogFragment extends ExecuteVerticalDialogFragment {
    public static final String FRAGMENT_TAG = "ExecuteDialogFragment";

    public static ExecuteDialogFragment newInstance(DialogParamBundle bundle) {
        ExecuteDialogFragment fragment = new ExecuteDialogFragment();
        // The bundle is stored in the inherited field as given, with no null check.
        fragment.mParamBundle = bundle;
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_excute_layout;
    }
}
