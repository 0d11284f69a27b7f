/*
 * Resumes by storing the resume value in result and setting the sign bit of label. It then calls
 * collector.emit again with a null value and itself as the continuation.
 */
package app.main.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

/** FlowCollector continuation emit(..., T) adaptation */
public final class FlowCollectorContinuation extends ContinuationImpl {

    public final FlowCollector collector;
    public Object result;
    public int label;

    public FlowCollectorContinuation(FlowCollector collector, Continuation completion) {
        this.collector = collector;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR changes only the sign bit, so the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
