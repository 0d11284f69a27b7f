package app.main.ui;

/** FlowCollector continuation emit(..., T) adaptation */
public final class FlowCollectorContinuation extends t3.c_2 {

    public final R.t_2 collector;
    public Object result;
    public int label;

    public FlowCollectorContinuation(R.t_2 collector, r3.d_2 completion) {
        this.collector = collector;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the continuation as resumed, so emit continues from its saved
        // label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
