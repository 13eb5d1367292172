package unnamed;

import kotlin.sequences.Sequence;

/** Kotlin's served {@link Sequence}, under the name its callers give it. */
public interface LazySequence<T> extends Sequence<T> {
}
