/*
 * Looks up annotations on an element, either one by qualified name or all of them.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import java.util.Collection;

public interface Annotated {
    AnnotationHolder getAnnotation(FqName target);

    Collection getAnnotations();
}
