package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments: Kotlin's {@link Function2}.
 */
public interface Invokable2<P1, P2, R> extends Function2<P1, P2, R> {
}
