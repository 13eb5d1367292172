/*
 * Declares a module-level descriptor that finds members by qualified name, lists its entries,
 * checks compatibility with another descriptor, resolves calls and exposes its root.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import java.util.Collection;
import java.util.List;

public interface Descriptor extends Module {
    Collection collectMembers(FqName target, Invokable filter);

    List getEntries();

    boolean isCompatibleWith(Descriptor other);

    CallResolution resolveCall(FqName target);

    Object transform(ClassFinderKey key);

    Root getRoot();
}
