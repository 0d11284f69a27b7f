package app.main.ui;

import N3.W_2;

import com.google.android.gms.internal.measurement.x1_2;

/**
 * Clears the pending message so the toast shown by action kind 0 appears only once.
 */
public final class ResetUiStateCoroutine extends t3.h implements A3.p_2 {

    public final MainViewModel viewModel;

    public ResetUiStateCoroutine(MainViewModel viewModel, r3.d_2 completion) {
        this.viewModel = viewModel;
        super(2, completion);
    }

    public final r3.d_2 create(Object object, r3.d_2 completion) {
        ResetUiStateCoroutine coroutine = new ResetUiStateCoroutine(this.viewModel, completion);
        return coroutine;
    }

    public final Object invoke(Object object, Object object1) {
        ResetUiStateCoroutine coroutine = (ResetUiStateCoroutine) create((K3.w_2) object, (r3.d_2) object1);
        o3.i unit = o3.i.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object object) {
        s3.a_2 coroutineSuspended = s3.a_2.COROUTINE_SUSPENDED;
        x1_2.s(object);
        W_2 messageStateFlow = this.viewModel.mutableMessageState;
        MessageState value;
        // Retry the compare-and-set until the null-message state replaces whatever value is
        // current.
        do {
            value = (MessageState) messageStateFlow.getValue();
        } while (!messageStateFlow.b(value, new MessageState(null)));

        return o3.i.a;
    }
}
