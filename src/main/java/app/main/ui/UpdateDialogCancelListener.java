/*
 * Forwards a dialog cancel to the owning UpdateDialog's callback field, cast to
 * MainActivityCallback; a callback of any other type throws ClassCastException.
 */
package app.main.ui;

import android.content.DialogInterface;

import app.common.UpdateDialog;

public final class UpdateDialogCancelListener implements DialogInterface.OnCancelListener {

    public final UpdateDialog owner;

    public UpdateDialogCancelListener(UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ((MainActivityCallback) this.owner.callback).invoke();
    }
}
