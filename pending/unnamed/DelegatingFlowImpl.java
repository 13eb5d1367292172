/*
 * Forwards each two-argument call to the DelegatingFlowImpl that the property's getter returns at
 * that moment. The same property is returned as both owner and property.
 */
package unnamed;

public final class DelegatingFlowImpl extends FlowBase implements BinaryInvokable {
    public final BinaryProperty property;

    public DelegatingFlowImpl(BinaryProperty property) {
        this.property = property;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The getter is read again on every call, so a new delegate takes effect at once. A value
        // of another type fails here with ClassCastException.
        return ((DelegatingFlowImpl) this.property.getter.getValue()).call(first, second);
    }

    @Override
    public final TypeProvider getOwner() {
        return this.property;
    }

    @Override
    public final PropertyBase getProperty() {
        return this.property;
    }
}
