package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;

/** An argument of an annotation read by reflection, kept under its parameter name. */
public abstract class AnnotationArgument {
    public final Name name;

    protected AnnotationArgument(Name name) {
        this.name = name;
    }
}
