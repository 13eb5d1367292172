package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Kotlin's generateSequence from a function called until it gives null.
 */
public final class SequenceBuilders {

    private SequenceBuilders() {
    }

    public static Sequence generate(Function0 next) {
        return SequencesKt.generateSequence(next);
    }
}
