package app.main.ui;

import com.google.android.gms.internal.measurement.x1_2;

import app.common.UpdateDialog;

import in.wybor.digisignfullscreenbrowser.data.app_update.UpdateDetails;
import in.wybor.digisignfullscreenbrowser.ui.main.MainActivity;

/**
 * Shows the update dialog for the given state, with callback kind 5 and action handler kind 7
 * passed to it.
 */
public final class UpdateDialogCoroutine extends t3.h implements A3.p_2 {

    public final MainActivity activity;

    public final AppUpdateDialogUiState updateDetails;

    public UpdateDialogCoroutine(MainActivity activity, AppUpdateDialogUiState updateDetails, r3.d_2 completion) {
        this.activity = activity;
        this.updateDetails = updateDetails;
        super(2, completion);
    }

    public final r3.d_2 create(Object object, r3.d_2 completion) {
        UpdateDialogCoroutine coroutine = new UpdateDialogCoroutine(this.activity, this.updateDetails, completion);
        return coroutine;
    }

    public final Object invoke(Object object, Object p1) {
        // Each call builds a fresh instance, so no state carries over between runs.
        return ((UpdateDialogCoroutine) this.create((K3.w_2) object, (r3.d_2) p1)).invokeSuspend(o3.i.a);
    }

    public final Object invokeSuspend(Object obj) {
        s3.a_2 coroutineSuspended = s3.a_2.COROUTINE_SUSPENDED;
        x1_2.s(obj);
        UpdateDetails details = this.updateDetails.updateDetails;
        // Kind 5 clears the update dialog state.
        MainActivityCallback dismissCallback = new MainActivityCallback(this.activity, 5);
        // Kind 7 clears the dialog state, forwards the chosen version code and hides the menu.
        MainActivityActionHandler updateHandler = new MainActivityActionHandler(this.activity, 7);
        UpdateDialog dialog = new UpdateDialog(this.activity, details, dismissCallback, updateHandler);

        ((g.e) dialog.dialog).show();
        return o3.i.a;
    }
}
