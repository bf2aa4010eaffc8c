/*
 * A text view that scrolls its own content by touch, using a scrolling movement method set at
 * construction.
 */
package com.dalnonex.chirpmail.libcommon.views

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class ScrollTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // On every touch event this stops ancestors from intercepting the gesture, so a scrolling
        // parent does not take over the drag.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(ev)
    }
}
