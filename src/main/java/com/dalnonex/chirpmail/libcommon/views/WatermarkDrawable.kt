/*
 * Draws a text string as a tiled, rotated watermark across its bounds. Instances come from
 * getInstance, which sets the text, the size and one of two colours. draw then rotates the canvas
 * about its origin and lays the text in staggered rows.
 */
package com.dalnonex.chirpmail.libcommon.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.sqrt

class WatermarkDrawable : Drawable() {

    private var text: String? = null
    private val lightColor = Color.parseColor("#80eeeeee")
    private val darkColor = Color.parseColor("#40444444")
    private val rotation = -30f
    private val textPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            isDither = true
            isFilterBitmap = true
        }
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun draw(canvas: Canvas) {
        val w: Int = bounds.width()
        val h: Int = bounds.height()
        // The diagonal of the bounds is used so that rows still cover the area after rotation; for
        // 300 by 400 bounds it is 500.
        val max: Int = sqrt((w * w + h * h).toDouble()).toInt() //calculate the max size
        val textWidth: Float = textPaint.measureText(text)

        canvas.save()
        canvas.rotate(rotation)
        // Rows are max/8 apart: for max 500 they start at 62 and step by 62 up to 496.
        val yStart = max / 8
        val yDelta = yStart
        var yPos = yStart
        var count = 0
        while (yPos <= max) {
            var xStart = -w.toFloat()
            val xDelta = textWidth
            // Odd rows shift right by one text width, and each step is two widths, so text and
            // gaps alternate in a brick pattern.
            var xPos = xStart + count++ % 2 * xDelta
            while (xPos < w) {
                canvas.drawText(text!!, xPos, yPos.toFloat(), textPaint)
                xPos += 2 * xDelta
            }
            yPos += yDelta
        }
        canvas.restore()
    }

    companion object {

        private const val TAG = "WatermarkDrawable"

        /**
         * draw reads text with !!, and text is set only here, so a drawable must be built through
         * this factory before it can draw.
         */
        fun getInstance(str: String, textSize: Float, dark: Boolean): WatermarkDrawable {
            val drawable = WatermarkDrawable()
            drawable.text = str
            drawable.textPaint.textSize = textSize
            drawable.textPaint.color = if (dark) drawable.darkColor else drawable.lightColor
            return drawable
        }
    }
}
