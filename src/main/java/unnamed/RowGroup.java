/*
 * Immutable value holding twelve fields for one row: four string keys, two ints, a nullable genre,
 * origin code and year, two flags and a long key. equals compares every field, using
 * ObjectsUtil.equal for references and == for primitives, and hashCode chains the same twelve
 * fields, so equal groups hash alike.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A row's version, tab and card keys with its own tab, genre, origin,
 * adult/held flags and sort keys.
 */
public final class RowGroup {
    @NotNull
    public final String versionKey;
    @NotNull
    public final String tabKey;
    @NotNull
    public final String cardKey;
    @NotNull
    public final String ownTabKey;
    public final int ownWeak;
    @Nullable
    public final Integer genre;
    public final int genreFrom;
    @Nullable
    public final String originCc;
    public final boolean isAdult;
    public final boolean held;
    @Nullable
    public final Integer enrichYear;
    public final long titleKey;

    /**
     * Stores arguments as given without checks, so the nullable fields may be null.
     */
    public RowGroup(@NotNull String versionKey, @NotNull String tabKey, @NotNull String cardKey, @NotNull String ownTabKey, int ownWeak, @Nullable Integer genre, int genreFrom, @Nullable String originCc, boolean isAdult, boolean held, @Nullable Integer enrichYear, long titleKey) {
        this.versionKey = versionKey;
        this.tabKey = tabKey;
        this.cardKey = cardKey;
        this.ownTabKey = ownTabKey;
        this.ownWeak = ownWeak;
        this.genre = genre;
        this.genreFrom = genreFrom;
        this.originCc = originCc;
        this.isAdult = isAdult;
        this.held = held;
        this.enrichYear = enrichYear;
        this.titleKey = titleKey;
    }

    @NotNull
    public String toString() {
        return "RowGroup(versionKey=" + this.versionKey + ", tabKey=" + this.tabKey + ", cardKey=" + this.cardKey + ", ownTabKey=" + this.ownTabKey + ", ownWeak=" + this.ownWeak + ", genre=" + this.genre + ", genreFrom=" + this.genreFrom + ", originCc=" + this.originCc + ", isAdult=" + this.isAdult + ", held=" + this.held + ", enrichYear=" + this.enrichYear + ", titleKey=" + this.titleKey + ")";
    }

    public int hashCode() {
        // Starts from versionKey and chains tabKey, cardKey, ownTabKey and ownWeak with multiplier
        // 31.
        int base = HashMixer.mixInt(this.ownWeak, HashMixer.mixString(HashMixer.mixString(HashMixer.mixString(this.versionKey.hashCode() * 31, 31, this.tabKey), 31, this.cardKey), 31, this.ownTabKey), 31);
        Integer genreValue = this.genre;
        // A null genre adds 0 before genreFrom is mixed in; e.g. genre 7 adds Integer.hashCode(7),
        // which is 7.
        int withGenreFrom = HashMixer.mixInt(this.genreFrom, (base + (genreValue == null ? 0 : genreValue.hashCode())) * 31, 31);
        String cc = this.originCc;
        // A null originCc also adds 0; the two flags are mixed in next.
        int flags = BoolHashMixer.mixBoolean(BoolHashMixer.mixBoolean((withGenreFrom + (cc == null ? 0 : cc.hashCode())) * 31, 31, this.isAdult), 31, this.held);
        Integer yearValue = this.enrichYear;
        // A null enrichYear adds 0; titleKey's Long.hashCode, the XOR of its two 32-bit halves, is
        // added last without a multiplier.
        return Long.hashCode(this.titleKey) + ((flags + (yearValue != null ? yearValue.hashCode() : 0)) * 31);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RowGroup)) {
            return false;
        }
        RowGroup rowGroup = (RowGroup) other;
        // Checks run in declaration order and stop at the first mismatch.
        return ObjectsUtil.equal(this.versionKey, rowGroup.versionKey) && ObjectsUtil.equal(this.tabKey, rowGroup.tabKey) && ObjectsUtil.equal(this.cardKey, rowGroup.cardKey) && ObjectsUtil.equal(this.ownTabKey, rowGroup.ownTabKey) && this.ownWeak == rowGroup.ownWeak && ObjectsUtil.equal(this.genre, rowGroup.genre) && this.genreFrom == rowGroup.genreFrom && ObjectsUtil.equal(this.originCc, rowGroup.originCc) && this.isAdult == rowGroup.isAdult && this.held == rowGroup.held && ObjectsUtil.equal(this.enrichYear, rowGroup.enrichYear) && this.titleKey == rowGroup.titleKey;
    }
}
