/*
 * Displays a price row: a small fixed label from the ring_price string on the left and a large
 * bold value pushed to the right edge. The constructor builds both text views and stores them in
 * textTitle and textValue, and callers then change only the value through setValue.
 */
package dev.fenlavia.rings.droid.activities.main.ring.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat

import dev.fenlavia.rings.R

class PriceView : LinearLayoutCompat {

    /**
     * Both are assigned in the constructor, so they are set before any caller can reach them.
     */
    lateinit var textTitle: TextView
    lateinit var textValue: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val densityRatio = resources.displayMetrics.density

        orientation = HORIZONTAL

        val titleView = TextView(context)
        titleView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        titleView.setTextColor(resources.getColor(R.color.black))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        titleView.typeface = ResourcesCompat.getFont(context, R.font.nunito_400)
        titleView.text = resources.getString(R.string.ring_price)
        addView(titleView)
        textTitle = titleView

        val valueView = TextView(context)
        // Weight 1 gives the value view all the leftover width, and right gravity then puts its
        // text at the far edge. The 10dp left margin keeps it apart from the label.
        val valueParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f)
        valueParams.leftMargin = (10f * densityRatio).toInt()
        valueView.layoutParams = valueParams
        valueView.gravity = Gravity.RIGHT
        valueView.setTextColor(resources.getColor(R.color.black))
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
        valueView.typeface = ResourcesCompat.getFont(context, R.font.dmsans_700)
        addView(valueView)
        textValue = valueView

        val paddingLeftRight = (34f * densityRatio).toInt()
        val paddingTopBottom = (0f * densityRatio).toInt()
        setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom)
    }

    fun setValue(value: String) {
        textValue.text = value
    }
}
