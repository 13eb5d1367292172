/*
 * Supplies a ValueFactory2 taken from a lazy holder built in the constructor around the context;
 * every get configures that factory with a new IdGenerator before returning it.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements Marker4 {
    public final Context context;
    public final ValueSupplier3 lazyCodec;

    public ContextProvider(Context context) {
        this.context = context;
        this.lazyCodec = LazyValues.of(new ContextInitializer(context, (byte) 3));
    }

    @Override
    public final Object get() {
        ValueFactory2 valueFactory2 = (ValueFactory2) this.lazyCodec.get();
        valueFactory2.configure(new IdGenerator(this.context, (byte) 11));
        return valueFactory2;
    }
}
