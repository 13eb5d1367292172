/*
 * Triple of ClassIds linking a Java class to its read-only and mutable Kotlin counterparts, with
 * value equality and hashing over all three.
 */
package unnamed;

public final class PlatformMutabilityMapping {

    public final ClassId javaClass;

    public final ClassId kotlinReadOnly;
    public final ClassId kotlinMutable;

    /**
     * All three must be non-null, because equals and hashCode call methods on each.
     */
    public PlatformMutabilityMapping(ClassId javaClass, ClassId kotlinReadOnly, ClassId kotlinMutable) {
        this.javaClass = javaClass;
        this.kotlinReadOnly = kotlinReadOnly;
        this.kotlinMutable = kotlinMutable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformMutabilityMapping)) {
            return false;
        }
        PlatformMutabilityMapping platformMutabilityMapping = (PlatformMutabilityMapping) obj;
        return this.javaClass.equals(platformMutabilityMapping.javaClass) && this.kotlinReadOnly.equals(platformMutabilityMapping.kotlinReadOnly) && this.kotlinMutable.equals(platformMutabilityMapping.kotlinMutable);
    }

    @Override
    public final int hashCode() {
        // The hash is (javaClass × 31 + kotlinReadOnly) × 31 + kotlinMutable. For example, hashes
        // 1, 2 and 3 give (31 + 2) × 31 + 3 = 1026.
        return this.kotlinMutable.hashCode() + ((this.kotlinReadOnly.hashCode() + (this.javaClass.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PlatformMutabilityMapping(javaClass=" + this.javaClass + ", kotlinReadOnly=" + this.kotlinReadOnly + ", kotlinMutable=" + this.kotlinMutable + ')';
    }
}
