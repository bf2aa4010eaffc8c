/*
 * Bottom dialog that asks how to forward: one recipient at a time, or as a group. Each option runs
 * its optional listener and then dismisses. Cancel, and a tap on the root view when the inherited
 * bIsBackAble flag is set, dismiss without calling either listener. Listeners are read at click
 * time, so setCallBack may be called at any point before the user taps.
 */
package com.dalnonex.chirpmail.business.contacts.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;

public class SelectForwardTypeDialog extends BaseDialogFragment {
    public static final String TAG = "SelectForwardTypeDialog";

    private DialogResponseListener oneByOneSendListener;
    private DialogResponseListener groupSendListener;

    /**
     * The arguments Bundle is empty, and it is attached so the fragment has a Bundle when
     * recreated.
     */
    public static SelectForwardTypeDialog newInstance() {
        Bundle args = new Bundle();

        SelectForwardTypeDialog fragment = new SelectForwardTypeDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_select_forward_type, container, false);

        TextView oneByOneSendTV = mView.findViewById(R.id.tv_forward_one_by_one);
        TextView groupSendTV = mView.findViewById(R.id.tv_forward_group);
        TextView cancel = mView.findViewById(R.id.tv_cancel);

        oneByOneSendTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing listener is allowed: the click still closes the dialog.
                if (oneByOneSendListener != null) {
                    oneByOneSendListener.response();
                }
                dismiss();
            }
        });

        groupSendTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupSendListener != null) {
                    groupSendListener.response();
                }
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With bIsBackAble set, any tap on the root view that no child handles closes the dialog.
        if (bIsBackAble) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        return mView;
    }

    /**
     * Either listener may be null, and that option then only dismisses.
     */
    public void setCallBack(DialogResponseListener oneByOneSendListener, DialogResponseListener groupSendListener) {
        this.oneByOneSendListener = oneByOneSendListener;
        this.groupSendListener = groupSendListener;
    }
}
