/*
 * Holds one media-kind classification outcome: the kind, the per-key decisions, label language and
 * share, tokened share and flag, and an optional last-resort string. The constructor derives
 * decisionValues, a plain key-to-value view of the decisions that is filtered by decision type
 * depending on whether lastResort is set. equals, hashCode and toString cover the seven
 * constructor fields and ignore decisionValues, since it follows from decisions and lastResort.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class Result {

    public final MediaKind kind;

    /**
     * Maps keys to Decision objects; it must be non-null, since the constructor iterates it and
     * equals and hashCode call it directly.
     */
    public final HashMap decisions;

    public final String labelLanguage;

    public final Double labelShare;

    public final Double tokenedShare;

    public final boolean tokened;

    public final String lastResort;

    public final LinkedHashMap decisionValues;

    public Result(MediaKind movieKind, HashMap hashMap, String str, Double d, Double d2, boolean z, String str2) {
        this.kind = movieKind;
        this.decisions = hashMap;
        this.labelLanguage = str;
        this.labelShare = d;
        this.tokenedShare = d2;
        this.tokened = z;
        this.lastResort = str2;
        // Without a last resort, TODAY and TIME_ZONE decisions are left out; with one, only TODAY.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (!(((Decision) entry.getValue()).type == DecisionType.TODAY || ((Decision) entry.getValue()).type == DecisionType.TIME_ZONE)) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        // Values follow the HashMap's iteration order of the filtered entries, which the
        // LinkedHashMap keeps; for example decisions {a: TODAY, b: TIME_ZONE, c: other} give {c}
        // here.
        LinkedHashMap values = new LinkedHashMap(MapsHelper.mapCapacity(linkedHashMap.size()));
        for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            values.put(entry2.getKey(), ((Decision) entry2.getValue()).value);
        }
        // With a last resort the map is rebuilt from decisions keeping TIME_ZONE entries, so the
        // same example gives {b, c} and the first pass is discarded.
        if (this.lastResort != null) {
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            for (Map.Entry entry3 : (Set<Map.Entry>) this.decisions.entrySet()) {
                if (((Decision) entry3.getValue()).type != DecisionType.TODAY) {
                    linkedHashMap2.put(entry3.getKey(), entry3.getValue());
                }
            }
            values = new LinkedHashMap(MapsHelper.mapCapacity(linkedHashMap2.size()));
            for (Map.Entry entry4 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                values.put(entry4.getKey(), ((Decision) entry4.getValue()).value);
            }
        }
        this.decisionValues = values;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Result)) {
            return false;
        }
        Result other = (Result) obj;
        // kind is compared by reference and decisions by map equality, which compares the Decision
        // objects themselves rather than only their values.
        if (this.kind == other.kind && this.decisions.equals(other.decisions) && ObjectsUtil.equal(this.labelLanguage, other.labelLanguage) && ObjectsUtil.equal(this.labelShare, other.labelShare) && ObjectsUtil.equal(this.tokenedShare, other.tokenedShare) && this.tokened == other.tokened && ObjectsUtil.equal(this.lastResort, other.lastResort)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is added to a running total that is multiplied by 31 at each step, nulls
        // counting as 0, with the tokened flag folded in through HashCombiner.combine.
        int hashCode = (this.decisions.hashCode() + (this.kind.hashCode() * 31)) * 31;
        String str = this.labelLanguage;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Double d = this.labelShare;
        int hashCode3 = (hashCode2 + (d == null ? 0 : d.hashCode())) * 31;
        Double d2 = this.tokenedShare;
        int combine = HashCombiner.combine((hashCode3 + (d2 == null ? 0 : d2.hashCode())) * 31, 31, this.tokened);
        String str2 = this.lastResort;
        return combine + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return StringHelpers.appendTwoAndGet(new StringBuilder("Result(kind=").append(this.kind).append(", decisions=").append(this.decisions)
                .append(", labelLanguage=").append(this.labelLanguage).append(", labelShare=").append(this.labelShare).append(", tokenedShare=")
                .append(this.tokenedShare).append(", tokened=").append(this.tokened).append(", lastResort="), this.lastResort, ")");
    }
}
