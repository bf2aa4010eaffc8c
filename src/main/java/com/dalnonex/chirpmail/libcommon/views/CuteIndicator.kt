/*
 * Draws one rounded dot per pager page and moves the wide selected pill between neighbouring dots
 * as the user swipes. setUp binds a ViewPager2, reads its page count once, and registers a scroll
 * callback. Each onPageScrolled stores the left page index and the scrolled fraction, then
 * redraws. onMeasure sizes the view for one pill and count-1 dots. onDraw lays the dots out left
 * to right and splits the pill's extra width between the current dot and the next one.
 */
package com.dalnonex.chirpmail.libcommon.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Page dots under a ViewPager2. The current page's dot stretches into a pill and the pill slides
 * with the swipe.
 */
class CuteIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * All sizes are in dp and converted to pixels with the screen density.
     */
    private val density = resources.displayMetrics.density
    private val dotSize = 6 * density
    private val selectedWidth = 16 * density
    private val gap = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val normalColor = Color.parseColor("#D8D8D8")
    private val selectedColor = Color.parseColor("#3C7BF6")

    /**
     * count, position and offset are the only drawing state. Only setUp and the scroll callback
     * change them.
     */
    private var count = 0
    private var position = 0
    private var offset = 0f

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@CuteIndicator.position = position
            offset = positionOffset
            invalidate()
        }
    }

    private var viewPager: ViewPager2? = null

    /**
     * Follows the pager: one dot per page of its adapter.
     */
    fun setUp(viewPager2: ViewPager2) {
        // Unregisters from any earlier pager, so a second setUp does not leave an old pager
        // driving this view.
        viewPager?.unregisterOnPageChangeCallback(callback)
        viewPager = viewPager2
        // The page count is read once. Later adapter changes are not followed until setUp runs
        // again, and a pager without an adapter gives zero dots and zero width.
        count = viewPager2.adapter?.itemCount ?: 0
        position = viewPager2.currentItem
        offset = 0f
        viewPager2.registerOnPageChangeCallback(callback)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 with 3 pages, the width is 32 + 2 × (12 + 12) = 80 px plus padding. This is
        // enough at every offset, because the current and next dots always add up to 2 × dotSize +
        // extra.
        val width = if (count == 0) 0f else selectedWidth + (count - 1) * (dotSize + gap)
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((dotSize + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count == 0) {
            return
        }
        val top = paddingTop.toFloat()
        var left = paddingLeft.toFloat()
        val radius = dotSize / 2
        // The widths of the current and next dot trade the extra length as the page slides.
        val extra = selectedWidth - dotSize
        for (i in 0 until count) {
            val w = when (i) {
                // With offset 0.25, the current dot is 6 + 10 × 0.75 = 13.5 dp wide and the next
                // is 6 + 2.5 = 8.5 dp, which again totals 22 dp.
                position -> dotSize + extra * (1 - offset)
                position + 1 -> dotSize + extra * offset
                else -> dotSize
            }
            // The highlight colour jumps from the current dot to the next one when the swipe
            // passes halfway.
            paint.color = if (i == position && offset < 0.5f || i == position + 1 && offset >= 0.5f) selectedColor else normalColor
            rect.set(left, top, left + w, top + dotSize)
            canvas.drawRoundRect(rect, radius, radius, paint)
            // Every dot, including the last, moves the cursor on by its width plus the gap.
            left += w + gap
        }
    }
}
