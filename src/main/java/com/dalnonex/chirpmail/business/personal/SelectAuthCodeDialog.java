/*
 * A bottom choice dialog with two auth-code options and a cancel button. The host sets the two
 * callbacks with setCallBack. Each option button runs its callback, if one is set, and then closes
 * the dialog. Cancel, and a tap on the root view when the inherited bIsBackAble flag is set, only
 * close it.
 */
package com.dalnonex.chirpmail.business.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;

public class SelectAuthCodeDialog extends BaseDialogFragment {
    public static final String TAG = "SelectAuthCodeDialog";

    private DialogResponseListener haveAuthCodeListener;
    private DialogResponseListener generateAuthCodeListener;

    /**
     * The arguments bundle is empty; the dialog gets its behaviour only from setCallBack.
     */
    public static SelectAuthCodeDialog newInstance() {
        Bundle args = new Bundle();
        SelectAuthCodeDialog fragment = new SelectAuthCodeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_auth_code, container, false);

        TextView tvHaveAuthCode = view.findViewById(R.id.tv_have_auth_code);
        TextView tvGenerateAuthCode = view.findViewById(R.id.tv_generate_auth_code);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvHaveAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener that was never set is skipped, but the dialog still closes.
                if (haveAuthCodeListener != null) {
                    haveAuthCodeListener.response();
                }
                dismiss();
            }
        });

        tvGenerateAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (generateAuthCodeListener != null) {
                    generateAuthCodeListener.response();
                }
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The root view closes the dialog only when the base class flag bIsBackAble is set;
        // otherwise a tap outside the buttons does nothing.
        if (bIsBackAble) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return view;
    }




    /**
     * Either listener may be null. It must be set before the matching button is tapped, because
     * each click reads the field at that moment.
     */
    public void setCallBack(DialogResponseListener haveAuthCode,
                            DialogResponseListener generateAuthCode) {
        this.haveAuthCodeListener = haveAuthCode;
        this.generateAuthCodeListener = generateAuthCode;
    }
}
