package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;

/** Special names of Kotlin's name model. */
public final class NameConstants {
    /** The name of the root package. */
    public static final Name ROOT_NAME = Name.special("<root>");

    private NameConstants() {
    }
}
