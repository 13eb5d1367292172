package unnamed;

import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;

/** A type constructor, as Kotlin's type system marks it ({@link TypeConstructorMarker}). */
public interface ck9 extends TypeConstructorMarker {
}
