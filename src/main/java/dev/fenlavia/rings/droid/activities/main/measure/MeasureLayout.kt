/*
 * Splits the height into a column of four full-width children. The first three rows get computed
 * heights, and child 3 fills whatever remains down to the bottom edge. calculateMetrics turns the
 * available height into the values kept in the shared Metrics object, shrinking or dropping the
 * articles and header rows as the view gets shorter. onMeasure and onLayout each call it before
 * sizing or placing children.
 */
package dev.fenlavia.rings.droid.activities.main.measure

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.uitools.dp

class MeasureLayout : ViewGroup {
    /**
     * One object shared by every MeasureLayout and refilled on each calculateMetrics call.
     */
    object Metrics {
        var viewWidth = 0
        var viewHeight = 0

        var topMargin = 0

        var articlesHeight = 0
        var header1Height = 0
        var tabsHeight = 0
        var fragmentMargin = 0
        /**
         * The height left after the margins and fixed rows, recomputed on each read from the
         * current fields.
         */
        val fragmentHeight: Int
            get() = viewHeight - topMargin - articlesHeight - header1Height - tabsHeight - fragmentMargin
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
        // AT_MOST counts as EXACTLY, so the view takes the whole offered size. UNSPECIFIED in
        // either dimension throws.
        if (((widthMode == MeasureSpec.AT_MOST) || (widthMode == MeasureSpec.EXACTLY)) && ((heightMode == MeasureSpec.AT_MOST) || (heightMode == MeasureSpec.EXACTLY))) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)
            calculateMetrics(width, height)
            getChildAt(0).measure(
                MeasureSpec.makeMeasureSpec(Metrics.viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Metrics.articlesHeight, MeasureSpec.EXACTLY)
            )
            getChildAt(1).measure(
                MeasureSpec.makeMeasureSpec(Metrics.viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Metrics.header1Height, MeasureSpec.EXACTLY)
            )
            getChildAt(2).measure(
                MeasureSpec.makeMeasureSpec(Metrics.viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Metrics.tabsHeight, MeasureSpec.EXACTLY)
            )
            getChildAt(3).measure(
                MeasureSpec.makeMeasureSpec(Metrics.viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Metrics.fragmentHeight, MeasureSpec.EXACTLY)
            )
            if (getChildAt(4) != null) throw Exception("MeasureLayout supports exactly 4 children")
            setMeasuredDimension(width, height)
        } else {
            throw Exception("MeasureLayout does not support wrap_content")
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Recomputed from the final bounds because the shared object may hold another instance's
        // values.
        calculateMetrics(r - l, b - t)
        var currentTop = Metrics.topMargin
        // When articles collapse to 0, child 0 is measured at zero height and laid out empty, so
        // it drops the taller bounds of an earlier layout.
        if (Metrics.articlesHeight > 0) {
            currentTop += layoutAt(getChildAt(0), currentTop, Metrics.articlesHeight, Metrics.viewWidth)
        } else {
            layoutAt(getChildAt(0), currentTop, 0, Metrics.viewWidth)
        }
        currentTop += layoutAt(getChildAt(1), currentTop, Metrics.header1Height, Metrics.viewWidth)
        currentTop += layoutAt(getChildAt(2), currentTop, Metrics.tabsHeight, Metrics.viewWidth)
        currentTop += Metrics.fragmentMargin
        // Pinned to viewHeight instead of going through layoutAt. The top is topMargin plus the
        // three rows plus fragmentMargin, so the span equals fragmentHeight.
        getChildAt(3).layout(
            /* l = */ 0,
            /* t = */ currentTop,
            /* r = */ Metrics.viewWidth,
            /* b = */ Metrics.viewHeight
        )
    }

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
        val dpHeight = height / displayMetrics.density

        ALog.log("MeasureLayout dpHeight $dpHeight")

        val minimalArticlesHeight = 60.dp
        val maximalArticlesHeight = 100.dp

        val minimalHeightDp = 520.dp
        // A threshold below minimalHeightDp, used only to decide whether the header row is shown.
        val maximalHeightDp = minimalHeightDp - maximalArticlesHeight

        val header1Height = 36.dp
        Metrics.topMargin = 8.dp

        // Positive when the view is taller than minimalHeightDp; otherwise, the amount by which it
        // falls short.
        val remainDelta = height - minimalHeightDp

        Metrics.articlesHeight =
            if (remainDelta > 0) {
                maximalArticlesHeight
            } else {
                // Articles shrink by the shortfall until they would drop under
                // minimalArticlesHeight, then collapse to 0. For example, if the three values were
                // 1040, 200 and 120 pixels, a height of 1000 gives remainDelta -40, which is at
                // least -80, so articles get 160. A height of 900 gives -140, so articles get 0.
                if (remainDelta >= -maximalArticlesHeight + minimalArticlesHeight) {
                    maximalArticlesHeight + remainDelta
                } else {
                    0
                }
            }

        // The header outlasts the articles. The articles vanish below minimalHeightDp minus the
        // gap between the maximal and minimal articles heights. The header goes only below
        // maximalHeightDp, which is lower by minimalArticlesHeight.
        Metrics.header1Height = if (height < maximalHeightDp) 0 else header1Height

        Metrics.tabsHeight = 24.dp
        Metrics.fragmentMargin = 8.dp

        Metrics.viewWidth = width
        Metrics.viewHeight = height
    }
}
