package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

/**
 * A composition local with a default value factory: the runtime's {@link ProvidableCompositionLocal}, static for
 * kind 1 and dynamic (read per reader, structural equality) for kind 0. {@link Composer#consume} reads it.
 */
public final class ByteKeyHolder {
    public final ProvidableCompositionLocal<Object> local;

    @SuppressWarnings("unchecked")
    public ByteKeyHolder(Object defaultFactory, byte kind) {
        Function0<Object> factory = (Function0<Object>) defaultFactory;
        this.local = kind == 1
                ? CompositionLocalKt.staticCompositionLocalOf(factory)
                : CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), factory);
    }

    /** The value this local takes inside a provider. */
    public ProvidedValue<Object> bind(Object value) {
        return local.provides(value);
    }

    public ProvidedValue<Object> wrap(Object value) {
        return local.provides(value);
    }

    public ProvidedValue<Object> withValue(Object value) {
        return local.provides(value);
    }
}
