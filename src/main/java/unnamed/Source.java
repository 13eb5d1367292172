package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A binding of the app's component asked once and kept (Dagger's DoubleCheck); Kotlin's
 * synchronized {@code lazy} does the once-only part.
 */
public final class Source implements LazyService<Object> {
    private final Lazy<Object> value;

    private Source(LazyService<?> provider) {
        this.value = LazyKt.lazy(provider::get);
    }

    /** The provider as a lazy value; one that is already kept is handed back as it is. */
    public static Source of(LazyService<?> provider) {
        return provider instanceof Source ? (Source) provider : new Source(provider);
    }

    /** A scoped binding: the provider's first value is the only one handed out. */
    public static LazyService<Object> wrap(LazyService<?> provider) {
        return of(provider);
    }

    @Override
    public Object get() {
        return value.getValue();
    }
}
