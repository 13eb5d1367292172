package unnamed;

import kotlin.jvm.functions.Function4;

/**
 * A function of four arguments: Kotlin's {@link Function4} (a composable destination's content, or a suspend
 * function of three arguments). Its implementers name the method {@code D}; {@code invoke} hands on to it.
 */
public interface a63 extends Function4 {

    Object D(Object first, Object second, Object third, Object fourth);

    @Override
    default Object invoke(Object first, Object second, Object third, Object fourth) {
        return D(first, second, third, fourth);
    }
}
