/*
 * Styles a text view as a ring title: black 18dp bold serif text with the same 24dp side inset as
 * DividerView and slightly more space above than below.
 */
package dev.fenlavia.rings.droid.activities.main.ring.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import dev.fenlavia.rings.R

class RingTitleView : AppCompatTextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val densityRatio = resources.displayMetrics.density

        setTextColor(resources.getColor(R.color.black))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        typeface = ResourcesCompat.getFont(context, R.font.notoserif_700)

        // Each dp value is multiplied by density and truncated, so at density 2 the padding is
        // 48px at the sides, 8px on top and 4px below.
        val paddingLeftRight = (24f * densityRatio).toInt()
        val paddingTop = (4f * densityRatio).toInt()
        val paddingBottom = (2f * densityRatio).toInt()
        setPadding(paddingLeftRight, paddingTop, paddingLeftRight, paddingBottom)
    }
}
