/*
 * Clears the view model's update-dialog state by writing null into mutableUpdateDialogState.
 * create builds a fresh instance bound to the same view model, and invoke runs that instance at
 * once. invokeSuspend does the write without ever suspending and returns o3.i.a.
 */
package app.main.ui;

import N3.W_2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearDetailsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainViewModel viewModel;

    public ClearDetailsCoroutine(MainViewModel viewModel, Continuation completion) {
        this.viewModel = viewModel;
        super(2, completion);
    }

    public final Continuation create(Object object, Continuation completion) {
        ClearDetailsCoroutine coroutine = new ClearDetailsCoroutine(this.viewModel, completion);
        return coroutine;
    }

    public final Object invoke(Object object, Object p1) {
        return ((ClearDetailsCoroutine) create((CoroutineScope) object, (Continuation) p1)).invokeSuspend(o3.i.a);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        W_2 updateDialogStateFlow = this.viewModel.mutableUpdateDialogState;
        Object value;
        // Reads the current value and calls b with it and null, repeating until b returns true.
        // The value that was read is not otherwise used.
        for (;;) {
            value = (AppUpdateDialogUiState) updateDialogStateFlow.getValue();
            if (updateDialogStateFlow.b(value, null)) {
                break;
            }
        }

        return o3.i.a;
    }
}
