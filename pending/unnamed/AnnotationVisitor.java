package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public interface AnnotationVisitor {
    boolean isAnnotated(AnnotationTarget target);

    /**
     * Appends into the caller's list instead of returning a new one.
     */
    void collectInto(AnnotationTarget target, ArrayList annotations);

    Collection mapAnnotations(AnnotationTarget target, Invokable continuation);
}
