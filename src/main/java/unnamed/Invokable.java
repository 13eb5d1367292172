package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument: Kotlin's {@link Function1}. The other names its callers give to
 * {@code invoke} hand on to it. Not generic: the Kotlin files name it without type arguments.
 */
public interface Invokable extends Function1 {
    default Object apply(Object p) {
        return invoke(p);
    }

    default Object bind(Object p) {
        return invoke(p);
    }

    default Object accept(Object p) {
        return invoke(p);
    }

    default Object handle(Object p) {
        return invoke(p);
    }

    default Object dispatch(Object p) {
        return invoke(p);
    }

    default Object onValue(Object p) {
        return invoke(p);
    }

    default Object call(Object p) {
        return invoke(p);
    }
}
