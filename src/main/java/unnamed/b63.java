package unnamed;

import kotlin.jvm.functions.Function5;

/**
 * A function of five arguments: Kotlin's {@link Function5}. Some implementers name its method
 * {@code O}, others {@code invoke}; each of the two hands on to the other, so an implementer
 * overrides one of them.
 */
public interface b63 extends Function5 {

    default Object O(Object first, Object second, Object third, Object fourth, Object fifth) {
        return invoke(first, second, third, fourth, fifth);
    }

    @Override
    default Object invoke(Object first, Object second, Object third, Object fourth, Object fifth) {
        return O(first, second, third, fourth, fifth);
    }
}
