/*
 * Handles key presses for an InputDialog's view: D-pad down sends focus to the dialog's positive
 * button, and Enter asks the input method service to show the soft keyboard for the dialog's text
 * field.
 */
package app.input

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dialog.InputDialog
import com.google.android.material.textfield.TextInputEditText
import androidx.appcompat.app.AlertDialog

/**
 * D-pad down moves the focus to the dialog's view; Enter shows the soft
 * keyboard for the text field.
 */
internal class FieldKeyListener(private val holder: InputDialog) : View.OnKeyListener {
    /**
     * Returns true for the two handled codes, so the event is consumed. Any other code returns
     * false and passes on to default handling.
     */
    override fun onKey(view: View, code: Int, event: KeyEvent): Boolean { var result
    = true
        when (code) {
            // If the dialog has no positive button, the safe call skips the focus request, but the
            // key is still consumed.
            KeyEvent.KEYCODE_DPAD_DOWN -> (holder.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
            KeyEvent.KEYCODE_ENTER -> {
                (holder.context as Context).run {
                    (holder.input as TextInputEditText).also {
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as
                                InputMethodManager).showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
            else -> result = false
        }
        return result
    }
}
