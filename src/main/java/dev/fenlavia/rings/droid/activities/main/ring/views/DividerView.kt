/*
 * Builds a thin horizontal rule: a horizontal LinearLayoutCompat whose only child is a full-width
 * gray view 1dp tall, inset by padding scaled to screen density.
 */
package dev.fenlavia.rings.droid.activities.main.ring.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import dev.fenlavia.rings.R

class DividerView : LinearLayoutCompat {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val densityRatio = resources.displayMetrics.density

        orientation = HORIZONTAL

        val topDivider = View(context)
        // The height is 1dp converted to pixels and truncated by toInt, so a density of 1.5 gives
        // a 1px line and a density of 3 gives a 3px line.
        topDivider.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, (1 * densityRatio).toInt())
        topDivider.setBackgroundColor(resources.getColor(R.color.gray_de))
        addView(topDivider)

        val paddingLeftRight = (24f * densityRatio).toInt()
        val paddingTopBottom = (2f * densityRatio).toInt()

        setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom)
    }

}
