/*
 * Click listener that cancels the dialog it is attached to. With which 0 a null dialog is skipped;
 * any other which calls cancel with no null check.
 */
package app.main.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int which;

    public DialogDismissListener(int which) {
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (this.which) {
            case 0:
                if (dialog != null) {
                    dialog.cancel();
                }
                break;
            default:
                dialog.cancel();
                break;
        }
    }
}
