/*
 * Draws one-millimetre grid lines over the whole view, centred on its middle, with one 1-pixel
 * paint. onMeasure takes the size from the parent's spec, and onDraw converts millimetre counts to
 * pixels with context.mm.
 */
package dev.fenlavia.rings.droid.uikit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import dev.fenlavia.rings.R
import dev.fenlavia.rings.uitools.mm

import kotlin.math.abs

class MillimetersGrid : FrameLayout {
    private val paint: Paint

    constructor(context: Context) : super(context) {
        // ViewGroups skip onDraw by default, so without this call the grid would never be painted.
        setWillNotDraw(false)
        paint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.blue_sky)
            strokeWidth = 1F
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setWillNotDraw(false)
        paint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.blue_sky)
            strokeWidth = 1F
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // getDefaultSize uses the spec size for EXACTLY and AT_MOST, and uses the suggested
        // minimum only for UNSPECIFIED.
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    // Draws grid lines every millimetre, starting at the centre and moving outwards in both directions
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var i = 0f
        var x = measuredWidth / 2f
        canvas.drawLine(x, 0f, x, measuredHeight.toFloat(), paint)
        while (true) {
            i += 1f
            x = (measuredWidth / 2f) + context.mm(i)
            canvas.drawLine(x, 0f, x, measuredHeight.toFloat(), paint)
            x = ((measuredWidth / 2f) - context.mm(i))
            canvas.drawLine(x, 0f, x, measuredHeight.toFloat(), paint)
            // Only the left-hand line is tested, so drawing goes on until it lies a full width
            // left of zero. At 100 pixels wide and 10 pixels per millimetre, it stops at i = 15,
            // where x = 50 - 150 = -100. A zero width stops it after the first pair.
            if (abs(x) >= measuredWidth) break
        }
        i = 0f
        var y = measuredHeight / 2f
        canvas.drawLine(0f, y, measuredWidth.toFloat(), y, paint)
        while (true) {
            i += 1f
            y = (measuredHeight / 2f) + context.mm(i)
            canvas.drawLine(0f, y, measuredWidth.toFloat(), y, paint)
            y = (measuredHeight / 2f) - context.mm(i)
            canvas.drawLine(0f, y, measuredWidth.toFloat(), y, paint)
            if (abs(y) >= measuredHeight) break
        }
    }
}
