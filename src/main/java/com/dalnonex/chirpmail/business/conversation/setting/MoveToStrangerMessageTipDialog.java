/*
 * Confirmation dialog with OK and Cancel buttons about moving to stranger messages. Callers create
 * it with newInstance and register callbacks with setCallBack. Each button runs its listener, if
 * one is set, and then dismisses the dialog. When the inherited bIsBackAble flag is true, a tap on
 * the root view behaves like Cancel.
 */
package com.dalnonex.chirpmail.business.conversation.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;

public class MoveToStrangerMessageTipDialog extends BaseDialogFragment {
    public static final String TAG = "MoveToStrangerMessageTipDialog";

    /**
     * Both listeners are optional. When one is null, its button only dismisses the dialog.
     */
    private DialogResponseListener okListener;
    private DialogResponseListener cancelListener;

    /**
     * Attaches an empty arguments bundle, so the fragment has arguments set from the moment it is
     * created.
     */
    public static MoveToStrangerMessageTipDialog newInstance() {

        Bundle args = new Bundle();

        MoveToStrangerMessageTipDialog fragment = new MoveToStrangerMessageTipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener fields are read at click time, not when the handlers are bound, so a
     * setCallBack call made after the view is created still takes effect.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_move_to_stranger_message_tip, container, false);

        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != okListener) {
                    okListener.response();
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != cancelListener) {
                    cancelListener.response();
                }
                dismiss();
            }
        });

        // 是否设置点击空白区域 使得关闭该dialog
        if (bIsBackAble) {
            // Cancel and outside taps share the cancelListener, so a caller cannot tell the two
            // apart.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != cancelListener) {
                        cancelListener.response();
                    }
                    dismiss();
                }
            });
        }
        return view;
    }

    public void setCallBack(DialogResponseListener okListener, DialogResponseListener cancelListener) {
        this.okListener = okListener;
        this.cancelListener = cancelListener;
    }
}
