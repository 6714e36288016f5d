/*
 * Builds and shows AppCompat alert dialogs from a context plus a message, title or item list,
 * reporting taps through small callback interfaces. Every overload that takes a resource id
 * resolves it to text and calls the CharSequence version, so dialog setup lives in one place per
 * dialog kind. Plain and yes/no alerts are not cancelable, so they close only through their
 * buttons. Choice dialogs keep the default cancelable setting.
 */
package dev.fenlavia.rings.uitools

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import dev.fenlavia.rings.R

object AlertHelper {
    fun alert(context: Context, messageStringResource: Int) {
        alert(context, null, context.getString(messageStringResource), null)
    }

    fun alert(context: Context?, message: CharSequence?) {
        alert(context, null, message, null)
    }

    fun alert(context: Context, messageStringResource: Int, clickListener: DialogInterface.OnClickListener?) {
        alert(context, null, context.getString(messageStringResource), clickListener)
    }

    fun alert(context: Context?, message: CharSequence?, clickListener: DialogInterface.OnClickListener?) {
        alert(context, null, message, clickListener)
    }

    fun alert(context: Context, titleResource: Int, messageResource: Int) {
        alert(context, context.getString(titleResource), context.getString(messageResource), null)
    }

    @JvmOverloads
    fun alert(context: Context?, title: CharSequence?, message: CharSequence?, clickListener: DialogInterface.OnClickListener? = null) {
        val alertBuilder = AlertDialog.Builder(context!!)
        // A null title is skipped rather than set, so the dialog shows no title area.
        title?.also {
            alertBuilder.setTitle(title)
        }
        alertBuilder.setMessage(message)
        alertBuilder.setCancelable(false)
        // The single OK button runs the optional listener; with a null listener it only closes the
        // dialog.
        alertBuilder.setNeutralButton(R.string.general_ok, clickListener)
        alertBuilder.create().show()
    }
    
    fun yesNoAlert(context: Context, messageResourceString: Int, callback: YesNoCallback?) {
        yesNoAlert(context, message = context.getString(messageResourceString), callback = callback)
    }

    
    /**
     * The callback is dereferenced with !! only when a button is tapped, so it must be non-null
     * for either button to work.
     */
    fun yesNoAlert(context: Context?, message: CharSequence?, callback: YesNoCallback?) {
        val alertBuilder = AlertDialog.Builder(context!!)
        alertBuilder.setMessage(message)
        alertBuilder.setCancelable(false)
        alertBuilder.setNegativeButton(R.string.general_no) { dialog, id ->
            callback!!.noClicked()
        }
        alertBuilder.setPositiveButton(R.string.general_yes) { dialog, id ->
            callback!!.yesClicked()
        }
        alertBuilder.create().show()
    }
    
    /**
     * A null message counts as an automatic yes: no dialog is shown and yesClicked runs at once,
     * if a callback is given.
     */
    fun optionalYesNoAlert(context: Context?, message: CharSequence?, callback: YesNoCallback?) {
        if (message == null) {
            callback?.yesClicked()
            return
        }
        yesNoAlert(context, message, callback)
    }
    
    
    fun choiceAlert(context: Context, titleResId: Int, itemsResId: Int, callback: ChoiceAlertCallback?) {
        choiceAlert(context, context.getString(titleResId), itemsResId, callback)
    }
    
    /**
     * Shows a list from an array resource. The index passed to itemClicked is the zero-based
     * position in that array. Backing out or tapping outside closes the dialog without any
     * callback.
     */
    fun choiceAlert(context: Context?, title: String?, itemsResId: Int, callback: ChoiceAlertCallback?) {
        val alertBuilder = AlertDialog.Builder(context!!)
        
        alertBuilder.setTitle(title)
        alertBuilder.setItems(itemsResId) { _, index ->
            callback?.itemClicked(index)
        }
        
        alertBuilder.create().show()
    }
    
    fun choiceAlert(context: Context, titleResId: Int, items: Array<CharSequence>?, callback: ChoiceAlertCallback?) {
        choiceAlert(context, context.getString(titleResId), items, callback)
    }
    
    /**
     * Same as the resource version, but the list comes from an in-memory array whose order defines
     * the reported index.
     */
    fun choiceAlert(context: Context?, title: String?, items: Array<CharSequence>?, callback: ChoiceAlertCallback?) {
        val alertBuilder = AlertDialog.Builder(context!!)
        
        alertBuilder.setTitle(title)
        alertBuilder.setItems(items) { _, index ->
            callback?.itemClicked(index)
        }
        
        alertBuilder.create().show()
    }
    
    interface YesNoCallback {
        fun yesClicked()
        fun noClicked()
    }
    
    /**
     * No-op YesNoCallback for callers that need a non-null callback but don't react to either
     * button.
     */
    class YesNoDefaultCallback : YesNoCallback {
        override fun noClicked() {}
        override fun yesClicked() {}
    }
    
    interface ChoiceAlertCallback {
        fun itemClicked(index: Int)
    }
}
