/*
 * Shows a fixed price error message: an info icon followed by rose-colored text from a string
 * resource, in one horizontal row. Everything is built in the constructor, and no method changes
 * the text afterwards.
 */
package dev.fenlavia.rings.droid.activities.main.ring.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat

import dev.fenlavia.rings.R

class PriceErrorView : LinearLayoutCompat {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL

        val densityRatio = resources.displayMetrics.density

        val iconView = ImageView(context)
        val iconParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        iconParams.gravity = Gravity.TOP
        iconView.layoutParams = iconParams
        iconView.setImageResource(R.drawable.info)
        addView(iconView)

        val textView = TextView(context)
        // A width of 0 with weight 1 gives the text all the width left after the icon and its 8dp
        // margin, so a long message wraps instead of running past the edge.
        val textParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        textParams.gravity = Gravity.TOP
        textParams.leftMargin = (8f * densityRatio).toInt()
        textView.layoutParams = textParams
        textView.setTextColor(resources.getColor(R.color.rose))
        // The size is set in dp, so it does not follow the system font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        textView.typeface = ResourcesCompat.getFont(context, R.font.nunito_500)
        textView.setText(R.string.ring_price_error)
        addView(textView)

        val paddingLeftRight = (34f * densityRatio).toInt()
        val paddingTop = (4f * densityRatio).toInt()
        val paddingBottom = (16f * densityRatio).toInt()
        setPadding(paddingLeftRight, paddingTop, paddingLeftRight, paddingBottom)
    }
}
