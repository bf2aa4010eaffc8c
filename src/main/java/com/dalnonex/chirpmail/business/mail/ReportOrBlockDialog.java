/*
 * Dialog offering report, report-and-block-sender, or cancel. Each of the two actions invokes its
 * own optional DialogResponseListener and then dismisses, while cancel dismisses without notifying
 * anyone. The listeners are plain fields set through setCallBack, not Bundle arguments, so they
 * are read at tap time.
 */
package com.dalnonex.chirpmail.business.mail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;

public class ReportOrBlockDialog extends BaseDialogFragment {

    public static final String TAG = ReportOrBlockDialog.class.getSimpleName();
    /**
     * Either listener may be null; a null listener makes its row close the dialog without any
     * response.
     */
    private DialogResponseListener reportListener;
    private DialogResponseListener reportAndBlockSenderListener;
    public static ReportOrBlockDialog newInstance() {

        Bundle args = new Bundle();

        ReportOrBlockDialog fragment = new ReportOrBlockDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_report_or_block, container, false);
        TextView tvReport = view.findViewById(R.id.tv_report);
        TextView tvReportAndBlockSender = view.findViewById(R.id.tv_report_and_block_sender);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        // response carries no data, so using two separate listeners is the only way to tell which
        // row was chosen.
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportListener != null){
                    reportListener.response();
                }
                dismiss();
            }
        });

        tvReportAndBlockSender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportAndBlockSenderListener != null){
                    reportAndBlockSenderListener.response();
                }
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // bIsBackAble is inherited from BaseDialogFragment. When it is true, tapping the root view
        // also dismisses without calling either listener.
        if (bIsBackAble) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        }
        return view;
    }


    /**
     * Can be called before or after the view exists, because clicks read these fields when they
     * happen.
     */
    public void setCallBack(DialogResponseListener reportListener,DialogResponseListener reportAndBlockSenderListener) {
        this.reportListener = reportListener;
        this.reportAndBlockSenderListener = reportAndBlockSenderListener;
    }
}
