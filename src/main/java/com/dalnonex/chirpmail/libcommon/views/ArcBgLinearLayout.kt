/*
 * Paints a filled shape behind its children: a rectangle from the arc height down to the bottom,
 * topped by a quadratic curve rising toward the top edge at the centre. Arc height and colour are
 * read once from styled attributes, and onSizeChanged stores the size that dispatchDraw uses on
 * each draw.
 */
package com.dalnonex.chirpmail.libcommon.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dalnonex.chirpmail.libcommon.R

/**
 * @ Description： 上反弓形的背景
 */
class ArcBgLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mArcHeight: Int
    private val mColor: Int
    private var mWidth = 0
    private var mHeight = 0
    private val mPaint: Paint
    private val rect = Rect(0, 0, 0, 0)
    private val path = Path()

    init {
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.ArcBgLinearLayout
        )
        mArcHeight = array.getDimensionPixelSize(
            R.styleable.ArcBgLinearLayout_arc_height, 0
        )
        mColor = array.getColor(
            R.styleable.ArcBgLinearLayout_arc_bg_color,
            -0x10000
        )
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
        mPaint.color = mColor
        array.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
    }

    override fun dispatchDraw(canvas: Canvas) {
        // For width 400 and arc height 40, the rectangle starts at y 40, and the curve runs from
        // (0,40) via control (200,0) to (400,40), peaking at y 20.
        rect[0, mArcHeight, mWidth] = mHeight
        canvas.drawRect(rect, mPaint)
        path.reset()
        path.moveTo(0f, mArcHeight.toFloat())
        path.quadTo((mWidth shr 1).toFloat(), 0f, mWidth.toFloat(), mArcHeight.toFloat())
        val saveCount = canvas.save()
        canvas.drawPath(path, mPaint)
        canvas.restoreToCount(saveCount)
        // Children are drawn after the shape, so they sit on top of it.
        super.dispatchDraw(canvas)
    }
}
