/*
 * Describes one guide step: the view to highlight, the layout resource inflated as its tip, and
 * the GuideDirection side the tip goes on.
 */
package com.dalnonex.chirpmail.libcommon.views.guide

import android.view.View

class GuidePage(val highLightView: View, val tipLayoutResId: Int, val direction: Int) {

    class Builder() {
        private var highLightView: View? = null
        private var tipLayoutResId: Int = 0
        private var direction: Int = 0

        fun highLightView(highLightView: View): Builder {
            this.highLightView = highLightView
            return this
        }

        fun tipLayoutResId(tipLayoutResId: Int): Builder {
            this.tipLayoutResId = tipLayoutResId
            return this
        }

        fun direction(direction: Int): Builder {
            this.direction = direction
            return this
        }

        /**
         * highLightView must be set before build, or the non-null assertion throws; a
         * tipLayoutResId of 0 makes GuideView show no tip.
         */
        fun build() =
            GuidePage(
                highLightView = highLightView!!,
                tipLayoutResId = tipLayoutResId,
                direction = direction
            )
    }
}
