/*
 * Builds and shows the app-update dialog for one AppUpdateDialogUiState. The dialog receives a
 * kind-5 MainActivityCallback, which launches ClearDetailsCoroutine, and a kind-7
 * MainActivityActionHandler. Through its default branch, that handler clears the dialog state,
 * launches SetIntStateCoroutine with its Integer argument and hides the menu. create copies the
 * activity and state into a new instance, invoke runs it immediately, and invokeSuspend never
 * suspends.
 */
package app.main.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.appcompat.app.AlertDialog;

import app.common.UpdateDialog;

import in.wybor.digisignfullscreenbrowser.data.app_update.UpdateDetails;
import in.wybor.digisignfullscreenbrowser.ui.main.MainActivity;

public final class UpdateDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;

    /**
     * Holds the whole UI state, which invokeSuspend unwraps to its updateDetails before building
     * the dialog.
     */
    public final AppUpdateDialogUiState updateDetails;

    public UpdateDialogCoroutine(MainActivity activity, AppUpdateDialogUiState updateDetails, Continuation completion) {
        this.activity = activity;
        this.updateDetails = updateDetails;
        super(2, completion);
    }

    public final Continuation create(Object object, Continuation completion) {
        UpdateDialogCoroutine coroutine = new UpdateDialogCoroutine(this.activity, this.updateDetails, completion);
        return coroutine;
    }

    public final Object invoke(Object object, Object p1) {
        return ((UpdateDialogCoroutine) this.create((CoroutineScope) object, (Continuation) p1)).invokeSuspend(o3.i.a);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UpdateDetails details = this.updateDetails.updateDetails;
        // Kind 5 and kind 7 select the ClearDetailsCoroutine branch of MainActivityCallback and
        // the default branch of MainActivityActionHandler.
        MainActivityCallback dismissCallback = new MainActivityCallback(this.activity, 5);
        MainActivityActionHandler updateHandler = new MainActivityActionHandler(this.activity, 7);
        UpdateDialog dialog = new UpdateDialog(this.activity, details, dismissCallback, updateHandler);

        ((AlertDialog) dialog.dialog).show();
        return o3.i.a;
    }
}
