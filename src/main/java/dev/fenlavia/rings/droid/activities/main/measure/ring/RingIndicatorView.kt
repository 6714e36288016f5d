package dev.fenlavia.rings.droid.activities.main.measure.ring

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import dev.fenlavia.rings.R
import dev.fenlavia.rings.model.entities.MeasureType

/**
 * The measured value as text, with a mark on its left saying what it measures: one filled disc,
 * black for the diameter, rose for the circumference.
 */
class RingIndicatorView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val density = resources.displayMetrics.density
    private val markSize = 24f * density
    private val markGap = 6f * density

    private val markPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private var measureType: MeasureType = MeasureType.Diameter

    init {
        // Room on the left for the mark, whatever padding the layout gives.
        setPadding(paddingLeft + (markSize + markGap).toInt(), paddingTop, paddingRight, paddingBottom)
    }

    fun setMeasurement(text: String, type: MeasureType) {
        this.text = text
        measureType = type
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = markSize / 2f - 2f * density
        val cx = paddingLeft - markGap - markSize / 2f
        val cy = height / 2f
        markPaint.color = ContextCompat.getColor(context, when (measureType) {
            MeasureType.Diameter -> R.color.black
            MeasureType.Circumference -> R.color.rose
        })
        canvas.drawCircle(cx, cy, radius, markPaint)
    }
}
