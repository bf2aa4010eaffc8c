/*
 * Confirmation dialog for deleting conversations, with an optional tip text, a delete button and a
 * cancel button, each routed to its own listener before the dialog closes. setCallBack stores the
 * tip and listeners in fields that onCreateView reads, so it must be called before the view is
 * created. Tips set after that are not shown.
 */
package com.dalnonex.chirpmail.business.conversation.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;

public class DeleteTipDialog extends BaseDialogFragment {
    public static final String TAG = "DeleteTipDialog";
    private DialogResponseListener deleteListener;
    private DialogResponseListener cancelListener;
    private String tips;

    public static DeleteTipDialog newInstance() {
        Bundle args = new Bundle();

        DeleteTipDialog fragment = new DeleteTipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_conversation_tip, container, false);
        TextView tv_tips = view.findViewById(R.id.tv_tips);
        TextView tv_leave_chirp = view.findViewById(R.id.tv_delete);
        TextView tv_stay_chirp = view.findViewById(R.id.tv_cancel);
        // Empty or null tips hide the tip view entirely instead of leaving a blank line.
        if (!TextUtils.isEmpty(tips)) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(tips);
        } else {
            tv_tips.setVisibility(View.GONE);
        }
        tv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消耗掉点击事件，避免透过dialog被外层接收导致dialog被关闭
            }
        });
        // Delete and cancel both run their listener first and then dismiss. A null listener just
        // closes the dialog.
        tv_leave_chirp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    deleteListener.response();
                }
                dismiss();
            }
        });
        tv_stay_chirp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.response();
                }
                dismiss();
            }
        });
        // bIsBackAble comes from BaseDialogFragment. When it is set, a tap that no child consumes
        // reaches the root view and counts as cancel, which is why the tip view swallows its own
        // clicks.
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

    public void setCallBack(String tips, DialogResponseListener deleteListener,
                            DialogResponseListener cancelListener) {
        this.tips = tips;
        this.deleteListener = deleteListener;
        this.cancelListener = cancelListener;
    }
}
