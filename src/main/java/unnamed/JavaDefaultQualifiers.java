/*
 * Immutable value pairing a nullability qualifier with the collection of types it applies to and
 * three flags. Equality and the hash code use all five fields, and toString prints each of them by
 * name. The short constructor derives the not-null flag from the qualifier and the two preference
 * flags from a bit mask.
 */
package unnamed;

import java.util.Collection;

public final class JavaDefaultQualifiers {
    public final WithMigrationStatus nullabilityQualifier;
    public final Collection qualifierApplicabilityTypes;
    public final boolean definitelyNotNull;
    public final boolean preferQualifierOverBound;
    public final boolean preferQualifierOverSupertype;

    public JavaDefaultQualifiers(WithMigrationStatus nullabilityQualifier, Collection qualifierApplicabilityTypes, boolean definitelyNotNull, boolean preferQualifierOverBound, boolean preferQualifierOverSupertype) {
        // Throws NullPointerException for a null collection; the qualifier is not checked at this
        // point.
        qualifierApplicabilityTypes.getClass();
        this.nullabilityQualifier = nullabilityQualifier;
        this.qualifierApplicabilityTypes = qualifierApplicabilityTypes;
        this.definitelyNotNull = definitelyNotNull;
        this.preferQualifierOverBound = preferQualifierOverBound;
        this.preferQualifierOverSupertype = preferQualifierOverSupertype;
    }

    // Bits 8 and 16 of the mask turn the two preference defaults off
    public JavaDefaultQualifiers(WithMigrationStatus nullabilityQualifier, Collection qualifierApplicabilityTypes, int mask) {
        // definitelyNotNull is true only when the qualifier's nullability is NOT_NULL. Worked
        // masks: 0 keeps both preferences true, 8 clears only preferQualifierOverBound, and 24
        // clears both; other bits have no effect. A null qualifier throws NullPointerException
        // when its field is read.
        this(nullabilityQualifier, qualifierApplicabilityTypes, nullabilityQualifier.qualifier == Nullability.NOT_NULL, (mask & 8) == 0, (mask & 16) == 0);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JavaDefaultQualifiers)) {
            return false;
        }
        JavaDefaultQualifiers javaDefaultQualifiers = (JavaDefaultQualifiers) obj;
        // Compares the same five fields that hashCode mixes, so equal instances give equal hashes.
        return ObjectsUtil.equal(this.nullabilityQualifier, javaDefaultQualifiers.nullabilityQualifier) && ObjectsUtil.equal(this.qualifierApplicabilityTypes, javaDefaultQualifiers.qualifierApplicabilityTypes) && this.definitelyNotNull == javaDefaultQualifiers.definitelyNotNull && this.preferQualifierOverBound == javaDefaultQualifiers.preferQualifierOverBound && this.preferQualifierOverSupertype == javaDefaultQualifiers.preferQualifierOverSupertype;
    }

    public final int hashCode() {
        // Starts from the qualifier hash times 31 plus the collection hash, then folds in the two
        // flags through HashCombiner and adds the last flag's hash.
        return Boolean.hashCode(this.preferQualifierOverSupertype) + HashCombiner.combine(HashCombiner.combine((this.qualifierApplicabilityTypes.hashCode() + (this.nullabilityQualifier.hashCode() * 31)) * 31, 31, this.definitelyNotNull), 31, this.preferQualifierOverBound);
    }

    public final String toString() {
        return "JavaDefaultQualifiers(nullabilityQualifier=" + this.nullabilityQualifier + ", qualifierApplicabilityTypes=" + this.qualifierApplicabilityTypes + ", definitelyNotNull=" + this.definitelyNotNull + ", preferQualifierOverBound=" + this.preferQualifierOverBound + ", preferQualifierOverSupertype=" + this.preferQualifierOverSupertype + ")";
    }
}
