package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The store a {@link VodImportBatch} of one source writes through: its series (kind 2) or film
 * table in {@link CatalogSync#store}. After each written page, {@code written} hears how many rows
 * were written whole and {@code refreshed} how many were refreshed.
 */
public final class CollectorHooks implements VodDataSource {
    public final CatalogSync config;
    public final Invokable written;
    public final long sourceId;
    public final Invokable refreshed;
    public final byte kind;

    public CollectorHooks(CatalogSync config, Invokable written, long sourceId, Invokable refreshed, byte kind) {
        this.config = config;
        this.written = written;
        this.sourceId = sourceId;
        this.refreshed = refreshed;
        this.kind = kind;
    }

    private MediaKind mediaKind() {
        return kind == 2 ? MediaKind.SERIES : MediaKind.FILM;
    }

    @Override
    public Map filterMatches(List keys) {
        return config.store.filterMatches(sourceId, mediaKind(), keys);
    }

    @Override
    public void upsertRows(List rows) {
        if (!rows.isEmpty()) {
            config.store.upsertRows(mediaKind(), rows);
        }
        written.invoke(rows.size());
    }

    @Override
    public void commitRows(List refreshes) {
        if (!refreshes.isEmpty()) {
            config.store.commitRows(sourceId, mediaKind(), refreshes);
        }
        refreshed.invoke(refreshes.size());
    }
}
