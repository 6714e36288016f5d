/*
 * Puts a button and a progress indicator in one frame, and setProgress switches between them while
 * work runs. Text, tint, colour and click listener all go straight to the inner button, so nothing
 * is stored here. Settings made before setProgress(true) are still in place when the button comes
 * back.
 */
package dev.fenlavia.rings.droid.uikit

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import dev.fenlavia.rings.databinding.ButtonWithProgressBinding

class ButtonWithProgress : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    val binding = ButtonWithProgressBinding.inflate(LayoutInflater.from(context), this)

    var buttonBackgroundTintList: ColorStateList?
        get() = binding.button.backgroundTintList
        set(value) {
            binding.button.backgroundTintList = value
        }

    var buttonText: CharSequence?
        get() = binding.button.text
        set(value) {
            binding.button.text = value
        }

    fun setButtonOnClickListener(listener: View.OnClickListener?) {
        binding.button.setOnClickListener(listener)
    }

    fun setProgress(value: Boolean) {
        if (value) {
            // INVISIBLE rather than GONE keeps the button's size in the layout, so the frame does
            // not shrink while only the progress indicator shows.
            binding.button.visibility = View.INVISIBLE
            binding.progress.visibility = View.VISIBLE
        } else {
            binding.button.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
        }
    }

    fun setButtonTextColor(value: Int) {
        binding.button.setTextColor(value)
    }
}
