/*
 * Immutable snapshot of user configuration: six required lists, two optional lists, an optional
 * offset and an optional language string. equals and hashCode cover all ten fields and treat the
 * four optional ones as nullable, while toString reports a version number and list sizes rather
 * than contents.
 */
package unnamed;

import java.util.List;

public final class ConfigBackup {
    /**
     * The six lists from pins to trackPicks are dereferenced in equals, hashCode and toString
     * without null checks, so they must be non-null.
     */
    public final List pins;
    public final List blocks;
    public final List hidden;
    public final List vodHidden;
    public final List moves;
    public final List trackPicks;
    /**
     * vodMoves, vodTrackPicks, epgOffsetMinutes and appLanguage may be null; hashCode and toString
     * test for null, and equals compares them through ObjectsUtil.areEqual.
     */
    public final List vodMoves;
    public final List vodTrackPicks;
    public final Integer epgOffsetMinutes;
    public final String appLanguage;

    public ConfigBackup(List list, List list2, List list3, List list4, List list5, List list6, List list7, List list8, Integer num, String str) {
        this.pins = list;
        this.blocks = list2;
        this.hidden = list3;
        this.vodHidden = list4;
        this.moves = list5;
        this.trackPicks = list6;
        this.vodMoves = list7;
        this.vodTrackPicks = list8;
        this.epgOffsetMinutes = num;
        this.appLanguage = str;
    }

    public final String getAppLanguage() {
        return this.appLanguage;
    }

    public final List getBlocks() {
        return this.blocks;
    }

    public final Integer getEpgOffsetMinutes() {
        return this.epgOffsetMinutes;
    }

    public final List getHidden() {
        return this.hidden;
    }

    public final List getMoves() {
        return this.moves;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ConfigBackup) {
            ConfigBackup configBackup = (ConfigBackup) obj;
            // Required lists use List.equals directly, so element order matters and a null field
            // on this side would throw; the optional fields go through ObjectsUtil.areEqual.
            if (!this.pins.equals(configBackup.pins) || !this.blocks.equals(configBackup.blocks) || !this.hidden.equals(configBackup.hidden) || !this.vodHidden.equals(configBackup.vodHidden) || !this.moves.equals(configBackup.moves) || !this.trackPicks.equals(configBackup.trackPicks) || !ObjectsUtil.areEqual(this.vodMoves, configBackup.vodMoves) || !ObjectsUtil.areEqual(this.vodTrackPicks, configBackup.vodTrackPicks) || !ObjectsUtil.areEqual(this.epgOffsetMinutes, configBackup.epgOffsetMinutes) || !ObjectsUtil.areEqual(this.appLanguage, configBackup.appLanguage)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final List getPins() {
        return this.pins;
    }

    public final List getTrackPicks() {
        return this.trackPicks;
    }

    public final List getVodHidden() {
        return this.vodHidden;
    }

    @Override
    public final int hashCode() {
        // Starts from pins.hashCode() times 31 and folds in each remaining required list with
        // multiplier 31 through HashCombiner.combine, then adds each optional field the same way,
        // counting null as 0.
        int a = HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(this.pins.hashCode() * 31, 31, this.blocks), 31, this.hidden), 31, this.vodHidden), 31, this.moves), 31, this.trackPicks);
        List list = this.vodMoves;
        int hashCode = (a + (list == null ? 0 : list.hashCode())) * 31;
        List list2 = this.vodTrackPicks;
        int hashCode2 = (hashCode + (list2 == null ? 0 : list2.hashCode())) * 31;
        Integer num = this.epgOffsetMinutes;
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        String str = this.appLanguage;
        return hashCode3 + (str != null ? str.hashCode() : 0);
    }

    public final List getVodMoves() {
        return this.vodMoves;
    }

    public final List getVodTrackPicks() {
        return this.vodTrackPicks;
    }

    @Override
    public final String toString() {
        List list = this.vodMoves;
        List list2 = this.vodTrackPicks;
        // Backup format version, derived from which optional lists are present.
        int i = 1;
        // vodTrackPicks wins: a non-empty vodTrackPicks gives 3 even when vodMoves is empty, a
        // non-empty vodMoves alone gives 2, and both null or empty give 1.
        if (list2 != null && !list2.isEmpty()) {
            i = 3;
        } else if (list != null && !list.isEmpty()) {
            i = 2;
        }
        int size = this.pins.size();
        int size2 = this.blocks.size();
        int size3 = this.hidden.size();
        int size4 = this.vodHidden.size();
        int size5 = this.moves.size();
        int size6 = this.trackPicks.size();
        // Absent optional lists print as size 0, so a null list and an empty one look the same
        // here.
        int size7 = list != null ? list.size() : 0;
        int size8 = list2 != null ? list2.size() : 0;
        // Only counts are printed, e.g. two pins and no optional lists start the text as
        // ConfigBackup(v=1, pins=2, blocks=.
        StringBuilder builder = HashUtils.startWithInts("ConfigBackup(v=", i, ", pins=", size, ", blocks=");
        HashUtils.appendPair(size2, size3, ", hidden=", ", vodHidden=", builder);
        HashUtils.appendPair(size4, size5, ", moves=", ", trackPicks=", builder);
        HashUtils.appendPair(size6, size7, ", vodMoves=", ", vodTrackPicks=", builder);
        return BuilderUtils.appendAndFinish(builder.append(size8).append(", epgOffsetMinutes=").append(this.epgOffsetMinutes).append(", appLanguage="), this.appLanguage, ")");
    }
}
