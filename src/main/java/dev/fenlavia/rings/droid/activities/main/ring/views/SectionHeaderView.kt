/*
 * Styles a text view as a section header: black 14dp bold text, set once in the constructor, with
 * the same 34dp side inset that the title-value rows use.
 */
package dev.fenlavia.rings.droid.activities.main.ring.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import dev.fenlavia.rings.R

class SectionHeaderView: AppCompatTextView {

    constructor(context: Context) :this(context, null)
    constructor(context: Context, attrs: AttributeSet?) :this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val densityRatio = resources.displayMetrics.density

        setTextColor(resources.getColor(R.color.black))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        typeface = ResourcesCompat.getFont(context, R.font.nunito_700)

        val paddingLeftRight = (34 * densityRatio).toInt()
        val paddingTop = (4 * densityRatio).toInt()
        // At density 3 this gives 12px of padding on top and only 3px below.
        val paddingBottom = (1 * densityRatio).toInt()
        setPadding(paddingLeftRight, paddingTop, paddingLeftRight, paddingBottom)
    }

}
