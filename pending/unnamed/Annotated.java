package unnamed;

import java.util.Collection;

/**
 * Read access to annotations, either by target or all at once.
 */
public interface Annotated {
    AnnotationHolder getAnnotation(AnnotationTarget target);

    Collection getAnnotations();
}
