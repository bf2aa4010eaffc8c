/*
 * Two-page guide shown over the conversation list that back press and outside touch cannot close;
 * only its final button dismisses it. onCreateView inflates the layout. onViewCreated then fills a
 * sample tab bar, shows the smart-mode page, moves the pin-list guide to the list's recorded y
 * position, and wires the buttons that switch pages and close.
 */
package com.dalnonex.chirpmail.business.conversation.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.libcommon.views.TKTabLayout;

public class SmartModeGuideDialog extends BaseDialogFragment {
    public static final String TAG = "SmartModeGuideDialog";

    public static SmartModeGuideDialog newInstance() {
        Bundle args = new Bundle();
        SmartModeGuideDialog fragment = new SmartModeGuideDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-cancelable, so the user must step through to tv_gotcha to close it.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View re_guide_smart_mode = view.findViewById(R.id.re_guide_smart_mode);
        View re_guide_pin_list = view.findViewById(R.id.re_guide_pin_list);
        view.findViewById(R.id.smart_icon_guide_layout);
        view.findViewById(R.id.tv_smart_mode_tips);
        TKTabLayout smart_tab_bar = view.findViewById(R.id.smart_tab_bar);
        // Adds the conversation and classic tabs in code, in that order, so the sample bar shows
        // both modes.
        smart_tab_bar.addTab(smart_tab_bar.newTab().setText(R.string.conversation));
        smart_tab_bar.addTab(smart_tab_bar.newTab().setText(R.string.classic));
        View tv_next = view.findViewById(R.id.tv_next);
        View pin_list_guide_layout = view.findViewById(R.id.pin_list_guide_layout);
        View tv_gotcha = view.findViewById(R.id.tv_gotcha);
        re_guide_smart_mode.setVisibility(View.VISIBLE);
        re_guide_pin_list.setVisibility(View.GONE);
        // Posted so the offset is set after the dialog view is laid out. conRvY is a static on
        // ConversationListFragment read at that moment, so the guide lines up with whatever y the
        // fragment last stored.
        pin_list_guide_layout.post(() -> {
            int currentY = ConversationListFragment.conRvY;
            LogUtil.log(TAG, "onViewCreated() called with: conRvY = [" + currentY + "]");
            pin_list_guide_layout.setY(currentY);
        });
        // The smart-mode page always comes first. tv_next swaps to the pin-list page, which has no
        // way back.
        tv_next.setOnClickListener(v -> {
            re_guide_smart_mode.setVisibility(View.GONE);
            re_guide_pin_list.setVisibility(View.VISIBLE);
        });
        tv_gotcha.setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_smart_mode_guide, container, false);
        return view;
    }
}
