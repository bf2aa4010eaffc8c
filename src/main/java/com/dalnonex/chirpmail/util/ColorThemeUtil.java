/*
 * Maps small numeric style ids to fixed colors and applies them to a mail header's text. Ids 1 to
 * 4 each have a color. setTextColor uses the theme attribute CMSecondTextColor when the header's
 * style is null, zero or negative, or has no entry in the table.
 */
package com.dalnonex.chirpmail.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.bean.ColorItem;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.libcommon.utils.AttrUtils;

import java.util.ArrayList;
import java.util.List;

public class ColorThemeUtil {

    /**
     * getColor searches this list in order and returns the first match, so if an id appears twice
     * the earlier item wins.
     */
    public static final List<ColorItem> colorItems = new ArrayList<>();

    static {
        colorItems.add(new ColorItem(1, Color.parseColor("#007AFF")));
        colorItems.add(new ColorItem(2, Color.parseColor("#856BFF")));
        colorItems.add(new ColorItem(3, Color.parseColor("#FF4D86")));
        colorItems.add(new ColorItem(4, Color.parseColor("#FF6543")));
    }

    public static int getColor(int id) {
        for (int i = 0; i < colorItems.size(); i++) {
            if (colorItems.get(i).id == id) {
                return colorItems.get(i).color;
            }
        }
        // -1 means no id matched, and setTextColor checks for exactly this value.
        return -1;
    }

    public static void setTextColor(Context context, TextView textView, MailHeaders mailHeaders) {
        if (mailHeaders == null) {
            return;
        }
        // The null check comes before the > 0 comparison, which unboxes the Integer and would
        // otherwise throw NullPointerException.
        if (mailHeaders.style != null && mailHeaders.style > 0) {
            int color = ColorThemeUtil.getColor(mailHeaders.style);
            if (color != -1) {
                textView.setTextColor(color);
            } else {
                textView.setTextColor(AttrUtils.INSTANCE.getAttrColor(context, R.attr.CMSecondTextColor));
            }
        } else {
            textView.setTextColor(AttrUtils.INSTANCE.getAttrColor(context, R.attr.CMSecondTextColor));
        }
    }
}
