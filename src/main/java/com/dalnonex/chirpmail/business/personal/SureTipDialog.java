/*
 * Shows a confirmation dialog with an optional tip line and two buttons, confirm and cancel; each
 * button runs its listener if one was set and then dismisses the dialog. Callers create it with
 * newInstance, pass the text and listeners through setCallBack, and only then show it, because
 * onCreateView reads those fields when it builds the view. The text and listeners live only in
 * fields; the arguments bundle stays empty.
 */
package com.dalnonex.chirpmail.business.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;

public class SureTipDialog extends BaseDialogFragment {
    public static final String TAG = "SureTipDialog";

    private String tips;
    private DialogResponseListener sureListener;
    private DialogResponseListener cancelListener;

    public static SureTipDialog newInstance() {
        Bundle args = new Bundle();

        SureTipDialog fragment = new SureTipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_switch_account_tip, container, false);
        TextView tipsView = view.findViewById(R.id.tv_tips);
        TextView deleteView = view.findViewById(R.id.tv_delete);
        TextView cancelView = view.findViewById(R.id.tv_cancel);

        // An empty or null tip hides the line with GONE, so the layout collapses instead of
        // leaving a blank gap.
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(tips);
        } else {
            tipsView.setVisibility(View.GONE);
        }
        tipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Confirm runs the sure listener first and then dismisses; with a null listener the button
        // just closes the dialog.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.response();
                }
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.response();
                }
                dismiss();
            }
        });

        // When the inherited bIsBackAble flag is set, a tap on the root view counts as cancel and
        // takes the same path as the cancel button.
        if (bIsBackAble) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.response();
                    }
                    dismiss();
                }
            });
        }
        return view;
    }

    /**
     * Must be called before onCreateView to affect the tip text, which is read only there; the
     * listeners are read at click time, so later calls still change what the buttons run.
     */
    public void setCallBack(String tips, DialogResponseListener sureListener, DialogResponseListener cancelListener) {
        this.tips = tips;
        this.sureListener = sureListener;
        this.cancelListener = cancelListener;
    }
}
