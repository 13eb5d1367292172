package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Kotlin's reflection factory ({@link Reflection}): {@code hi7.a.b(type)} is the Kotlin class of type. */
public final class hi7 {
    public static final hi7 a = new hi7();

    private hi7() {
    }

    public KClass b(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
