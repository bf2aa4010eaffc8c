/*
 * Builds confirmation dialogs from a title, a message, button labels and click listeners, and
 * shows them. The text can be given as strings or as string resource ids. Each Host overload fills
 * a DialogParamBundle.Builder with the title switched on and cancelable set to false. It then
 * hands the built bundle to one of two private helpers, which create an ExecuteDialogFragment or
 * an ExecuteVerticalDialogFragment and show it on the host's fragment manager. The FragmentManager
 * overload builds the same bundle but creates and shows the fragment itself.
 */
package com.dalnonex.chirpmail.view.dialog;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogParamBundle;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;

/**
 * Holds only static helpers. Each method returns the fragment it has already shown, except that
 * the Host variants return null without showing anything when the host is null.
 */
public class DialogManager {

    /**
     * 两个按钮的双功能dialog
     */
    public static BaseDialogFragment showExecuteDialog(
            Host host,
            String titleText,
            String contentText,
            String negativeStr,
            String positiveStr,
            DialogResponseListener positiveClick,
            DialogResponseListener negativeClick) {
        // Mind the parameter order: the negative label comes before the positive label, but the
        // positive listener comes before the negative one, so callers must pass them in that
        // order.
        DialogParamBundle.Builder builder = new DialogParamBundle.Builder();
        builder.setHasTitle(true)
                .setTitleText(titleText)
                .setContentText(contentText)
                .setNegativeBtnText(negativeStr)
                .setPositiveBtnText(positiveStr)
                .setPositiveClick(positiveClick)
                .setNegativeClick(negativeClick)
                .setCancelable(false);
        return showExecuteDialog(host, builder.build());
    }

    /**
     * Single-button variant: no negative label or negative listener is set, so the bundle keeps
     * whatever the builder holds for those fields by default.
     */
    public static BaseDialogFragment showExecuteDialogSingle(Host host,
                                                             String titleText,
                                                             String contentText,
                                                             String positiveStr,
                                                             DialogResponseListener positiveClick) {
        DialogParamBundle.Builder builder = new DialogParamBundle.Builder();
        builder.setHasTitle(true)
                .setTitleText(titleText)
                .setContentText(contentText)
                .setPositiveBtnText(positiveStr)
                .setPositiveClick(positiveClick)
                .setCancelable(false);
        return showExecuteDialog(host, builder.build());
    }

    /**
     * Takes the same parameters as the string showExecuteDialog, but the bundle goes to the
     * vertical helper. ExecuteVerticalDialogFragment hides any button whose label is null or
     * empty.
     */
    public static BaseDialogFragment showExecuteVerticalDialog(Host host,
                                                               String titleText,
                                                               String contentText,
                                                               String negativeStr,
                                                               String positiveStr,
                                                               DialogResponseListener positiveClick,
                                                               DialogResponseListener negativeClick) {
        DialogParamBundle.Builder builder = new DialogParamBundle.Builder();
        builder.setHasTitle(true)
                .setTitleText(titleText)
                .setContentText(contentText)
                .setNegativeBtnText(negativeStr)
                .setPositiveBtnText(positiveStr)
                .setPositiveClick(positiveClick)
                .setNegativeClick(negativeClick)
                .setCancelable(false);
        return showExecuteVerticalDialog(host, builder.build());
    }

    /**
     * 重载: 加入strRes
     */
    public static BaseDialogFragment showExecuteDialogSingle(Host host, @StringRes int titleRes, @StringRes int contentRes,
                                                             @StringRes int positiveSRes, DialogResponseListener positiveClick) {
        // The resource ids go to the builder's int setters as they are; no Context is used here to
        // turn them into text.
        DialogParamBundle.Builder builder = new DialogParamBundle.Builder();
        builder.setHasTitle(true)
                .setTitleText(titleRes)
                .setContentText(contentRes)
                .setPositiveBtnText(positiveSRes)
                .setPositiveClick(positiveClick)
                .setCancelable(false);
        return showExecuteDialog(host, builder.build());
    }

    /**
     * 重载: 加入strRes
     */
    public static BaseDialogFragment showExecuteDialog(Host host, @StringRes int titleRes, @StringRes int contentRes,
                                                       @StringRes int negativeRes, @StringRes int positivesRes,
                                                       DialogResponseListener positiveClick, DialogResponseListener negativeClick) {
        // Follows the same ordering rule as the string version: negativeRes comes before
        // positivesRes, while positiveClick comes before negativeClick.
        DialogParamBundle.Builder builder = new DialogParamBundle.Builder();
        builder.setHasTitle(true)
                .setTitleText(titleRes)
                .setContentText(contentRes)
                .setNegativeBtnText(negativeRes)
                .setPositiveBtnText(positivesRes)
                .setPositiveClick(positiveClick)
                .setNegativeClick(negativeClick)
                .setCancelable(false);
        return showExecuteDialog(host, builder.build());
    }

    private static BaseDialogFragment showExecuteVerticalDialog(Host host, DialogParamBundle bundle) {
        // A null host yields null and shows nothing, so callers of every Host overload must allow
        // for a null result.
        if (host == null) {
            return null;
        }

        BaseDialogFragment fragment = ExecuteVerticalDialogFragment.newInstance(bundle);
        // The tag equals ExecuteVerticalDialogFragment.FRAGMENT_TAG, so the shown dialog can be
        // found through that constant with the host's fragment manager.
        fragment.show(host.getFragmentManagerWithinHost(), "ExecuteVerticalDialogFragment");

        return fragment;
    }


    private static BaseDialogFragment showExecuteDialog(Host host, DialogParamBundle bundle) {
        if (host == null) {
            return null;
        }

        // Shows the dialog under the tag "ExecuteDialogFragment"; the FragmentManager overload
        // below uses the same tag.
        BaseDialogFragment fragment = ExecuteDialogFragment.newInstance(bundle);
        fragment.show(host.getFragmentManagerWithinHost(), "ExecuteDialogFragment");

        return fragment;
    }

    /**
     * Takes the FragmentManager directly instead of a Host, so there is no host null check. The
     * manager is used as given to build the same bundle as the Host string overload and show it
     * under the same tag.
     */
    public static BaseDialogFragment showExecuteDialog(FragmentManager fragmentManager,
                                                       String titleText,
                                                       String contentText,
                                                       String negativeStr,
                                                       String positiveStr,
                                                       DialogResponseListener positiveClick,
                                                       DialogResponseListener negativeClick){
        DialogParamBundle.Builder builder = new DialogParamBundle.Builder();
        builder.setHasTitle(true)
                .setTitleText(titleText)
                .setContentText(contentText)
                .setNegativeBtnText(negativeStr)
                .setPositiveBtnText(positiveStr)
                .setPositiveClick(positiveClick)
                .setNegativeClick(negativeClick)
                .setCancelable(false);

        BaseDialogFragment fragment = ExecuteDialogFragment.newInstance(builder.build());
        fragment.show(fragmentManager,"ExecuteDialogFragment");

        return fragment;
    }

}
