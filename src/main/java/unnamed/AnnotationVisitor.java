/*
 * Queries annotations by qualified name: tests whether one is present, adds the matches to a list,
 * or maps them through a function.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import java.util.ArrayList;
import java.util.Collection;

public interface AnnotationVisitor {
    boolean isAnnotated(FqName target);

    void collectInto(FqName target, ArrayList annotations);

    Collection mapAnnotations(FqName target, Invokable continuation);
}
