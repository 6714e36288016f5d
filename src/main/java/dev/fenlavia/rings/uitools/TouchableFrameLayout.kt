/*
 * FrameLayout that consumes every touch event that reaches its own onTouchEvent. Touches no child
 * handles stop here rather than passing to views beneath it. Its constructors match FrameLayout's
 * so XML inflation works.
 */
package dev.fenlavia.rings.uitools

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchableFrameLayout : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * The lint suppression covers overriding onTouchEvent without calling performClick. Returning
     * true claims the full gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true // Consume all touch events
    }
}
