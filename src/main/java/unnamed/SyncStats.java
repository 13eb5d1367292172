package unnamed;

/**
 * Counters of one catalogue pass: visible items with a positive time value, and titles that came
 * from the offline index or the offline title list.
 */
public final class SyncStats {
    public int recentCount;
    public int offlineIndexCount;
    public int offlineTitleCount;
}
