package unnamed;

import com.google.common.base.Supplier;

/** Guava's {@link Supplier} (as Media3 takes its factories) under the name the compiled code uses. */
public interface ValueSupplier3 extends Supplier {
}
