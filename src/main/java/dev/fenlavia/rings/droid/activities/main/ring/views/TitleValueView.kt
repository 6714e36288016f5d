/*
 * Shows one label-value row: a regular-weight label on the left and a right-aligned value filling
 * the rest of the width, both at 14dp. The constructor keeps the two text views in textTitle and
 * textValue. The setters only replace their text, and each takes either a plain string or a string
 * resource id.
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

class TitleValueView : LinearLayoutCompat {

    lateinit var textTitle: TextView
    lateinit var textValue: TextView

    constructor(context: Context) :this(context, null)
    constructor(context: Context, attrs: AttributeSet?) :this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val densityRatio = resources.displayMetrics.density

        orientation = HORIZONTAL

        val titleView = TextView(context)
        titleView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        titleView.setTextColor(resources.getColor(R.color.black))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        titleView.typeface = ResourcesCompat.getFont(context, R.font.nunito_400)
        addView(titleView)
        textTitle = titleView

        val valueView = TextView(context)
        // Weight 1 gives the value all the leftover width, so right gravity places its text
        // against the row's right padding.
        val valueParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f)
        valueParams.leftMargin = (10 * densityRatio).toInt()
        valueView.layoutParams = valueParams
        valueView.gravity = Gravity.RIGHT
        valueView.setTextColor(resources.getColor(R.color.black))
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        valueView.typeface = ResourcesCompat.getFont(context, R.font.nunito_400)
        addView(valueView)
        textValue = valueView

        val paddingLeftRight = (34 * densityRatio).toInt()
        val paddingTopBottom = (1 * densityRatio).toInt()
        setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom)
    }

    /**
     * The title is a resource id resolved by setTitle(Int), while the value is used as plain text.
     */
    fun setData(title: Int, value: String) {
        setTitle(title)
        setValue(value)
    }

    fun setTitle(value: String) {
        textTitle.text = value
    }

    /**
     * The id is resolved with context.getString, which throws Resources.NotFoundException if no
     * string has that id.
     */
    fun setTitle(value: Int) {
        textTitle.text = context.getString(value)
    }

    fun setValue(value: String) {
        textValue.text = value
    }

    fun setValue(value: Int) {
        textValue.text = context.getString(value)
    }

    /**
     * Sets the top padding to exactly 4dp rather than adding to it, so repeated calls give the
     * same result. At density 2 the top goes from 2px to 8px, and the other sides keep their
     * current values.
     */
    fun increaseTopPadding() {
        val paddingTop = (4 * resources.displayMetrics.density).toInt()
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }
}
