/*
 * Builds the FqName constants for the kotlin and kotlin.reflect packages once, when the class
 * loads.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/** The packages of Kotlin's built-in classes. */
public final class KotlinPackages {
    public static final FqName KOTLIN = new FqName("kotlin");
    public static final FqName KOTLIN_REFLECT = new FqName("kotlin.reflect");

    private KotlinPackages() {
    }
}
