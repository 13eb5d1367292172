package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** A value built once, on its first read, by the given loader (Kotlin's synchronized {@code lazy}). */
public final class LazyHolderImpl implements Lazy<Object> {
    private final Lazy<Object> lazy;

    public LazyHolderImpl(Function0<Object> loader) {
        this.lazy = LazyKt.lazy(loader);
    }

    @Override
    public final Object getValue() {
        return lazy.getValue();
    }

    @Override
    public final boolean isInitialized() {
        return lazy.isInitialized();
    }
}
