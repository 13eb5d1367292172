/*
 * Callback that decides whether two type constructor markers count as equal.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;

public interface EqualityChecker {
    boolean areEqual(TypeConstructorMarker a, TypeConstructorMarker b);
}
