/*
 * An immutable set of qualifiers for a Java type: a nullability, a mutability and three flags. The
 * flags mark the type as definitely not null and mark each qualifier as a warning. equals and
 * hashCode cover all five fields, so equal instances hash alike.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

public final class TypeQualifiers {
    /**
     * The default has no nullability and no mutability, and all flags are false.
     */
    public static final TypeQualifiers DEFAULT = new TypeQualifiers(null, false);
    public final NullabilityQualifier nullability;
    public final AccessMode mutability;
    public final boolean definitelyNotNull;
    public final boolean isNullabilityQualifierForWarning;
    public final boolean isMutabilityQualifierForWarning;

    /**
     * Leaves the mutability null and both warning flags false.
     */
    public TypeQualifiers(NullabilityQualifier nullabilityQualifier, boolean z) {
        this(nullabilityQualifier, null, z, false, false);
    }

    public TypeQualifiers(NullabilityQualifier nullabilityQualifier, AccessMode accessMode, boolean z, boolean z2, boolean z3) {
        this.nullability = nullabilityQualifier;
        this.mutability = accessMode;
        this.definitelyNotNull = z;
        this.isNullabilityQualifierForWarning = z2;
        this.isMutabilityQualifierForWarning = z3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TypeQualifiers) {
                TypeQualifiers typeQualifiers = (TypeQualifiers) obj;
                // Nullability and mutability are compared by reference, so two instances are equal
                // only when they hold the same constant objects or both hold null.
                if (this.nullability == typeQualifiers.nullability && this.mutability == typeQualifiers.mutability && this.definitelyNotNull == typeQualifiers.definitelyNotNull && this.isNullabilityQualifierForWarning == typeQualifiers.isNullabilityQualifierForWarning && this.isMutabilityQualifierForWarning == typeQualifiers.isMutabilityQualifierForWarning) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        NullabilityQualifier nullabilityQualifier = this.nullability;
        int hashCode = nullabilityQualifier == null ? 0 : nullabilityQualifier.hashCode();
        AccessMode accessMode = this.mutability;
        // Folds the fields together 31 at a time, with a null qualifier counting as 0; the last
        // flag's Boolean hash is added at the end.
        int mixed = HashCombiner.mix(HashCombiner.mix(((hashCode * 31) + (accessMode != null ? accessMode.hashCode() : 0)) * 31, 31, this.definitelyNotNull), 31, this.isNullabilityQualifierForWarning);
        return Boolean.hashCode(this.isMutabilityQualifierForWarning) + mixed;
    }

    @Override
    public final String toString() {
        // The printed name is JavaTypeQualifiers, not the class name.
        return "JavaTypeQualifiers(nullability=" + this.nullability + ", mutability=" + this.mutability + ", definitelyNotNull=" + this.definitelyNotNull + ", isNullabilityQualifierForWarning=" + this.isNullabilityQualifierForWarning + ", isMutabilityQualifierForWarning=" + this.isMutabilityQualifierForWarning + ")";
    }
}
