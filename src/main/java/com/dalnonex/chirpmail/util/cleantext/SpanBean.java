/*
 * Holds a spannable string together with the list of span records that describe ranges within it.
 */
package com.dalnonex.chirpmail.util.cleantext;

import android.text.SpannableStringBuilder;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class SpanBean extends BusinessBean {
    public SpannableStringBuilder spannableStringBuilder;
    /**
     * Starts as an empty list, so callers can append without a null check.
     */
    public List<SpanData> spanDataList = new ArrayList<>();
}
