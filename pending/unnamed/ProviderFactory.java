/*
 * Produces a new value on each get() call, chosen by kind: kind 0 treats provider as a Class and
 * builds an instance reflectively, while any other kind treats provider as a Context and wraps it
 * in a ValueFactory2 with a fresh ExtractorFactory.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements ValueSupplier3 {
    public final byte kind;
    public final Object provider;

    public ProviderFactory(Object provider, byte kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        Object obj = this.provider;
        switch (kind) {
            case 0: {
                // Instantiates the given class through its no-argument constructor
                Class type = (Class) obj;
                try {
                    return (ReflectedInstance) type.getConstructor(null).newInstance(null);
                } catch (Exception e) {
                    // Any failure, including a missing constructor or a class that isn't a
                    // ReflectedInstance, surfaces as an unchecked IllegalStateException.
                    throw new IllegalStateException(e);
                }
            }
            default: {
                Context context = (Context) obj;
                return new ValueFactory2(context, new ExtractorFactory());
            }
        }
    }
}
