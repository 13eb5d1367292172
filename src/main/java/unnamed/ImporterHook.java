package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the written pages of a {@link SeriesImporter} or a {@link FilmSyncSession}: rows written whole
 * (kind 0) or refreshed (kind 1).
 */
public final class ImporterHook implements Invokable {
    public final Object importer;
    public final byte kind;

    public ImporterHook(Object importer, byte kind) {
        this.importer = importer;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object count) {
        AtomicInteger counter;
        if (importer instanceof FilmSyncSession) {
            FilmSyncSession session = (FilmSyncSession) importer;
            counter = kind == 0 ? session.insertCount : session.updateCount;
        } else {
            SeriesImporter series = (SeriesImporter) importer;
            counter = kind == 0 ? series.addedCount : series.skippedCount;
        }
        counter.addAndGet(((Number) count).intValue());
        return UnitValue.INSTANCE;
    }
}
