/*
 * Bound property reference whose get reads one value from the bound receiver, picked by variant: a
 * class loader, the receiver's simple class name, or a lazy value.
 */
package unnamed;

public final class PropertyValueGetter extends BoundPropertyRef {
    public final byte variant;

    @Override
    public final Object get() {
        // Variants 0 and 1 read classLoader, 2 returns the receiver's simple class name, and 3, 4
        // and any other value call getValue on a LazyValue.
        switch (this.variant) {
            case 0:
                return ((ClassLoaderHost) this.receiver).classLoader;
            case 1:
                return ((ClassLoaderHost) this.receiver).classLoader;
            case 2:
                return this.receiver.getClass().getSimpleName();
            case 3:
                return ((LazyValue) this.receiver).getValue();
            case 4:
                return ((LazyValue) this.receiver).getValue();
            default:
                return ((LazyValue) this.receiver).getValue();
        }
    }

    public PropertyValueGetter(Object obj, Class cls, String str, String str2, int i, byte b) {
        super(obj, cls, str, str2, i);
        this.variant = b;
    }

    /**
     * Binds the component as receiver and fixes variant 2, so get returns the component's simple
     * class name.
     */
    public PropertyValueGetter(TaggedComponent component) {
        super(component, AtomicHelper.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
        this.variant = 2;
    }
}
