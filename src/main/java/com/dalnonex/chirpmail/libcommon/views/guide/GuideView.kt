/*
 * Draws a semi-transparent mask with a rectangular hole over the current page's highlighted view,
 * and places that page's tip beside it. setGuidePageList records each view's on-screen bounds, and
 * show inflates the tip for the current index. A tap on the hole or on the tip reports the index
 * through the callback and advances it. Pages must be set before show, because show reads the
 * list.
 */
package com.dalnonex.chirpmail.libcommon.views.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.jvm.JvmOverloads

class GuideView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    private val TAG = "GuideView"

    /**
     * Black at alpha 0x80, about half opaque.
     */
    private val maskColor = Color.argb(0x80, 0, 0, 0)

    private val mBgPath = Path()

    private val mHighlightPath = Path()

    private val mPaint = Paint()

    /**
     * Pairs each page with its highlight rectangle, recorded once when the list is set.
     */
    private var mGuidePageList = mutableListOf<Pair<GuidePage, RectF>>()

    /**
     * Current page; it can move past the last page, which drawing, touch handling and show all
     * check.
     */
    private var index = 0

    private var callback: GuideCallback? = null


    init {
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.color = maskColor
    }

    override fun dispatchDraw(canvas: Canvas) {
        mBgPath.reset()
        mBgPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        if (mGuidePageList.isNotEmpty() && index < mGuidePageList.size) {
            // Cut the highlighted area out of the mask
            mHighlightPath.reset()
            mHighlightPath.addRect(mGuidePageList[index].second, Path.Direction.CW)
            // XOR with the full-view rectangle removes the highlight area from the mask path,
            // leaving a clear hole there.
            mBgPath.op(mHighlightPath, Path.Op.XOR)
        }
        canvas.drawPath(mBgPath, mPaint)
        // Children are drawn after the mask, so the tip appears above it.
        super.dispatchDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (mGuidePageList.isNotEmpty() && index < mGuidePageList.size) {
                val rect = mGuidePageList[index].second
                if (rect.contains(event.x, event.y)) {
                    callback?.onHighLightClick(index)
                    index++
                    if (index < mGuidePageList.size) {
                        invalidate()
                    }
                }
            }
        }
        // Returning true consumes every touch, so views beneath the overlay receive none.
        return true
    }

    fun setGuidePageList(guidePageList: List<GuidePage>) {
        mGuidePageList.clear()
        guidePageList.forEach {
            val location = IntArray(2)
            // Screen coordinates are used directly as this view's coordinates, both for drawing
            // and for hit testing.
            it.highLightView.getLocationOnScreen(location)
            val rect = RectF()
            rect.set(
                location[0].toFloat(),
                location[1].toFloat(),
                (location[0] + it.highLightView.width).toFloat(),
                (location[1] + it.highLightView.height).toFloat()
            )
            mGuidePageList.add(Pair(it, rect))
        }
        invalidate()
    }

    fun show() {
        if (index >= mGuidePageList.size) {
            return
        }
        // Clears the previous page's tip before the next page's tip is inflated.
        removeAllViews()
        val guidePage = mGuidePageList[index].first
        if (guidePage.tipLayoutResId > 0) {
            val tipView = LayoutInflater.from(context)
                .inflate(guidePage.tipLayoutResId, null, false)
            addView(tipView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            tipView.setOnClickListener {
                callback?.onTipClick(index)
                index++
                show()
            }

            // Placement waits until after layout, when the tip's width and height are known. For
            // example, a 200px-wide tip with LEFT and a highlight whose left edge is at 500 gets a
            // leftMargin of 300.
            tipView.post {
                val lp = tipView.layoutParams as LayoutParams
                when (guidePage.direction) {
                    GuideDirection.LEFT -> {
                        lp.leftMargin = (mGuidePageList[index].second.left - tipView.width).toInt()
                    }
                    GuideDirection.RIGHT -> {
                        lp.leftMargin = (mGuidePageList[index].second.right).toInt()
                    }
                    GuideDirection.TOP -> {
                        lp.topMargin = (mGuidePageList[index].second.top - tipView.height).toInt()
                    }
                    GuideDirection.BOTTOM -> {
                        lp.topMargin = (mGuidePageList[index].second.bottom).toInt()
                    }
                }
                tipView.layoutParams = lp
            }
        }
        invalidate()
    }

    fun setOnGuideCallback(callback: GuideCallback?) {
        this.callback = callback
    }
}
