package dev.fenlavia.rings.droid.activities.main.measure.finger

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.DialogInstructionBinding

/**
 * How to measure a finger: a picture, the two steps and a copy of the slider with its − and +
 * buttons. The controls here only illustrate the real ones; they change nothing. OK closes it.
 */
class InstructionDialog(context: Context) : AlertDialog(context, R.style.AppDialog) {

    private val views = DialogInstructionBinding.inflate(layoutInflater)

    init {
        // View and button must be set before onCreate, where the alert layout is built from them.
        setView(views.root)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.general_ok)) { _, _ -> dismiss() }
    }
}
