/*
 * Immutable summary of one guide load. It holds the loaded files, why loading stopped, counts of
 * channels, programmes, skipped and rejected entries, sources and files, and collections of
 * demoted, unconfirmed, cap-skipped, skipped and rejected items, matched and unmatched keys,
 * notes, and covered, added, updated and removed ids. equals and hashCode cover all 21 fields,
 * while toString prints only a short summary.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class GuideLoadReport {

    /**
     * The constructor stores each collection as passed and the getters return the same instances.
     * Later changes made through any holder therefore show through here and alter equals and
     * hashCode.
     */
    public final ArrayList files;

    /**
     * equals compares stop by reference with ==, and hashCode calls it directly, so it must be
     * non-null.
     */
    public final GuideStopReason stop;
    public final int channelsCovered;
    /**
     * Every collection field must be non-null, because equals and hashCode call methods on each of
     * them.
     */
    public final HashMap channelsByKey;
    public final List demoted;
    public final List unconfirmed;
    public final ArrayList capSkips;
    public final ArrayList skippedEntries;
    public final ArrayList rejectedEntries;
    public final HashSet matchedKeys;
    public final ArrayList notes;
    public final int programmeCount;
    public final int skippedCount;
    public final int rejectedCount;
    public final Set coveredIds;
    /**
     * The added, updated and removed ids are LinkedHashSets, which keep insertion order;
     * coveredIds is typed only as Set.
     */
    public final LinkedHashSet addedIds;
    public final LinkedHashSet updatedIds;
    public final LinkedHashSet removedIds;
    public final int sourceCount;
    public final int fileCount;
    public final HashSet unmatchedKeys;

    /**
     * The parameters follow field order, and so do equals and hashCode.
     */
    public GuideLoadReport(ArrayList files, GuideStopReason stop, int channelsCovered, HashMap channelsByKey, List demoted, List unconfirmed, ArrayList capSkips, ArrayList skippedEntries, ArrayList rejectedEntries, HashSet matchedKeys, ArrayList notes, int programmeCount, int skippedCount, int rejectedCount, Set coveredIds, LinkedHashSet addedIds, LinkedHashSet updatedIds, LinkedHashSet removedIds, int sourceCount, int fileCount, HashSet unmatchedKeys) {
        this.files = files;
        this.stop = stop;
        this.channelsCovered = channelsCovered;
        this.channelsByKey = channelsByKey;
        this.demoted = demoted;
        this.unconfirmed = unconfirmed;
        this.capSkips = capSkips;
        this.skippedEntries = skippedEntries;
        this.rejectedEntries = rejectedEntries;
        this.matchedKeys = matchedKeys;
        this.notes = notes;
        this.programmeCount = programmeCount;
        this.skippedCount = skippedCount;
        this.rejectedCount = rejectedCount;
        this.coveredIds = coveredIds;
        this.addedIds = addedIds;
        this.updatedIds = updatedIds;
        this.removedIds = removedIds;
        this.sourceCount = sourceCount;
        this.fileCount = fileCount;
        this.unmatchedKeys = unmatchedKeys;
    }

    public final Set getAddedIds() {
        return this.addedIds;
    }

    public final List getFiles() {
        return this.files;
    }

    public final int getFileCount() {
        return this.fileCount;
    }

    public final Set getUpdatedIds() {
        return this.updatedIds;
    }

    public final GuideStopReason getStop() {
        return this.stop;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuideLoadReport)) {
            return false;
        }
        GuideLoadReport other = (GuideLoadReport) obj;
        return this.files.equals(other.files) && this.stop == other.stop && this.channelsCovered == other.channelsCovered && this.channelsByKey.equals(other.channelsByKey) && this.demoted.equals(other.demoted) && this.unconfirmed.equals(other.unconfirmed) && this.capSkips.equals(other.capSkips) && this.skippedEntries.equals(other.skippedEntries) && this.rejectedEntries.equals(other.rejectedEntries) && this.matchedKeys.equals(other.matchedKeys) && this.notes.equals(other.notes) && this.programmeCount == other.programmeCount && this.skippedCount == other.skippedCount && this.rejectedCount == other.rejectedCount && this.coveredIds.equals(other.coveredIds) && this.addedIds.equals(other.addedIds) && this.updatedIds.equals(other.updatedIds) && this.removedIds.equals(other.removedIds) && this.sourceCount == other.sourceCount && this.fileCount == other.fileCount && this.unmatchedKeys.equals(other.unmatchedKeys);
    }

    public final Set getCoveredIds() {
        return this.coveredIds;
    }

    @Override
    public final int hashCode() {
        // The hash is a 31-multiplier chain in field order. Swapping two fields in the chain
        // changes the value, even though equality stays the same.
        int filesHash = this.files.hashCode() * 31;
        int h = (this.stop.hashCode() + filesHash) * 31;
        h = HashUtils.hashCombineInt(this.channelsCovered, h, 31);
        h = HashUtils.hashCombineRef(HashUtils.hashCombineRef((this.channelsByKey.hashCode() + h) * 31, 31, this.demoted), 31, this.unconfirmed);
        h = (this.capSkips.hashCode() + h) * 31;
        h = (this.skippedEntries.hashCode() + h) * 31;
        h = (this.rejectedEntries.hashCode() + h) * 31;
        h = (this.matchedKeys.hashCode() + h) * 31;
        h = (this.notes.hashCode() + h) * 31;
        h = HashUtils.hashCombineInt(this.programmeCount, h, 31);
        h = HashUtils.hashCombineInt(this.skippedCount, h, 31);
        h = HashUtils.hashCombineInt(this.rejectedCount, h, 31);
        h = (this.coveredIds.hashCode() + h) * 31;
        h = (this.addedIds.hashCode() + h) * 31;
        h = (this.updatedIds.hashCode() + h) * 31;
        h = (this.removedIds.hashCode() + h) * 31;
        h = HashUtils.hashCombineInt(this.sourceCount, h, 31);
        h = HashUtils.hashCombineInt(this.fileCount, h, 31);
        return this.unmatchedKeys.hashCode() + h;
    }

    @Override
    public final String toString() {
        // toString gives sizes rather than contents for demoted, unconfirmed and capSkips. It
        // leaves out the map, the key sets, the notes and the id sets.
        int size = this.demoted.size();
        int size2 = this.unconfirmed.size();
        int size3 = this.capSkips.size();
        StringBuilder sb = new StringBuilder("GuideLoadReport(files=");
        sb.append(this.files);
        sb.append(", stop=");
        sb.append(this.stop);
        sb.append(", channelsCovered=");
        // The shared helper receives channelsCovered, the demoted size and the two labels; the
        // unconfirmed size is appended right after.
        HashUtils.appendCounts(this.channelsCovered, size, ", demoted=", ", unconfirmed=", sb);
        sb.append(size2);
        sb.append(", capSkips=");
        sb.append(size3);
        sb.append(")");
        return sb.toString();
    }
}
