package unnamed;

import kotlin.jvm.functions.Function6;

/** A function of six arguments: Kotlin's {@link Function6}. */
public interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> extends Function6<P1, P2, P3, P4, P5, P6, R> {
}
