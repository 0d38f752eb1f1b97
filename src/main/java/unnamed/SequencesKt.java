/*
 * Static helpers for creating and consuming Sequence objects. They create sequences from a suspend
 * function, an iterator, a supplier, or a seed with a step function, and they provide take, map,
 * filter, first element, joining and list conversion. Each method passes its arguments unchanged
 * to SequenceBuilder, SequenceFactory or SequenceBase and returns that result; the class keeps no
 * state of its own. Raw types are used throughout, so element types are not checked at compile
 * time.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class SequencesKt extends SequenceBase {

    public static Sequence generateSequence(SuspendFunction nextFunction) {
        return SequenceBuilder.buildSequence(nextFunction);
    }

    public static Sequence sequenceOfIterator(Iterator iterator) {
        return SequenceFactory.fromIterator(iterator);
    }

    public static Sequence sequenceOfSupplier(SupplierFunction nextFunction) {
        return SequenceFactory.fromSupplier(nextFunction);
    }

    public static Sequence sequenceOfStep(Object seed, StepFunction nextFunction) {
        return SequenceFactory.fromSeed(seed, nextFunction);
    }

    public static Iterable asIterable(Sequence sequence) {
        return SequenceBase.toIterable(sequence);
    }

    public static Sequence takeSequence(Sequence receiver, int n) {
        return SequenceBase.take(receiver, n);
    }

    public static Object firstOrNullSeq(Sequence receiver) {
        return SequenceBase.firstOrNull(receiver);
    }

    /**
     * All nine arguments, including mask and handler, are passed through unchanged.
     */
    public static String joinToStringSeq(Sequence receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, StepFunction transform, int mask, Object handler) throws IOException {
        return SequenceBase.joinToString(receiver, separator, prefix, postfix, limit, truncated, transform, mask, handler);
    }

    public static Sequence mapSequence(Sequence receiver, StepFunction transform) {
        return SequenceBase.map(receiver, transform);
    }

    public static Sequence filterSequence(Sequence receiver, StepFunction predicate) {
        return SequenceBase.filter(receiver, predicate);
    }

    public static List toListSeq(Sequence receiver) {
        return SequenceBase.toList(receiver);
    }
}
