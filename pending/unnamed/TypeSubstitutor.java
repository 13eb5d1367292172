package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Replaces types by looking up their type constructor in a map of constructor to TypeProjection,
 * recursing through flexible bounds and type arguments. substitute returns a projection pairing
 * the new type with the variance it is used at; an empty map returns the input unchanged. Flexible
 * types are split, each bound is substituted, and the pair is rebuilt. A mapped constructor is
 * replaced wholesale with merged nullability, and an unmapped constructor with arguments is
 * rebuilt with each argument substituted under its own variance.
 */
public final class TypeSubstitutor {
   public final Map substitution;
   /**
    * Shared instance with an empty map, for which substitute returns every type as is.
    */
   public static final TypeSubstitutor EMPTY = new TypeSubstitutor(EmptyMaps.EMPTY);

   public TypeSubstitutor(Map substitution) {
      this.substitution = substitution;
   }

   public TypeProjection substitute(ClassMetadata type, Variance howThisTypeIsUsed) {
      type.getClass();
      howThisTypeIsUsed.getClass();
      Map substitution = this.substitution;
      if (substitution.isEmpty()) {
         return new TypeProjection(type, howThisTypeIsUsed);
      }

      boolean isAbstractType = type instanceof AbstractType;
      AbstractType asAbstract = isAbstractType ? (AbstractType) type : null;
      AbstractType lowerBound = asAbstract != null ? asAbstract.getLowerBound() : null;
      AbstractType upperBound = asAbstract != null ? asAbstract.getUpperBound() : null;

      if (lowerBound != null && upperBound != null) {
         // flexible type: substitute both bounds and rebuild it from the results
         TypeProjection lower = this.substitute(lowerBound, howThisTypeIsUsed);
         AbstractType lowerResult = lower.type instanceof AbstractType ? (AbstractType) lower.type : null;
         // If the lower bound itself became flexible, only its lower bound is kept, so flexible
         // types never nest; the upper side below keeps the upper bound.
         if (lowerResult != null) {
            AbstractType innerLower = lowerResult.getLowerBound();
            if (innerLower != null) {
               lower = new TypeProjection(innerLower, lower.variance);
            }
         }

         TypeProjection upper = this.substitute(upperBound, howThisTypeIsUsed);
         AbstractType upperResult = upper.type instanceof AbstractType ? (AbstractType) upper.type : null;
         if (upperResult != null) {
            AbstractType innerUpper = upperResult.getUpperBound();
            if (innerUpper != null) {
               upper = new TypeProjection(innerUpper, upper.variance);
            }
         }

         ClassMetadata upperType = upper.type;
         ClassMetadata lowerType = lower.type;
         // A bound with no type yields a star projection for the whole flexible type; otherwise
         // the lower result's variance is used.
         if (upperType != null && lowerType != null) {
            Variance variance = lower.variance;
            AbstractType flexible;
            if (TypeMode.wrapped) {
               TypeNode lowerNode = ((WrappedType) lowerType).inner;
               lowerNode.getClass();
               SimpleTypeNode lowerSimple = (SimpleTypeNode) lowerNode;
               TypeNode upperNode = ((WrappedType) upperType).inner;
               upperNode.getClass();
               FlexibleTypeNode node = ResultMapper2.createFlexibleNode(lowerSimple, (SimpleTypeNode) upperNode);
               flexible = new WrappedType(node, null);
            } else {
               AbstractType lowerAbstract = (AbstractType) lowerType;
               AbstractType upperAbstract = (AbstractType) upperType;
               // Equal bounds collapse to the single bound rather than a flexible type.
               flexible = lowerAbstract.equals(upperAbstract) ? lowerAbstract : new FlexibleType(lowerAbstract, upperAbstract, false, null);
            }
            return new TypeProjection(flexible, variance);
         }
         return TypeProjection.STAR;
      }

      TypeConstructor constructor = type.getTypeConstructor();
      if (constructor == null) {
         return new TypeProjection(type, howThisTypeIsUsed);
      }

      TypeProjection replacement = (TypeProjection) substitution.get(constructor);
      if (replacement != null) {
         ClassMetadata replacementType = replacement.type;
         Variance replacementVariance = replacement.variance;
         if (replacementType != null && replacementVariance != null) {
            // An invariant replacement keeps the caller's variance; otherwise the replacement's
            // variance wins. Example: used as OUT with an IN replacement is a conflict, while used
            // as INVARIANT with an OUT replacement yields OUT.
            if (replacementVariance != Variance.INVARIANT) {
               if (howThisTypeIsUsed != Variance.INVARIANT && replacementVariance != howThisTypeIsUsed) {
                  // Reports the conflict through Preconditions3.fail; null is returned if that
                  // call comes back.
                  Preconditions3.fail("CONFLICTING_PROJECTION");
                  return null;
               }
               howThisTypeIsUsed = replacementVariance;
            }

            ResolvedType resolved = (ResolvedType) replacementType;
            // Nullable if either the substituted type or its replacement is marked nullable.
            boolean markedNullable = type.isMarkedNullable() || replacementType.isMarkedNullable();
            AbstractType withNullability = ((AbstractType) resolved).withNullability(markedNullable);

            boolean definitelyNotNull = false;
            AbstractType original = isAbstractType ? (AbstractType) type : null;
            // Definitely-not-null is kept from the original, or taken from the replacement only
            // when the original is not marked nullable.
            if (original == null || !original.isDefinitelyNotNull()) {
               AbstractType resolvedAbstract = resolved instanceof AbstractType ? (AbstractType) resolved : null;
               if (resolvedAbstract != null && resolvedAbstract.isDefinitelyNotNull() && !type.isMarkedNullable()) {
                  definitelyNotNull = true;
               }
            } else {
               definitelyNotNull = true;
            }

            AbstractType result = withNullability.withDefinitelyNotNull(definitelyNotNull);
            return new TypeProjection(result, howThisTypeIsUsed);
         }
         // A replacement lacking a type or a variance is returned untouched.
         return replacement;
      }

      if (!type.getArguments().isEmpty()) {
         Iterable arguments = type.getArguments();
         ArrayList substitutedArguments = new ArrayList<>(ComposeUtilKt.sizeOrDefault(arguments, 10));
         for (TypeProjection argument : (Iterable<TypeProjection>) arguments) {
            Variance argumentVariance = argument.variance;
            ClassMetadata argumentType = argument.type;
            // Arguments lacking a type or variance become star projections; the rest are
            // substituted recursively.
            substitutedArguments.add(argumentType != null && argumentVariance != null
                  ? this.substitute(argumentType, argumentVariance)
                  : TypeProjection.STAR);
         }

         boolean isMarkedNullable = type.isMarkedNullable();
         List annotations = type.getAnnotations();
         AbstractType original = isAbstractType ? (AbstractType) type : null;
         // Rebuilt with the same constructor, nullability, annotations and extra data; only the
         // arguments change.
         type = ResultMapper2.createType(constructor, substitutedArguments, isMarkedNullable, annotations,
               original != null ? original.getExtra() : null);
      }
      // Types without arguments whose constructor is unmapped come back unchanged.
      return new TypeProjection(type, howThisTypeIsUsed);
   }
}
