package unnamed;

import java.util.List;
import java.util.Set;

/**
 * What one finished catalogue pass hands to VodImportRepository.importSource: the source and kind,
 * the category items, and the key sets of the rows the pass touched. Callers read the same values
 * under several names (sourceId/id/value, kind/mediaKind/section, items/entries,
 * excludedKeys/deletedKeys).
 */
public final class FinishParams {
    public final long sourceId;
    public final long id;
    public final long value;
    public final MediaKind kind;
    public final MediaKind mediaKind;
    public final MediaKind section;
    public final List items;
    public final List entries;
    /** Keys whose cards are refreshed whatever else changed (the recent items). */
    public final Set cardKeys;
    /** Keys of rows added or changed in this pass. */
    public final Set addedKeys;
    /** Keys of rows that this pass no longer saw. */
    public final Set excludedKeys;
    public final Set deletedKeys;
    /** Title ids to refresh; ignored on a full reload. */
    public final long[] titleIds;
    public final boolean fullReload;
    /** The last recent-item id, or null. */
    public final Long version;
    public final Set deletedEpisodes;

    public FinishParams(long sourceId, MediaKind kind, List items, Set cardKeys, Set addedKeys, Set excludedKeys,
            long[] titleIds, boolean fullReload, Long version, Set deletedEpisodes) {
        this.sourceId = sourceId;
        this.id = sourceId;
        this.value = sourceId;
        this.kind = kind;
        this.mediaKind = kind;
        this.section = kind;
        this.items = items;
        this.entries = items;
        this.cardKeys = cardKeys;
        this.addedKeys = addedKeys;
        this.excludedKeys = excludedKeys;
        this.deletedKeys = excludedKeys;
        this.titleIds = titleIds;
        this.fullReload = fullReload;
        this.version = version;
        this.deletedEpisodes = deletedEpisodes;
    }
}
