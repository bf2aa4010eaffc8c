/*
 * A dialog themed with BaseProgressStyle and laid out from base_dialog_progress, with a message
 * TextView beside the spinner. The constructor is package-private, so only ProgressManager builds
 * it. A tap outside never closes it; whether back closes it is set by the manager each time it is
 * shown.
 */
package com.dalnonex.chirpmail.baselibrary.utils.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dalnonex.chirpmail.baselibrary.R;

/**
 * The busy indicator: a small window with a spinner and an optional message. Made and closed by
 * ProgressManager.
 */
public class Progress extends AppCompatDialog {
    private final TextView mMessage;

    Progress(Context context) {
        super(context, R.style.BaseProgressStyle);
        setContentView(R.layout.base_dialog_progress);
        mMessage = findViewById(R.id.tv_progress_message);
        setCanceledOnTouchOutside(false);
    }

    /**
     * An empty message hides the text under the spinner.
     */
    public void setMessage(String message) {
        // Guards against a layout without tv_progress_message, for which findViewById returns
        // null.
        if (mMessage == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            mMessage.setVisibility(View.GONE);
        } else {
            mMessage.setVisibility(View.VISIBLE);
            mMessage.setText(message);
        }
    }

    /**
     * Same as dismiss.
     */
    public void dismissSelf() {
        dismiss();
    }
}
