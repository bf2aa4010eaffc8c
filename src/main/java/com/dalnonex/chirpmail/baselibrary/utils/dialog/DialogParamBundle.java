/*
 * Holds the texts, button listeners and cancel rule that a confirm dialog reads from its public
 * fields. The Builder fills one instance in place. Each string setter has a resource-id form that
 * resolves the text at once through GlobalCache's context, so the bundle only carries plain
 * strings. build returns the same instance every time, so a setter called after build changes the
 * bundle already handed out.
 */
package com.dalnonex.chirpmail.baselibrary.utils.dialog;

import androidx.annotation.StringRes;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;

/**
 * What a confirm dialog shows and does: title, content, button texts and their listeners, and
 * whether back / a tap outside may close it. Made with the Builder.
 */
public class DialogParamBundle {
    public boolean hasTitle;
    public String titleText;
    public String contentText;
    public String negativeBtnText;
    public String positiveBtnText;
    public DialogResponseListener positiveClick;
    /**
     * BaseDialogFragment's mSpaceClickListener also calls this, so closing by a tap around the
     * dialog reports the same way as the negative choice.
     */
    public DialogResponseListener negitiveveClick;
    /**
     * Defaults to true, so a bundle built without setCancelable lets back close the dialog.
     */
    public boolean isCancelable = true;

    public static class Builder {
        /**
         * The single instance every setter writes into; build returns it without copying.
         */
        private final DialogParamBundle bundle = new DialogParamBundle();

        public Builder setHasTitle(boolean hasTitle) {
            bundle.hasTitle = hasTitle;
            return this;
        }

        public Builder setTitleText(String titleText) {
            bundle.titleText = titleText;
            return this;
        }

        public Builder setTitleText(@StringRes int titleRes) {
            return setTitleText(text(titleRes));
        }

        public Builder setContentText(String contentText) {
            bundle.contentText = contentText;
            return this;
        }

        public Builder setContentText(@StringRes int contentRes) {
            return setContentText(text(contentRes));
        }

        public Builder setNegativeBtnText(String negativeBtnText) {
            bundle.negativeBtnText = negativeBtnText;
            return this;
        }

        public Builder setNegativeBtnText(@StringRes int negativeRes) {
            return setNegativeBtnText(text(negativeRes));
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            bundle.positiveBtnText = positiveBtnText;
            return this;
        }

        public Builder setPositiveBtnText(@StringRes int positiveRes) {
            return setPositiveBtnText(text(positiveRes));
        }

        public Builder setPositiveClick(DialogResponseListener positiveClick) {
            bundle.positiveClick = positiveClick;
            return this;
        }

        public Builder setNegativeClick(DialogResponseListener negativeClick) {
            bundle.negitiveveClick = negativeClick;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            bundle.isCancelable = cancelable;
            return this;
        }

        public DialogParamBundle build() {
            return bundle;
        }

        // A resource id of 0 means no text.
        private static String text(@StringRes int resId) {
            // Other ids are looked up when the setter is called, so the text is fixed when the
            // bundle is built, not when the dialog shows. GlobalCache must hold a context by then.
            return resId == 0 ? null : GlobalCache.getContext().getString(resId);
        }
    }
}
