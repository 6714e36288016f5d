/*
 * Stacks four children top to bottom at full width, each measured and placed at a fixed height
 * that calculateMetrics stores in the shared Metrics object. onMeasure fills Metrics from the
 * offered size, measures every child exactly to its slot and takes the whole offered size.
 * onLayout fills Metrics again from its final bounds and places the children from the top, leaving
 * any space below the fourth child empty.
 */
package dev.fenlavia.rings.droid.activities.main.measure

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.uitools.dp

class MeasureInnerLayout : ViewGroup {
    /**
     * A nested object, so every MeasureInnerLayout instance shares one set of values, and each
     * calculateMetrics call overwrites them.
     */
    object Metrics {
        var viewWidth = 0
        var viewHeight = 0

        var measurementFieldHeight = 0
        var seekBarHeight = 0
        var hintHeight = 0
        var buttonsHeight = 0
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // AT_MOST is handled like EXACTLY, so the view always takes the full offered size.
        // UNSPECIFIED in either dimension reaches the throw in the else branch.
        if (((widthMode == MeasureSpec.AT_MOST) || (widthMode == MeasureSpec.EXACTLY)) && ((heightMode == MeasureSpec.AT_MOST) || (heightMode == MeasureSpec.EXACTLY))) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)
            calculateMetrics(width, height)
            // Children are taken by index, so their order in the hierarchy decides which slot each
            // one gets. With fewer than four children, getChildAt returns null for the missing
            // index and this call fails.
            getChildAt(0).measure(
                MeasureSpec.makeMeasureSpec(Metrics.viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Metrics.measurementFieldHeight, MeasureSpec.EXACTLY)
            )
            getChildAt(1).measure(
                MeasureSpec.makeMeasureSpec(Metrics.viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Metrics.seekBarHeight, MeasureSpec.EXACTLY)
            )
            getChildAt(2).measure(
                MeasureSpec.makeMeasureSpec(Metrics.viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Metrics.hintHeight, MeasureSpec.EXACTLY)
            )
            getChildAt(3).measure(
                MeasureSpec.makeMeasureSpec(Metrics.viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Metrics.buttonsHeight, MeasureSpec.EXACTLY)
            )
            if (getChildAt(4) != null) throw Exception("MeasureInnerLayout supports exactly 4 children")
            setMeasuredDimension(width, height)
        } else {
            throw Exception("MeasureLayout does not support wrap_content")
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The shared Metrics is refilled from this view's own bounds, so placement does not depend
        // on values another instance may have written after onMeasure.
        calculateMetrics(r - l, b - t)
        var currentTop = 0
        currentTop += layoutAt(getChildAt(0), currentTop, Metrics.measurementFieldHeight, Metrics.viewWidth)
        currentTop += layoutAt(getChildAt(1), currentTop, Metrics.seekBarHeight, Metrics.viewWidth)
        currentTop += layoutAt(getChildAt(2), currentTop, Metrics.hintHeight, Metrics.viewWidth)
        currentTop += layoutAt(getChildAt(3), currentTop, Metrics.buttonsHeight, Metrics.viewWidth)
    }

    /**
     * Returns height so that the caller can advance its running top.
     */
    private fun layoutAt(view: View, position: Int, height: Int, viewWidth: Int): Int {
        view.layout(
            /* l = */ 0,
            /* t = */ position,
            /* r = */ viewWidth,
            /* b = */ position + height
        )
        return height
    }

    private fun calculateMetrics(width: Int, height: Int) {
        val displayMetrics = resources.displayMetrics
        // dpHeight is only logged; none of the heights below depend on it.
        val dpHeight = height / displayMetrics.density

        ALog.log("MeasureInnerLayout dpHeight $dpHeight")

        val minimalHintHeight = 320.dp
        val standardHintHeight = 48.dp
        Metrics.measurementFieldHeight = 170.dp
        Metrics.seekBarHeight = 48.dp
        // This is the only height that depends on the view: below minimalHintHeight it becomes 0,
        // child 2 is laid out empty, and the buttons move up into its place.
        Metrics.hintHeight = if (height < minimalHintHeight) 0 else standardHintHeight
        Metrics.buttonsHeight = 46.dp

        Metrics.viewWidth = width
        Metrics.viewHeight = height
    }
}
