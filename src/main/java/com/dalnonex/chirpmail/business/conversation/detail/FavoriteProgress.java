/*
 * A non-cancelable, frameless dialog fragment that shows one of three states: a plain progress
 * area, a circular percent bar or a success message. onCreateView inflates the layout and finds
 * the views, and onStart sizes the window to full width and half the screen height. Callers then
 * switch states with updateProgress and success. Both of those touch the view fields directly, so
 * they must run only after onCreateView has assigned them.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ScreenUtils;
import com.dalnonex.chirpmail.baselibrary.utils.circleprogress.CircleProgressBar;

public class FavoriteProgress extends DialogFragment {
    public static String TAG = "FavoriteProgress";
    private View progressBarContent;
    private View cirCleProgressContent;
    private CircleProgressBar circleProgressBar;
    private TextView successView;
    public static FavoriteProgress newInstance() {

        Bundle args = new Bundle();
        FavoriteProgress fragment = new FavoriteProgress();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With setCancelable(false), back presses and outside taps do not cancel the dialog, so
        // whoever shows it must also dismiss it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ProgressDialogTheme);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.progress_layout_favorite, container, false);
        // swallow clicks on the content
        view.setOnClickListener(v -> {});
        progressBarContent = view.findViewById(R.id.progressbar_content);
        cirCleProgressContent = view.findViewById(R.id.circle_progress_content);
        circleProgressBar = view.findViewById(R.id.circle_progress);
        successView = view.findViewById(R.id.tv_favorite_success);
        // The circle bar's colours come from the global context: the angle is drawn white over a
        // grey big circle.
        circleProgressBar.setAngleColor(GlobalCache.getContext().getResources()
                .getColor(R.color.white));
        circleProgressBar.setBigCircleColor(GlobalCache.getContext()
                .getResources().getColor(R.color.color_888888));
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Window styling needs both the dialog and its window, and it is skipped when either is
        // null.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.transparent);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Height is half the screen, so a 1920-pixel-tall screen gives a 960-pixel window,
                // centred by the gravity set above.
                lp.height = ScreenUtils.getScreenHeight(GlobalCache.getContext())/2;
                window.setAttributes(lp);
            }
        }
    }

    /**
     * Hides both progress areas and shows the success text, and nothing here dismisses the dialog.
     */
    public void success(){
        progressBarContent.setVisibility(View.GONE);
        cirCleProgressContent.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
    }


    public void updateProgress(int progress){
        // Only values strictly between 0 and 100 show the percent circle. 0, 100, negatives and
        // larger values fall back to the plain progress area, so updateProgress(100) does not show
        // success; success() does that.
        if (progress > 0 && progress < 100){
            progressBarContent.setVisibility(View.GONE);
            successView.setVisibility(View.GONE);
            cirCleProgressContent.setVisibility(View.VISIBLE);
            circleProgressBar.setPercent(progress);
        }else {
            progressBarContent.setVisibility(View.VISIBLE);
            successView.setVisibility(View.GONE);
            cirCleProgressContent.setVisibility(View.GONE);
        }

    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
