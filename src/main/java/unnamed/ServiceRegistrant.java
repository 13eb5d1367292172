/*
 * Each instance reports the same static ClassKey, built from its own Kotlin class, through b;
 * provider is a public mutable field.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class ServiceRegistrant implements ClassKeyedElement {
    public static final ClassKey KEY = new ClassKey(Reflection.getOrCreateKotlinClass(ServiceRegistrant.class));
    public bl4 provider;

    @Override
    public final ClassKey b() {
        return KEY;
    }
}
