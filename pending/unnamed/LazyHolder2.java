/*
 * A property descriptor whose getter, caller and value all come from one lazily built
 * SupplierAdapter. get computes through that adapter, and invoke just delegates to get.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl;
import kotlin.Lazy;

public class LazyHolder2 extends PropertyDescriptorImpl implements Anchor {


    public final Lazy lazyState;


    @Override
    public final ValueGetter getValueGetter() {
        return (SupplierAdapter) lazyState.getValue();
    }

    public LazyHolder2(MediaOwner mediaOwner, String s, Object anyAnchor, DescriptorSource descriptorSource) {
        super(mediaOwner, s, anyAnchor, descriptorSource);

        // The task receives this descriptor and the tag 0. lazyState is the single source that
        // getValueGetter, getCaller and get all cast to SupplierAdapter.
        lazyState = CursorUtils.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyPropertyTask(this, (byte)0));
        CursorUtils.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyPropertyTask(this, (byte)1));


    }


    @Override
    public final PropertyCaller getCaller() {
        return (SupplierAdapter) lazyState.getValue();
    }


    @Override
    public final Object get() {
        // Forces lazyState on the first call, then asks the adapter to compute the value.
        return ((SupplierAdapter) lazyState.getValue()).compute();
    }

    @Override
    public final Object invoke() {
        return this.get();
    }
}
