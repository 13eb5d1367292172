/*
 * Key that compares and hashes by a Kotlin class reference, so two keys for the same class are
 * interchangeable in maps.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ClassKey {
    public final KClass kClass;

    public ClassKey(KClass kClass) {
        // A null class is rejected here with NullPointerException, so equals and hashCode never
        // see null.
        kClass.getClass();
        this.kClass = kClass;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof ClassKey) && Intrinsics.areEqual(this.kClass, ((ClassKey) obj).kClass);
    }

    public final int hashCode() {
        return this.kClass.hashCode();
    }

    /**
     * Prints the name of the class JvmClassMappingKt.getJavaClass returns, not kClass's own toString.
     */
    public final String toString() {
        return JvmClassMappingKt.getJavaClass(this.kClass).getName();
    }
}
