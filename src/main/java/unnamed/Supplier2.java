package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A function of no argument: Kotlin's {@link Function0}. The other names its callers give to
 * {@code invoke} hand on to it.
 */
public interface Supplier2<R> extends Function0<R> {
    default R get() {
        return invoke();
    }

    default R run() {
        return invoke();
    }

    default R call() {
        return invoke();
    }

    default R compute() {
        return invoke();
    }

    default R createInstance() {
        return invoke();
    }

    default R perform() {
        return invoke();
    }

    default R value() {
        return invoke();
    }

    default R dispatch() {
        return invoke();
    }

    default R l() {
        return invoke();
    }

    default R onElement() {
        return invoke();
    }

    default R read() {
        return invoke();
    }

    default R current() {
        return invoke();
    }

    default R now() {
        return invoke();
    }

    default R activate() {
        return invoke();
    }
}
