/*
 * Wraps a reflective WildcardType as a TypeToken with no annotations. simplifyBounds reduces it to
 * a token for its single bound. A lower bound is used ahead of the upper bound, and an upper bound
 * of Object yields null. The chosen bound is sorted into a primitive class, an array, a nested
 * wildcard or any other type, and wrapped in the matching token.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

public final class WildcardTypeWrapper extends TypeToken {
    public final WildcardType wildcardType;

    public WildcardTypeWrapper(WildcardType wildcardType) {
        this.wildcardType = wildcardType;
    }

    @Override
    public Type getJavaType() {
        return this.wildcardType;
    }

    @Override
    public Collection getAnnotations() {
        return EmptyList.INSTANCE;
    }

    public TypeToken simplifyBounds() {
        WildcardType wildcard = this.wildcardType;
        Type[] upperBounds = wildcard.getUpperBounds();
        Type[] lowerBounds = wildcard.getLowerBounds();

        // More than one bound on either side goes to Preconditions2.throwUnsupported. The null
        // return is reached only if that call comes back.
        if (upperBounds.length > 1 || lowerBounds.length > 1) {
            Preconditions2.throwUnsupported(wildcard, "Wildcard types with many bounds are not yet supported: ");
            return null;
        }

        // For ? super T, reflection reports Object as the upper bound, so the lower bound is
        // checked first to keep T.
        if (lowerBounds.length == 1) {
            Object first = ArrayUtil.first(lowerBounds);
            // null check
            first.getClass();
            Type lowerBound = (Type) first;
            boolean isClass = lowerBound instanceof Class;
            if (isClass) {
                Class cls = (Class) lowerBound;
                if (cls.isPrimitive()) {
                    return new PrimitiveTypeWrapper(cls);
                }
            }
            // Both int[] (an array Class) and List<T>[] (a GenericArrayType) go to
            // ArrayTypeWrapper. A primitive such as int was already handled above.
            if (!(lowerBound instanceof GenericArrayType) && (!isClass || !((Class) lowerBound).isArray())) {
                if (lowerBound instanceof WildcardType) {
                    return new WildcardTypeWrapper((WildcardType) lowerBound);
                }
                return new ClassifierTypeWrapper(lowerBound);
            }
            return new ArrayTypeWrapper(lowerBound);
        }

        // With no upper bound, or exactly Object as checked next, there is nothing narrower to
        // wrap, so null is returned.
        if (upperBounds.length != 1) {
            return null;
        }

        Type upperBound = (Type) ArrayUtil.first(upperBounds);
        if (ObjectsUtil.areEqual(upperBound, Object.class)) {
            return null;
        }

        // null check
        upperBound.getClass();
        boolean isClass = upperBound instanceof Class;
        if (isClass) {
            Class cls = (Class) upperBound;
            if (cls.isPrimitive()) {
                return new PrimitiveTypeWrapper(cls);
            }
        }
        if (!(upperBound instanceof GenericArrayType) && (!isClass || !((Class) upperBound).isArray())) {
            if (upperBound instanceof WildcardType) {
                return new WildcardTypeWrapper((WildcardType) upperBound);
            }
            return new ClassifierTypeWrapper(upperBound);
        }
        return new ArrayTypeWrapper(upperBound);
    }
}
