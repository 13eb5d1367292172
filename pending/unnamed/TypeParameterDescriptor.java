/*
 * Describes a type parameter: its original, position, variance, default type, upper bounds, and
 * whether it is reified or captured from an outer declaration.
 */
package unnamed;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;

public interface TypeParameterDescriptor extends y31, wk9 {
   TypeParameterDescriptor getOriginal();

   int getIndex();

   boolean isReified();

   boolean isCapturedFromOuterDeclaration();

   mt9 getVariance();

   h95 getDefaultType();

   List getUpperBounds();

   @Override
   TypeConstructorMarker l();
}
