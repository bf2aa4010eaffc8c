/*
 * Extends Material's TabLayout without changing its behaviour. Its default style attribute is
 * Material's tabStyle, as for the parent. It nests an open listener whose three tab callbacks do
 * nothing, so a caller subclasses it and overrides only the events it handles.
 */
package com.dalnonex.chirpmail.libcommon.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The app's tab bar: the material TabLayout, plus a listener base whose callbacks are all empty.
 */
class TKTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * Override only the callbacks you need.
     */
    open class SimpleOnTabSelectedListener : OnTabSelectedListener {
        override fun onTabSelected(tab: Tab) {
        }

        override fun onTabUnselected(tab: Tab) {
        }

        override fun onTabReselected(tab: Tab) {
        }
    }
}
