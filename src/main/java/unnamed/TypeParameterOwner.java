/*
 * Exposes the reflective generic declaration that owns some type parameters.
 */
package unnamed;

import java.lang.reflect.GenericDeclaration;

public interface TypeParameterOwner {
    GenericDeclaration getGenericDeclaration();
}
