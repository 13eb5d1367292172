package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments: Kotlin's {@link Function2}, which is also the shape of a suspend
 * function of one argument (the second is the continuation). Not generic: the Kotlin files name it
 * without type arguments.
 */
public interface SuspendFunction2 extends Function2 {
    default Object apply(Object p1, Object p2) {
        return invoke(p1, p2);
    }

    default Object dispatch(Object p1, Object p2) {
        return invoke(p1, p2);
    }

    default Object call(Object p1, Object p2) {
        return invoke(p1, p2);
    }

    default Object onEmit(Object p1, Object p2) {
        return invoke(p1, p2);
    }
}
