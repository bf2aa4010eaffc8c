/*
 * Shows an ordered list of guide pages as a full-screen overlay on top of the activity's window.
 * The builder collects the pages and an optional callback. show creates a GuideView, gives it the
 * pages and the callback, and attaches it to the decor view. remove or removeIfLast detaches it.
 */
package com.dalnonex.chirpmail.libcommon.views.guide

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

class Guide(
    private val activity: Activity,
    private val guidePageList: List<GuidePage>,
    private val callback: GuideCallback?
) {

    private var guideView: GuideView? = null

    class Builder(private val activity: Activity) {
        private val guidePageList = mutableListOf<GuidePage>()
        private var callback: GuideCallback? = null

        fun addGuidePage(guidePage: GuidePage): Builder {
            guidePageList.add(guidePage)
            return this
        }

        fun setGuideCallback(callback: GuideCallback?) {
            this.callback = callback
        }

        fun build() =
            Guide(activity, guidePageList, callback)
    }

    fun getGuidePageCount() = guidePageList.size

    fun show() {
        // The cast requires the window's decor view to be a FrameLayout, so the overlay can sit
        // above all window content.
        val decorView = activity.window.decorView as FrameLayout
        val guideView = GuideView(activity)
        guideView.setGuidePageList(guidePageList)
        guideView.setOnGuideCallback(callback)
        guideView.show()
        this.guideView = guideView
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        decorView.addView(this.guideView, lp)
    }

    fun remove() {
        val decorView = activity.window.decorView as FrameLayout
        decorView.removeView(guideView)
    }

    fun removeIfLast(guidePageIndex: Int) {
        // Removal happens only for the final index: with three pages, only index 2 removes the
        // overlay.
        if (guidePageIndex == getGuidePageCount() - 1) {
            remove()
        }
    }
}
