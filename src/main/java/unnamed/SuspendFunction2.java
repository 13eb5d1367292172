package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments: Kotlin's {@link Function2}, which is also the shape of a suspend
 * function of one argument (the second is the continuation).
 */
public interface SuspendFunction2<P1, P2, R> extends Function2<P1, P2, R> {
    default R apply(P1 p1, P2 p2) {
        return invoke(p1, p2);
    }

    default R dispatch(P1 p1, P2 p2) {
        return invoke(p1, p2);
    }
}
