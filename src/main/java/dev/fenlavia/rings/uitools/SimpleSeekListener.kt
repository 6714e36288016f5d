/*
 * Seek bar listener interface with empty default bodies for all three callbacks, so implementers
 * override only what they need.
 */
package dev.fenlavia.rings.uitools

import android.widget.SeekBar

interface SimpleSeekListener: SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
