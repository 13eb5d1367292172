package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * A function of three arguments: Kotlin's {@link Function3}, which is also the shape of a suspend
 * function of two arguments (the third is the continuation).
 */
public interface SuspendFunction3<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
}
