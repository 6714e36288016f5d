package dev.fenlavia.rings.droid.uikit.radio

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import dev.fenlavia.rings.R

/**
 * Tab button of a black-rectangle tab row. The owner sets isChecked on every tab, so exactly one
 * shows as selected; a click only reaches the click listener and does not change the state itself.
 */
class BlackRectButton : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var isChecked: Boolean = false
        set(value) {
            field = value
            applyCheckedState()
        }

    init {
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true
        applyCheckedState()
    }

    /**
     * Selected is white text on black, unselected black text on a white box with a black border.
     */
    private fun applyCheckedState() {
        isSelected = isChecked
        if (isChecked) {
            setBackgroundResource(R.drawable.black_rect_radio_bg_selected)
            TextViewCompat.setTextAppearance(this, R.style.TabTextSelected)
        } else {
            setBackgroundResource(R.drawable.black_rect_radio_bg_common)
            TextViewCompat.setTextAppearance(this, R.style.TabTextUnselected)
        }
    }
}
