/*
 * A bottom sheet that draws one round swatch per ColorItem and reports the tapped swatch's
 * position to an OnSelectedColorListener. The selected colour id arrives as an argument, while the
 * items and listener are set with setters after newInstance, so both must be in place before the
 * view is created, because the swatches are built once in onCreateView. A tap on a swatch calls
 * the listener and always closes the dialog; the question mark only notifies the listener and
 * leaves the dialog open.
 */
package com.dalnonex.chirpmail.business.mail;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.bean.ColorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of the subject colours for a new mail. One round swatch per ColorItem; the one
 * whose id is the selected id is ringed. A tap on a swatch reports its index in the list and
 * closes the dialog; the question mark asks the listener to explain the themes.
 */
public class ColorThemeDialog extends BaseDialogFragment {

    public static final String TAG = ColorThemeDialog.class.getSimpleName();
    private static final String ARG_SELECTED_ID = "selectedColorId";

    /**
     * Starts empty, so a dialog shown without setColorItems, or given null, shows no swatches
     * instead of failing.
     */
    private List<ColorItem> colorItems = new ArrayList<>();
    private OnSelectedColorListener listener;

    public static ColorThemeDialog newInstance(int selectedColorId) {
        Bundle args = new Bundle();
        args.putInt(ARG_SELECTED_ID, selectedColorId);
        ColorThemeDialog fragment = new ColorThemeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setColorItems(List<ColorItem> colorItems) {
        this.colorItems = colorItems == null ? new ArrayList<>() : colorItems;
    }

    public void setListener(OnSelectedColorListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_color_theme, container, false);
        LinearLayout llColors = view.findViewById(R.id.ll_colors);
        View ivQuestion = view.findViewById(R.id.iv_question);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        // -1 stands for "nothing selected"; it marks no swatch unless some ColorItem has id -1.
        int selectedId = getArguments() == null ? -1 : getArguments().getInt(ARG_SELECTED_ID, -1);

        // Each swatch is a 32dp circle with 8dp on every side, so neighbouring circles sit 16dp
        // apart; the selected one gets a 3dp grey ring.
        int size = DensityUtil.dp2px(getContext(), 32);
        int margin = DensityUtil.dp2px(getContext(), 8);
        int ring = DensityUtil.dp2px(getContext(), 3);
        for (int i = 0; i < colorItems.size(); i++) {
            ColorItem item = colorItems.get(i);
            View swatch = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(item.color);
            if (item.id == selectedId) {
                // GradientDrawable draws its stroke inside its bounds, so the ring does not make
                // the selected swatch larger than the others.
                circle.setStroke(ring, 0xFFBDBDBD);
            }
            swatch.setBackground(circle);
            swatch.setSelected(item.id == selectedId);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            // The listener gets the position in colorItems, not ColorItem.id, so the caller must
            // look the colour up in the same list it passed in.
            final int index = i;
            swatch.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelectedColor(index);
                }
                dismiss();
            });
            llColors.addView(swatch, lp);
        }

        ivQuestion.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickQuestion();
            }
        });
        tvCancel.setOnClickListener(v -> dismiss());
        // When the base class's bIsBackAble is set, a tap on the sheet outside any button also
        // closes it.
        if (bIsBackAble) {
            view.setOnClickListener(v -> dismiss());
        }
        return view;
    }

    public interface OnSelectedColorListener {
        void onSelectedColor(int index);

        void onClickQuestion();
    }
}
