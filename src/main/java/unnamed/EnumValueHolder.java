package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Pairs a Name, passed to AnnotationArgument, with an Enum value.
 */
public final class EnumValueHolder extends AnnotationArgument {
    public final Enum value;

    public EnumValueHolder(final Name name, final Enum value) {
        super(name);
        this.value = value;
    }
}
