/*
 * Type node that holds a lower and an upper bound, with the lower bound acting as the delegate.
 * Nullability changes go to both bounds, while attribute changes and delegate replacement touch
 * only the lower bound. Every change returns a new instance instead of mutating this one. The
 * methods that take a refiner ignore it and return a copy with the same bounds.
 */
package unnamed;

import java.util.Objects;

public final class FlexibleTypeImpl extends DelegatingWrapper {
   public final SimpleTypeNode lowerBound;
   public final SimpleTypeNode upperBound;

   public FlexibleTypeImpl(SimpleTypeNode lowerBound, SimpleTypeNode upperBound) {
      super();
      this.lowerBound = lowerBound;
      this.upperBound = upperBound;
   }

   @Override
   public final DelegatingWrapper createWrapper(SimpleTypeNode delegate) {
      return new FlexibleTypeImpl(delegate, this.upperBound);
   }

   @Override
   public final FlexibleTypeImpl markNullable(boolean newNullability) {
      return new FlexibleTypeImpl(this.lowerBound.asNullable(newNullability), this.upperBound.asNullable(newNullability));
   }

   @Override
   public final FlexibleTypeImpl getTypeBounds(TypeRefiner kotlinTypeRefiner) {
      // requireNonNull throws NullPointerException if either bound is null, so a copy made here
      // never carries a null bound.
      return new FlexibleTypeImpl(Objects.requireNonNull(this.lowerBound), Objects.requireNonNull(this.upperBound));
   }

   @Override
   public final UnwrappedTypeNode getTypeProjection(TypeRefiner kotlinTypeRefiner) {
      return this.getTypeBounds(kotlinTypeRefiner);
   }

   @Override
   public final UnwrappedTypeNode replaceAttributes(TypeAttributesSet newAttributes) {
      return this.withAttributes(newAttributes);
   }

   @Override
   public final SimpleTypeNode asNullable(boolean newNullability) {
      return this.markNullable(newNullability);
   }

   @Override
   public final SimpleTypeNode withAttributes(TypeAttributesSet newAttributes) {
      // The upper bound passes through unchanged, so after withAttributes the two bounds may carry
      // different attributes.
      return new FlexibleTypeImpl(this.lowerBound.withAttributes(newAttributes), this.upperBound);
   }

   @Override
   public final SimpleTypeNode getDelegate() {
      return this.lowerBound;
   }

   @Override
   public final SimpleTypeNode wrapInDelegate(TypeRefiner kotlinTypeRefiner) {
      return this.getTypeBounds(kotlinTypeRefiner);
   }
}
