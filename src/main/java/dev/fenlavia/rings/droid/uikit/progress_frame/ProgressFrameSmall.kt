package dev.fenlavia.rings.droid.uikit.progress_frame

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import dev.fenlavia.rings.R

/**
 * Small spinner centred in its frame, used in place of a button while its action runs.
 */
class ProgressFrameSmall : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(R.layout.progress_frame_small, this, true)
    }
}
