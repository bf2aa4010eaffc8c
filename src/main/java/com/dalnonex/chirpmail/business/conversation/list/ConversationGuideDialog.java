/*
 * Guide dialog for the conversation list that closes on a tap anywhere on its view and reports
 * closing through an optional listener set with setCallBack before it is shown.
 */
package com.dalnonex.chirpmail.business.conversation.list;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;

public class ConversationGuideDialog extends BaseDialogFragment {
    public static final String TAG = "ConversationGuideDialog";
    private DialogResponseListener cancelListener;

    public static ConversationGuideDialog newInstance() {
        Bundle args = new Bundle();

        ConversationGuideDialog fragment = new ConversationGuideDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_guide_conversation, container, false);
        // The whole inflated view is the click target, so any tap runs the listener and then
        // closes the dialog.
        view.setOnClickListener(v -> {
            if (cancelListener!=null) {
                cancelListener.response();
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also runs the listener when the dialog is dismissed by a route other than the tap, so
        // callers hear of those closes too.
        if (cancelListener!=null) {
            cancelListener.response();
        }
    }

    public void setCallBack(DialogResponseListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
