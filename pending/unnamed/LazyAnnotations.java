/*
 * Presents a lazily computed list of annotations as a KeyLookup. Size checks and iteration read
 * the list directly, while key queries go through ComposeUtilsKt helpers.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

import java.util.Iterator;
import java.util.List;

/**
 * The annotation list is computed on first use through the storage manager. Every query below
 * forces that computation.
 */
public class LazyAnnotations implements KeyLookup {
    /**
     * Metadata for the lazily delegated "annotations" property.
     */
    public static final DelegatedProperty[] delegatedProperties = {new DelegatedPropertyRef(LazyAnnotations.class, "annotations", "getAnnotations()Ljava/util/List;", 0)};
    /**
     * The computed value is cast to List on every read, so the supplier must produce a List.
     */
    public final NotNullLazyValue annotations;

    public LazyAnnotations(StorageManager storageManager, Supplier2 computation) {
        this.annotations = new NotNullLazyValue(storageManager, computation);
    }

    @Override
    public boolean isEmpty() {
        return ((List) this.annotations.invoke()).isEmpty();
    }

    @Override
    public final PlayerDependencies getContent(FqName fqName) {
        // Passes this lookup itself to the helper together with the requested name.
        return ComposeUtilsKt.findByKey(this, fqName);
    }

    @Override
    public final boolean accepts(FqName fqName) {
        // Also hands this lookup itself to the helper.
        return ComposeUtilsKt.containsKey(this, fqName);
    }

    @Override
    public final Iterator iterator() {
        return ((List) this.annotations.invoke()).iterator();
    }
}
