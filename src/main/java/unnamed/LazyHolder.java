package unnamed;

import java.io.Serializable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** A value computed once, on first read, from its initializer: Kotlin's {@code lazy { }}. */
public final class LazyHolder<T> implements Lazy<T>, Serializable {
    private final Lazy<T> lazy;

    public LazyHolder(Function0<? extends T> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
