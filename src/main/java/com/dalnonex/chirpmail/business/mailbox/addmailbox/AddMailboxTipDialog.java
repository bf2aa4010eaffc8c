/*
 * Shows a simple dialog with an explanatory layout whose OK text closes it. newInstance takes no
 * arguments, and CheckMailBoxActivity shows the dialog under TAG from its tip icon.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;

public class AddMailboxTipDialog extends BaseDialogFragment {
    public static final String TAG = "AddMailboxTipDialog";

    private TextView tv_ok;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_add_mailbox_tip, container, false);
        tv_ok = rootView.findViewById(R.id.tv_ok);
        // The OK view only dismisses the dialog; no result is passed back to the caller.
        tv_ok.setOnClickListener(v -> dismiss());
        return rootView;
    }

    public static AddMailboxTipDialog newInstance() {
        AddMailboxTipDialog dialog = new AddMailboxTipDialog();
        return dialog;
    }
}
