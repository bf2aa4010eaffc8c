/*
 * Resolves a color attribute against the context's theme, returning 0 when the theme does not
 * define it.
 */
package com.dalnonex.chirpmail.libcommon.utils

import android.content.Context

object AttrUtils {
    fun getAttrColor(context: Context, attr: Int): Int {
        val attrs = context.obtainStyledAttributes(null, intArrayOf(attr))
        val color = attrs.getColor(0, 0)
        attrs.recycle()
        return color
    }
}
