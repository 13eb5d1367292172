package unnamed;

/** Counts a {@link SeriesImporter}'s written pages: rows written whole (kind 0) or refreshed (kind 1). */
public final class ImporterHook implements Invokable {
    public final SeriesImporter importer;
    public final byte kind;

    public ImporterHook(SeriesImporter importer, byte kind) {
        this.importer = importer;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object count) {
        (kind == 0 ? importer.addedCount : importer.skippedCount).addAndGet(((Number) count).intValue());
        return UnitValue.INSTANCE;
    }
}
