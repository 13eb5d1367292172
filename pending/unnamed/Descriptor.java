package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Members are narrowed by both the target and the filter passed in.
 */
public interface Descriptor extends Module {
    Collection collectMembers(AnnotationTarget target, Invokable filter);

    List getEntries();

    boolean isCompatibleWith(Descriptor other);

    CallResolution resolveCall(AnnotationTarget target);

    Object transform(ClassFinderKey key);

    Root getRoot();
}
