package app.main.ui;

import N3.W_2;

import com.google.android.gms.internal.measurement.x1_2;

/**
 * Sets the update dialog state to null; both the cancel callback and the confirm action of the
 * update dialog launch it.
 */
public final class ClearDetailsCoroutine extends t3.h implements A3.p_2 {

    public final MainViewModel viewModel;

    public ClearDetailsCoroutine(MainViewModel viewModel, r3.d_2 completion) {
        this.viewModel = viewModel;
        super(2, completion);
    }

    public final r3.d_2 create(Object object, r3.d_2 completion) {
        ClearDetailsCoroutine coroutine = new ClearDetailsCoroutine(this.viewModel, completion);
        return coroutine;
    }

    public final Object invoke(Object object, Object p1) {
        return ((ClearDetailsCoroutine) create((K3.w_2) object, (r3.d_2) p1)).invokeSuspend(o3.i.a);
    }

    public final Object invokeSuspend(Object obj) {
        s3.a_2 coroutineSuspended = s3.a_2.COROUTINE_SUSPENDED;
        x1_2.s(obj);
        W_2 updateDialogStateFlow = this.viewModel.mutableUpdateDialogState;
        Object value;
        // Loop until the compare-and-set succeeds, so a value written between the read and the
        // write is still replaced by null.
        for (;;) {
            value = (AppUpdateDialogUiState) updateDialogStateFlow.getValue();
            if (updateDialogStateFlow.b(value, null)) {
                break;
            }
        }

        return o3.i.a;
    }
}
