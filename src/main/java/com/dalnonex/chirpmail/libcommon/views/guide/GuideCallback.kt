/*
 * Reports taps on a page's highlight or on its tip, with that page's index.
 */
package com.dalnonex.chirpmail.libcommon.views.guide

interface GuideCallback {

    fun onHighLightClick(guidePageIndex: Int)

    fun onTipClick(guidePageIndex: Int)
}
