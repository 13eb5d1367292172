/*
 * Immutable value describing one movies row: its category, country code, count, film loader,
 * lists, lock flag and optional display name. equals, hashCode and toString are based on these
 * values.
 */
package unnamed;

import java.util.List;

public final class MoviesRow {
    public final CategoryTag id;
    public final String countryCode;
    public final int count;
    public final PageLoader4 films;
    public final List lists;
    public final boolean locked;
    public final String displayName;

    public MoviesRow(CategoryTag categoryTag, String string, int n, PageLoader4 pageLoader4, List argList, boolean z, String string2) {
        // Throws NullPointerException on a null country code. displayName may be null, since
        // equals and hashCode both handle it.
        string.getClass();
        this.id = categoryTag;
        this.countryCode = string;
        this.count = n;
        this.films = pageLoader4;
        this.lists = argList;
        this.locked = z;
        this.displayName = string2;
    }

    @Override
    public final boolean equals(Object t) {
        if (this == t) return true;
        if (!(t instanceof MoviesRow)) return false;
        MoviesRow t1 = (MoviesRow) t;
        // films is compared by reference rather than with equals, while id and lists use equals
        // and displayName may be null on either side.
        return this.id.equals(t1.id) && ObjectsUtil.areEqual(this.countryCode, t1.countryCode) && this.count == t1.count && this.films == t1.films && this.lists.equals(t1.lists) && this.locked == t1.locked && ObjectsUtil.areEqual(this.displayName, t1.displayName);
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order that equals checks them, with 31 (0x1F) passed to
        // each helper. A null displayName adds 0 at the end.
        int i = HashUtils.addStringHash(this.id.hashCode() * 0x1F, 0x1F, this.countryCode);
        int i1 = HashUtils.addIntHash(this.count, i, 0x1F);
        int i2 = HashCombiner.addBooleanHash(HashCombiner.addObjectHash((this.films.hashCode() + i1) * 0x1F, 0x1F, this.lists), 0x1F, this.locked);
        String s = this.displayName;
        return i2 + (s == null ? 0 : s.hashCode());
    }

    @Override
    public final String toString() {
        return StringHelpers.appendTwoAndGet(new StringBuilder("MoviesRow(id=").append(this.id).append(", countryCode=").append(this.countryCode).append(", count=").append(this.count).append(", films=").append(this.films).append(", lists=").append(this.lists).append(", isLocked=").append(this.locked).append(", displayName="), this.displayName, ")");
    }
}
