/*
 * Action menu dialog for a browsed page. Each of seven action rows reports its own
 * HandleBrowserType to one registered listener and then closes the dialog, while the cancel row
 * only closes it. The caller creates the dialog with newInstance, calls setCallBack with the page
 * host and listener, and then shows it. onCreateView reads host once, so host must be set before
 * the view is built. A non-empty host adds a powered-by line; a null or empty host hides that
 * line.
 */
package com.dalnonex.chirpmail.business.mail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;

public class HandleChirpBrowserDialog extends BaseDialogFragment {

    /**
     * Derived from the class's simple name, so it holds the text HandleChirpBrowserDialog.
     */
    public static final String TAG = HandleChirpBrowserDialog.class.getSimpleName();
    /**
     * Receives the chosen action. It may be null, in which case every row only dismisses the
     * dialog.
     */
    private DialogHandleImageWatcherListener reportListener;
    /**
     * Read only in onCreateView, so changing it after the view exists does not update the
     * powered-by line.
     */
    private String host;

    /**
     * Attaches an empty arguments Bundle. The host and listener are not stored in it; they live
     * only in the fields set through setCallBack.
     */
    public static HandleChirpBrowserDialog newInstance() {

        Bundle args = new Bundle();

        HandleChirpBrowserDialog fragment = new HandleChirpBrowserDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_handle_chirp_browser, container, false);
        TextView tvPoweredBy = view.findViewById(R.id.tv_powered_by);
        // TextUtils.isEmpty treats null and a zero-length string the same, so either one hides the
        // line.
        if (TextUtils.isEmpty(host)){
            tvPoweredBy.setVisibility(View.GONE);
        }else {
            tvPoweredBy.setVisibility(View.VISIBLE);
            // host is passed as the format argument to the powered_by string resource.
            tvPoweredBy.setText(String.format(getString(R.string.powered_by), host));
        }
        View tvForward = view.findViewById(R.id.tv_forward);
        View tvOpenInOtherApp = view.findViewById(R.id.tv_open_in_other_app);
        View tvOpenInBrowser = view.findViewById(R.id.tv_open_in_browser);
        View tvFavorites = view.findViewById(R.id.tv_favorites);
        View tvReport = view.findViewById(R.id.tv_report);
        View tvRefresh = view.findViewById(R.id.tv_refresh);
        View tvCopyLink = view.findViewById(R.id.tv_copy_link);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        // Every action row follows the same pattern: notify the listener, if there is one, with
        // the row's own constant, then dismiss whether or not a listener exists.
        tvForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportListener != null) {
                    reportListener.response(HandleBrowserType.Forward);
                }
                dismiss();
            }
        });

        tvOpenInOtherApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportListener != null) {
                    reportListener.response(HandleBrowserType.OpenInOtherAPP);
                }
                dismiss();
            }
        });

        tvOpenInBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportListener != null) {
                    reportListener.response(HandleBrowserType.OpenInBrowser);
                }
                dismiss();
            }
        });

        tvFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportListener != null) {
                    reportListener.response(HandleBrowserType.Favorites);
                }
                dismiss();
            }
        });

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportListener != null) {
                    reportListener.response(HandleBrowserType.Report);
                }
                dismiss();
            }
        });

        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportListener != null) {
                    reportListener.response(HandleBrowserType.Refresh);
                }
                dismiss();
            }
        });

        tvCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportListener != null) {
                    reportListener.response(HandleBrowserType.CopyLink);
                }
                dismiss();
            }
        });

        // Cancel dismisses without notifying, so the listener never receives a value for it.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // bIsBackAble comes from BaseDialogFragment. When it is set, a tap on the root view
        // outside the clickable rows also dismisses without notifying.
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
     * Must be called before the view is created for host to appear. The listener is read at click
     * time, so it can be replaced later.
     */
    public void setCallBack(String host,DialogHandleImageWatcherListener listener) {
        this.host = host;
        this.reportListener = listener;
    }

    /**
     * Package-private, so only code in this package can refer to the values passed to the
     * listener.
     */
    enum HandleBrowserType {
        Forward,
        OpenInOtherAPP,
        OpenInBrowser,
        Favorites,
        Report,
        Refresh,
        CopyLink
    }

    /**
     * Called on a row tap with that row's action, just before the dialog dismisses.
     */
    public interface DialogHandleImageWatcherListener {
        void response(HandleBrowserType type);
    }


}
