package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument: Kotlin's {@link Function1}. The other names its callers give to
 * {@code invoke} hand on to it.
 */
public interface Invokable<P, R> extends Function1<P, R> {
    default R apply(P p) {
        return invoke(p);
    }

    default R bind(P p) {
        return invoke(p);
    }

    default R accept(P p) {
        return invoke(p);
    }

    default R handle(P p) {
        return invoke(p);
    }

    default R dispatch(P p) {
        return invoke(p);
    }

    default R onValue(P p) {
        return invoke(p);
    }
}
