/*
 * Adapts a lambda to SeekBar.OnSeekBarChangeListener. It forwards every progress change, whether
 * made by the user or set in code, and ignores touch start and stop.
 */
package dev.fenlavia.rings.uitools

import android.widget.SeekBar

class SeekListener(private val callback: (value: Int) -> Unit): SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        callback(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
