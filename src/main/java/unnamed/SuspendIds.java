/*
 * Holds the fully qualified name kotlin.suspend as a shared constant; the class is abstract and
 * cannot be instantiated.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public abstract class SuspendIds {

    public static final FqName suspendClassId = new FqName("kotlin.suspend");

    static {
        new ClassId(KotlinPackages.KOTLIN, Name.identifier("suspend"));
    }
}
