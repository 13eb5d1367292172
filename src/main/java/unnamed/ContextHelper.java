package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Sequence helpers on the served Kotlin standard library. */
public final class ContextHelper {
    private ContextHelper() {
    }

    /** seed, then next of it, and so on until next gives null (Kotlin's generateSequence). */
    public static Sequence iterate(Function1 next, Object seed) {
        return SequencesKt.generateSequence(seed, next);
    }
}
