/*
 * Holds one shared FqName for java.lang.Class, built once during class initialization.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * Name of java.lang.Class.
 */
public abstract class ClassNames {
    public static final FqName javaClass;

    static {
        javaClass = new FqName("java.lang.Class");
    }
}
