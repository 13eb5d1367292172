/*
 * Mutable holder for an index, a layout pair and start, current and end markers. It exposes one
 * class-level descriptor that is built once, when the class loads.
 */
package unnamed;

public final class ReadStateHolder implements DescriptorOwner {
    public static final ClassKey DESCRIPTOR;
    public int index;
    public StringPair layout;
    public StateMarker start;
    public StateMarker current;
    public StateMarker end;

    @Override
    public final ClassKey descriptor() {
        return DESCRIPTOR;
    }

    public ReadStateHolder() {
    }

    static {
        // Every instance returns this same shared descriptor.
        DESCRIPTOR = new ClassKey(ReflectionHolder.FACTORY.b(ReadStateHolder.class));
    }

}
