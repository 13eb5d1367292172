package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments: Kotlin's {@link Function2}. The other names its callers give to
 * {@code invoke} hand on to it.
 */
public interface Invokable2<P1, P2, R> extends Function2<P1, P2, R> {
    default R log(P1 p1, P2 p2) {
        return invoke(p1, p2);
    }
}
