/*
 * ConstraintLayout that consumes every touch event that reaches its own onTouchEvent. Touches no
 * child handles therefore stop here instead of falling through to views behind it. The four
 * constructors match the superclass so it can be inflated from XML.
 */
package dev.fenlavia.rings.uitools

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class TouchableConstraintLayout : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Returning true claims the whole gesture, including the following move and up events,
     * whatever the event's action.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true // Consume all touch events
    }
}
