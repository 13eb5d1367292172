/*
 * Maps a type to a projection by handing its constructor to the abstract substitute method, which
 * subclasses implement.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public abstract class ProjectionSubstitution extends TypeSubstitutionBase {
    public static final StatusFactory FLAGS = new StatusFactory((byte) 26);

    @Override
    public final TypeProjection2 get(TypeRef type) {
        // Only the constructor is passed on, so any arguments of the type play no part in the
        // result.
        return substitute(type.getConstructor());
    }

    public abstract TypeProjection2 substitute(TypeConstructor typeConstructor);
}
