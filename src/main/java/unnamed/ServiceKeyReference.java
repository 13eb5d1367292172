/*
 * An annotation argument that pairs its name with a module class.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;

public final class ServiceKeyReference extends AnnotationArgument {
    public final Class moduleClass;

    public ServiceKeyReference(Name name, Class moduleClass) {
        super(name);
        this.moduleClass = moduleClass;
    }
}
