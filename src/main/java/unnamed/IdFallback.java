package unnamed;

import java.util.Objects;

/**
 * The country, display name, match name and category an imported channel falls back to when its
 * first identity is already taken.
 */
public final class IdFallback {
    public final String countryCode;
    public final String name;
    public final String matchName;
    public final Category category;

    public IdFallback(String countryCode, String name, String matchName, Category category) {
        this.countryCode = countryCode;
        this.name = name;
        this.matchName = matchName;
        this.category = category;
    }

    /**
     * A copy with the given name, match name and category; each set bit of mask keeps the original's
     * value instead (2 name, 4 match name, 8 category). The country is always kept.
     */
    public static IdFallback copy(IdFallback original, String name, String matchName, Category category, int mask) {
        return new IdFallback(original.countryCode,
                (mask & 2) != 0 ? original.name : name,
                (mask & 4) != 0 ? original.matchName : matchName,
                (mask & 8) != 0 ? original.category : category);
    }

    /** The same copy as {@link #copy}. */
    public static IdFallback copyWith(IdFallback original, String name, String matchName, Category category, int mask) {
        return copy(original, name, matchName, category, mask);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdFallback)) {
            return false;
        }
        IdFallback that = (IdFallback) other;
        return Objects.equals(countryCode, that.countryCode) && Objects.equals(name, that.name)
                && Objects.equals(matchName, that.matchName) && Objects.equals(category, that.category);
    }

    @Override
    public int hashCode() {
        return Objects.hash(countryCode, name, matchName, category);
    }
}
