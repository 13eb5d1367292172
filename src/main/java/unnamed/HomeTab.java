/*
 * Immutable value for one home tab: its name, declared channel count, row of channels and four
 * flags. The constructor rejects a count that is negative or smaller than the row's source list,
 * and equals, hashCode and toString cover all seven fields.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ordered channels in a home tab
 */
public final class HomeTab {

    @NotNull
    public final String name;
    public final int count;
    @NotNull
    public final MappedList row;
    public final boolean isAll;
    public final boolean isFavourites;
    public final boolean isAdult;
    public final boolean isLocked;

    public HomeTab(@NotNull String name, int count, @NotNull MappedList row, boolean isAll, boolean isFavourites, boolean isAdult, boolean isLocked) {
        ChannelList2 items = row.source;
        this.name = name;
        this.count = count;
        this.row = row;
        this.isAll = isAll;
        this.isFavourites = isFavourites;
        this.isAdult = isAdult;
        this.isLocked = isLocked;
        // the count may not be negative nor smaller than the row's channels
        if (count < 0 || items.size() > count) {
            Failures.countMismatch(items.size(), count, " channels in a tab of ", name);
            throw null;
        }
    }

    @NotNull
    public String toString() {
        return "HomeTab(name=" + this.name + ", count=" + this.count + ", row=" + this.row + ", isAll=" + this.isAll + ", isFavourites=" + this.isFavourites + ", isAdult=" + this.isAdult + ", isLocked=" + this.isLocked + ")";
    }

    public int hashCode() {
        // Chains fields in declaration order with multiplier 31: name, count, row, then the flags,
        // with isLocked added last, so equal tabs hash alike.
        int base = HashMixer.mixInt(this.count, this.name.hashCode() * 31, 31);
        int flags = BoolHashMixer.mixBoolean(BoolHashMixer.mixBoolean(BoolHashMixer.mixBoolean((this.row.hashCode() + base) * 31, 31, this.isAll), 31, this.isFavourites), 31, this.isAdult);
        return Boolean.hashCode(this.isLocked) + flags;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeTab)) {
            return false;
        }
        HomeTab homeTab = (HomeTab) other;
        // row is compared by value, matching hashCode's use of row.hashCode(), so tabs holding
        // equal but distinct rows are equal.
        return ObjectsUtil.equal(this.name, homeTab.name) && this.count == homeTab.count && ObjectsUtil.equal(this.row, homeTab.row) && this.isAll == homeTab.isAll && this.isFavourites == homeTab.isFavourites && this.isAdult == homeTab.isAdult && this.isLocked == homeTab.isLocked;
    }
}
