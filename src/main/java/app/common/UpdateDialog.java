/*
 * Builds an AlertDialog but does not show it. The title formats update_available with the latest
 * version and the message is the release notes. The confirm and cancel listeners get this object,
 * so they can reach callback and actionHandler.
 */
package app.common;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.main.ui.DialogDismissListener;
import app.main.ui.UpdateDialogCancelListener;
import app.main.ui.UpdateDialogConfirmListener;

import in.wybor.digisignfullscreenbrowser.R;
import in.wybor.digisignfullscreenbrowser.data.app_update.UpdateDetails;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The update dialog: the latest version and its notes. Confirming hands the version code to
 * actionHandler; cancelling runs callback.
 */
public final class UpdateDialog {
    public final Function0<?> callback;
    public final Function1<?, ?> actionHandler;
    public final AlertDialog dialog;

    public UpdateDialog(Activity activity, UpdateDetails details, Function0<?> callback, Function1<?, ?> actionHandler) {
        this.callback = callback;
        this.actionHandler = actionHandler;
        // Both fields are assigned above, before the listeners receive this, so they are already
        // set when the builder wires them.
        this.dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_available, details.getLatestVersion()))
                .setMessage(details.getReleaseNotes())
                .setPositiveButton(R.string.update, new UpdateDialogConfirmListener(this, details))
                .setNegativeButton(android.R.string.cancel, new DialogDismissListener(0))
                .setOnCancelListener(new UpdateDialogCancelListener(this))
                .create();
    }

    /** The address as typed, without surrounding white space. */
    public static String resolveUrl(String url) {
        // Only leading and trailing white space goes: " home.html " becomes "home.html", and an
        // all-blank entry becomes empty.
        return url.trim();
    }
}
