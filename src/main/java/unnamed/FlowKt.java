/*
 * Static entry points for building, transforming and collecting flows. Each one passes its
 * arguments unchanged to a single helper: FlowBuilders, FlowOperators, StateFlowImpl, FlowEmitter,
 * FlowCancel or FlowCollector. The class holds no state, and all behaviour lives in those helpers.
 */
package unnamed;

public final class FlowKt {

    public static <T> Flow<T> flowFrom(SuspendFunction<? super FlowEmitterOut<? super T>, ? super Continuation<? super Unit>, ?> builder) {
        return FlowBuilders.flow(builder);
    }

    public static <T> Flow<T> flowOfValue(T value) {
        return FlowBuilders.flowOf(value);
    }


    public static <T> Flow<T> flowOnContext(Flow<? extends T> receiver,
                                            CoroutineContext context) {
        return FlowOperators.flowOn(receiver, context);
    }

    public static <T> Flow<T> buffer(Flow<? extends T> receiver,
                                     int capacity,
                                     BufferOverflow onBufferOverflow) {
        return FlowOperators.buffer(receiver, capacity, onBufferOverflow);
    }

    /**
     * This raw-typed variant also passes mask and handler straight through to
     * FlowOperators.bufferDefault.
     */
    public static Flow bufferDefault(Flow receiver, int capacity, BufferOverflow onBufferOverflow, int mask, Object handler) {
        return FlowOperators.bufferDefault(receiver, capacity, onBufferOverflow, mask, handler);
    }

    public static <T> StateFlow<T> toStateFlow(MutableFlowSource<T> receiver) {
        return StateFlowImpl.from(receiver);
    }

    public static <T> Flow<T> distinctFlow(Flow<? extends T> receiver) {
        return FlowOperators.distinct(receiver);
    }

    /**
     * The continuation goes to FlowEmitter.emitAll, and its Object result is returned as is.
     */
    public static <T> Object emitAllInto(FlowCollectorOut<? super T> receiver,
                                         FlowSource<? extends T> flow,
                                         Continuation<? super Unit> supplier) {
        return FlowEmitter.emitAll(receiver, flow, supplier);
    }

    public static void cancelConsumer(FlowCollectorOut<?> consumed) {
        FlowCancel.cancel(consumed);
    }

    /**
     * As with emitAllInto, the continuation goes to FlowCollector.last and its result is returned
     * unchanged.
     */
    public static <T> Object lastValueOf(Flow<? extends T> receiver, Continuation<? super T> consumer) {
        return FlowCollector.last(receiver, consumer);
    }
}
