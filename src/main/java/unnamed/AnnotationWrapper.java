/*
 * Pairs a Java Annotation instance with the Kotlin reflection Name passed to AnnotationArgument.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;

import java.lang.annotation.Annotation;

public final class AnnotationWrapper extends AnnotationArgument {
    public final Annotation annotation;

    public AnnotationWrapper(Name name, Annotation annotation) {
        super(name);
        this.annotation = annotation;
    }
}
