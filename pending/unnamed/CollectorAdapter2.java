package unnamed;

import kotlin.Unit;

public final class CollectorAdapter2 extends SetterDescriptor
        implements DataSourceHandle {

    public final CollectorTarget delegate;

    public CollectorAdapter2(CollectorTarget delegate) {
        this.delegate = delegate;
    }

    /**
     * Forwards both arguments to the delegate and always returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        this.delegate.collect(obj, obj2);
        return Unit.INSTANCE;
    }

    @Override
    public final Attribute getContext() {
        return this.delegate;
    }

    @Override
    public final PropertyDescriptorImpl getCompletion() {
        return this.delegate;
    }
}
