package dev.fenlavia.rings.droid.uikit.progress_frame

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import dev.fenlavia.rings.R

/**
 * Full-screen loading overlay: a spinner and the loading text on a translucent frame. While it is
 * visible, touches stop here and never reach the views behind it.
 */
class ProgressFrame : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(R.layout.progress_frame, this, true)
        // A background given in the layout that uses the frame wins over this default.
        if (background == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white_alpha75))
        }
    }

    /**
     * Claims every touch, like TouchableFrameLayout, so the screen behind cannot be used while
     * loading.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }
}
