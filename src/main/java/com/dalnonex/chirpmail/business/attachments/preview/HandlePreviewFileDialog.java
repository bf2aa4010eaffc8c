/*
 * Builds the action menu for an attachment being previewed, sliding it up from the bottom. The
 * attachment's mime type decides which save row shows and how the favorite row is labelled, and
 * its pkid decides whether the favorite row shows at all. The attachment and listener must come
 * from setCallBack before the dialog is shown. Each action row reports one HandlePreviewType to
 * the listener and then closes the dialog. Cancel closes it without reporting anything.
 */
package com.dalnonex.chirpmail.business.attachments.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.util.MimeTypeUtil;

/**
 * Action menu shown for a previewed attachment. Call setCallBack before the dialog is shown,
 * because onCreateView reads the attachment directly; a dialog recreated without it closes.
 */
public class HandlePreviewFileDialog extends BaseDialogFragment {

    public static final String TAG = "HandlePreviewFileDialog";
    /**
     * Read in onCreateView: mime_type picks the save row and favorite label, and pkid controls the
     * favorite row.
     */
    private MailAttachments attachment;//附件对象
    /**
     * May be null; every action click checks it before reporting and still dismisses either way.
     */
    private DialogHandlePreviewFileListener listener;

    /**
     * The arguments Bundle stays empty, so nothing needed by onCreateView survives recreation
     * through it.
     */
    public static HandlePreviewFileDialog newInstance() {
        Bundle arguments = new Bundle();
        HandlePreviewFileDialog fragment = new HandlePreviewFileDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the framework recreates (rotation, process restore) never gets setCallBack, so
        // it has nothing to show or report and closes before onCreateView reads the attachment.
        if (attachment == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_handle_preview_file, container, false);
        // The animation runs on the inflated root, so the whole menu slides in together.
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.translate_bottom_in));
        LinearLayout ll_forward = view.findViewById(R.id.ll_forward);
        LinearLayout ll_save_image = view.findViewById(R.id.ll_save_image);
        LinearLayout ll_save_video = view.findViewById(R.id.ll_save_video);
        LinearLayout ll_favorite = view.findViewById(R.id.ll_favorite);
        TextView tv_favorite = view.findViewById(R.id.tv_favorite);
        LinearLayout ll_open_in_other_app = view.findViewById(R.id.ll_open_in_other_app);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        // attachment type 1: image, 2: video
        if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 1) {
            ll_save_image.setVisibility(View.VISIBLE);
            ll_save_video.setVisibility(View.GONE);
            tv_favorite.setText(getString(R.string.favorite_image));
        } else if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 2) {
            ll_save_image.setVisibility(View.GONE);
            ll_save_video.setVisibility(View.VISIBLE);
            tv_favorite.setText(getString(R.string.favorite_video));
        } else {
            ll_save_image.setVisibility(View.GONE);
            ll_save_video.setVisibility(View.GONE);
            tv_favorite.setText(getString(R.string.favorite_file));
        }
        // Favorite is offered only for an attachment with a positive pkid; a null or 0 pkid hides
        // the row.
        if (attachment.pkid != null && attachment.pkid > 0) {
            ll_favorite.setVisibility(View.VISIBLE);
        } else {
            ll_favorite.setVisibility(View.GONE);
        }

        // The action rows share one pattern: report the matching enum value if a listener exists,
        // then dismiss.
        ll_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.response(HandlePreviewType.ForWord);
                }
                dismiss();
            }
        });
        ll_save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.response(HandlePreviewType.SaveImage);
                }
                dismiss();
            }
        });
        ll_save_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.response(HandlePreviewType.SaveVideo);
                }
                dismiss();
            }
        });
        ll_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.response(HandlePreviewType.Favorite);
                }
                dismiss();
            }
        });
        ll_open_in_other_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.response(HandlePreviewType.OpenInOtherApp);
                }
                dismiss();
            }
        });
        // Cancel only dismisses; the listener hears nothing, just as when the dialog is closed any
        // other way.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // bIsBackAble comes from BaseDialogFragment. When it is true, a tap on the root area
        // outside the clickable rows closes the dialog without a report.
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
     * Both values are kept only on this instance, not in the arguments Bundle. They must be set
     * before the dialog is shown; a recreated dialog lacks them and closes in onCreate.
     */
    public void setCallBack(DialogHandlePreviewFileListener listener, MailAttachments attachment) {
        this.listener = listener;
        this.attachment = attachment;
    }

    /**
     * Called at most once per shown dialog, because every reporting click dismisses right after.
     */
    public interface DialogHandlePreviewFileListener {
        void response(HandlePreviewType type);
    }

    /**
     * ForWord is the value sent by the forward row; each constant matches exactly one row.
     */
    public enum HandlePreviewType {
        ForWord, SaveImage, SaveVideo, Favorite, OpenInOtherApp
    }
}
