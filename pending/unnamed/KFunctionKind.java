/*
 * Defines the KFunction kind under KotlinPackages.KOTLIN_REFLECT, passing the FUNCTION class-kind
 * code to the AbstractKind constructor.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class KFunctionKind extends AbstractKind {

    public static final KFunctionKind KFUNCTION = new KFunctionKind(
           KotlinPackages.KOTLIN_REFLECT,
           "KFunction",
           ClassKindCodes.FUNCTION.code);

    public KFunctionKind(FqName fqName, String simpleName, int classKindFlags) {
        super(fqName, simpleName, classKindFlags);
    }
}
