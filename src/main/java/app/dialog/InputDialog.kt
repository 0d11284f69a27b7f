/*
 * Builds a single-line field preset with the given text and an AlertDialog around it; the dialog
 * is created but not shown, so the caller must call show().
 */
package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.input.FieldKeyListener
import com.google.android.material.textfield.TextInputEditText
import `in`.wybor.digisignfullscreenbrowser.R

/** The address dialog: a text field holding [text]; OK hands the field's text to [onOk]. */
class InputDialog(val context: Context, text: String, onOk: (String) -> Unit) {
    val input = TextInputEditText(context).apply {
        setText(text)
        setSingleLine()
        setOnKeyListener(FieldKeyListener(this@InputDialog))
    }
    /**
     * OK reads the field when pressed, so edits reach onOk; Cancel has no listener and only closes
     * the dialog.
     */
    val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(R.string.address)
        .setView(input)
        .setPositiveButton(android.R.string.ok) { _, _ -> onOk(input.text.toString()) }
        .setNegativeButton(android.R.string.cancel, null)
        .create()
}
