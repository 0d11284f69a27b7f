/*
 * On click, passes the update's latest version code to the owner's actionHandler, cast to
 * MainActivityActionHandler, and then dismisses the dialog if one was given.
 */
package app.main.ui;

import android.content.DialogInterface;

import app.common.UpdateDialog;

import in.wybor.digisignfullscreenbrowser.data.app_update.UpdateDetails;

public final class UpdateDialogConfirmListener implements DialogInterface.OnClickListener {

    public final UpdateDialog owner;
    public final UpdateDetails updateDetails;

    public UpdateDialogConfirmListener(UpdateDialog owner, UpdateDetails details) {
        this.owner = owner;
        this.updateDetails = details;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((MainActivityActionHandler) this.owner.actionHandler).invoke(
                this.updateDetails.getLatestVersionCode()
        );

        // Dismissal comes after the handler call, so an exception thrown by the handler leaves the
        // dialog open.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
