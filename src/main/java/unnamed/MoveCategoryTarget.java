/*
 * Value object with a country code, a name, an optional AgeRating, a current flag and a display
 * name. Equality and hashing cover all five fields.
 */
package unnamed;

public final class MoveCategoryTarget {
    /**
     * countryCode has no getter here; callers read the public field.
     */
    public final String countryCode;
    public final String name;
    public final AgeRating canonical;
    public final boolean current;
    public final String displayName;

    public MoveCategoryTarget(String str, String str2, AgeRating ageRating, boolean z, String str3) {
        // countryCode, name and displayName go through requireNonNull; canonical is not checked
        // and may be null.
        CaseUtils.requireNonNull(str, str2, str3);
        this.countryCode = str;
        this.name = str2;
        this.canonical = ageRating;
        this.current = z;
        this.displayName = str3;
    }

    public final AgeRating getCanonical() {
        return this.canonical;
    }

    public final boolean getCurrent() {
        return this.current;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoveCategoryTarget)) {
            return false;
        }
        MoveCategoryTarget moveCategoryTarget = (MoveCategoryTarget) obj;
        if (!Equality.areEqual(this.countryCode, moveCategoryTarget.countryCode)) {
            return false;
        }
        if (!Equality.areEqual(this.name, moveCategoryTarget.name)) {
            return false;
        }
        // canonical is compared by reference, not with Equality.areEqual.
        if (this.canonical != moveCategoryTarget.canonical) {
            return false;
        }
        if (this.current != moveCategoryTarget.current) {
            return false;
        }
        if (!Equality.areEqual(this.displayName, moveCategoryTarget.displayName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on countryCode directly, relying on the constructor's check. A null
        // canonical counts as 0, and displayName is added last without a further multiply.
        int d = CaseUtils.mixString(this.countryCode.hashCode() * 31, 31, this.name);
        AgeRating ageRating = this.canonical;
        return this.displayName.hashCode() + HashKt.mixBoolean((d + (ageRating == null ? 0 : ageRating.hashCode())) * 31, 31, this.current);
    }

    @Override
    public final String toString() {
        // Prints every field, with canonical shown through its own toString or as null.
        StringBuilder builder = ComposeUtilKt.builderOf("MoveCategoryTarget(countryCode=", this.countryCode, ", name=", this.name, ", canonical=");
        builder.append(this.canonical);
        builder.append(", current=");
        builder.append(this.current);
        builder.append(", displayName=");
        return ComposeUtilKt.finish(builder, this.displayName, ")");
    }
}
