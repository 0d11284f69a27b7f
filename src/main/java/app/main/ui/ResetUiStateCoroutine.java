/*
 * Replaces the view model's message state with a MessageState holding null, which kind 0 of
 * MainActivityActionHandler launches after reading the message. create makes a fresh instance for
 * the same view model, invoke runs it at once and returns o3.i.a rather than invokeSuspend's
 * result, and nothing suspends.
 */
package app.main.ui;

import N3.W_2;

import kotlin.Unit;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetUiStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainViewModel viewModel;

    public ResetUiStateCoroutine(MainViewModel viewModel, Continuation completion) {
        this.viewModel = viewModel;
        super(2, completion);
    }

    public final Continuation create(Object object, Continuation completion) {
        ResetUiStateCoroutine coroutine = new ResetUiStateCoroutine(this.viewModel, completion);
        return coroutine;
    }

    public final Object invoke(Object object, Object object1) {
        ResetUiStateCoroutine coroutine = (ResetUiStateCoroutine) create((CoroutineScope) object, (Continuation) object1);
        Unit unit = o3.i.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        W_2 messageStateFlow = this.viewModel.mutableMessageState;
        MessageState value;
        // A new MessageState(null) is built for each attempt, and the loop ends when b returns
        // true for the value just read.
        do {
            value = (MessageState) messageStateFlow.getValue();
        } while (!messageStateFlow.b(value, new MessageState(null)));

        return o3.i.a;
    }
}
