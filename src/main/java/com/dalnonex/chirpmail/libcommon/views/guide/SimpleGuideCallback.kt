/*
 * No-op GuideCallback; subclasses override only the events they need.
 */
package com.dalnonex.chirpmail.libcommon.views.guide

open class SimpleGuideCallback : GuideCallback {
    override fun onHighLightClick(guidePageIndex: Int) {
    }

    override fun onTipClick(guidePageIndex: Int) {
    }
}
