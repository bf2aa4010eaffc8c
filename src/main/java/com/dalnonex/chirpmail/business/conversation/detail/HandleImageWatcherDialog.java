/*
 * Shows a bottom-sheet action menu for a previewed image, video or file. Each action row reports
 * one HandleImageWatcherType to the listener and then dismisses the dialog. mimeType and
 * fromFavorite are read only in onCreateView, so setCallBack has to be called before the view is
 * created. Without that call, mimeType stays 0 (the plain-file layout), fromFavorite stays false,
 * and taps only dismiss.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;

public class HandleImageWatcherDialog extends BaseDialogFragment {

    public static final String TAG = "HandleImageWatcherDialog";

    /**
     * Each value is sent by exactly one action row in onCreateView.
     */
    public enum HandleImageWatcherType {
        ForWord,
        SaveImage,
        SaveVideo,
        FindInChat,
        OpenInOtherApp,
        Favorite,
    }

    public interface DialogHandleImageWatcherListener {
        void response(HandleImageWatcherType type);
    }

    public static HandleImageWatcherDialog newInstance() {
        Bundle args = new Bundle();
        HandleImageWatcherDialog fragment = new HandleImageWatcherDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_handle_image_watcher, container, false);
        final Animation translate = AnimationUtils.loadAnimation(getContext(), R.anim.translate_bottom_in);
        view.startAnimation(translate);

        LinearLayout ll_forward = view.findViewById(R.id.ll_forward);
        LinearLayout ll_save_image = view.findViewById(R.id.ll_save_image);
        LinearLayout ll_save_video = view.findViewById(R.id.ll_save_video);
        LinearLayout ll_favorite = view.findViewById(R.id.ll_favorite);
        TextView tv_favorite = view.findViewById(R.id.tv_favorite);
        LinearLayout ll_find_in_chat = view.findViewById(R.id.ll_find_in_chat);
        LinearLayout ll_open_in_other_app = view.findViewById(R.id.ll_open_in_other_app);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        // mimeType: 1 = image, 2 = video, otherwise a plain file
        if (mimeType == 1) {
            // For images only the save-image row is shown, and the favorite label names an image;
            // for videos only the save-video row is shown. Any other value hides both save rows.
            ll_save_image.setVisibility(View.VISIBLE);
            ll_save_video.setVisibility(View.GONE);
            tv_favorite.setText(getString(R.string.favorite_image));
        } else if (mimeType == 2) {
            ll_save_image.setVisibility(View.GONE);
            ll_save_video.setVisibility(View.VISIBLE);
            tv_favorite.setText(getString(R.string.favorite_video));
        } else {
            ll_save_image.setVisibility(View.GONE);
            ll_save_video.setVisibility(View.GONE);
            tv_favorite.setText(getString(R.string.favorite_file));
        }
        // When the preview was opened from favorites, both "find in chat" and "favorite" are
        // hidden; forward and open-in-other-app stay visible in every mode.
        if (fromFavorite) {
            ll_find_in_chat.setVisibility(View.GONE);
            ll_favorite.setVisibility(View.GONE);
        } else {
            ll_find_in_chat.setVisibility(View.VISIBLE);
            ll_favorite.setVisibility(View.VISIBLE);
        }

        // Each action notifies the listener before dismissing; with no listener the tap only
        // closes the dialog.
        ll_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.response(HandleImageWatcherType.ForWord);
                }
                dismiss();
            }
        });

        ll_save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.response(HandleImageWatcherType.SaveImage);
                }
                dismiss();
            }
        });

        ll_save_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.response(HandleImageWatcherType.SaveVideo);
                }
                dismiss();
            }
        });

        ll_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.response(HandleImageWatcherType.Favorite);
                }
                dismiss();
            }
        });

        ll_find_in_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.response(HandleImageWatcherType.FindInChat);
                }
                dismiss();
            }
        });

        ll_open_in_other_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.response(HandleImageWatcherType.OpenInOtherApp);
                }
                dismiss();
            }
        });

        // Cancel closes the dialog without calling the listener.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // When the base dialog's bIsBackAble is set, tapping the root view outside the rows closes
        // the dialog without a response.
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

    private DialogHandleImageWatcherListener listener;
    private int mimeType;
    private boolean fromFavorite;

    /**
     * Stores the listener and the mode values that onCreateView reads. Calling it after the view
     * is built changes only which listener later taps reach.
     */
    public void setCallBack(DialogHandleImageWatcherListener listener, int mimeType, boolean fromFavorite) {
        this.listener = listener;
        this.mimeType = mimeType;
        this.fromFavorite = fromFavorite;
    }

}
