package unnamed;

/**
 * Hands each streamed entry to {@link SeriesImporter#processEntry} (kind 4) or, for the film session,
 * {@link FilmSyncSession#processItem} (kind 5), under the given options or, when built without them,
 * under the importer's options at the time the entry comes.
 */
public final class EntryVisitor implements Invokable {
    public final ProviderOptions options;
    public final Object importer;
    public final Invokable filter;
    public final ValueHolder3 accepted;
    public final ValueHolder3 rejected;
    public final CatalogSync sync;
    public final byte kind;

    public EntryVisitor(ProviderOptions options, Object importer, Invokable filter, ValueHolder3 accepted,
            ValueHolder3 rejected, CatalogSync sync, byte kind) {
        this.options = options;
        this.importer = importer;
        this.filter = filter;
        this.accepted = accepted;
        this.rejected = rejected;
        this.sync = sync;
        this.kind = kind;
    }

    public EntryVisitor(Object importer, Invokable filter, ValueHolder3 accepted, ValueHolder3 rejected,
            CatalogSync sync, byte kind) {
        this(null, importer, filter, accepted, rejected, sync, kind);
    }

    @Override
    public Object invoke(Object entry) {
        if (kind == 5) {
            FilmSyncSession session = (FilmSyncSession) importer;
            FilmSyncSession.processItem(session, filter, rejected, accepted, sync, (RawFilm) entry,
                    options != null ? options : session.options);
            return UnitValue.INSTANCE;
        }
        SeriesImporter series = (SeriesImporter) importer;
        SeriesImporter.processEntry(series, filter, rejected, accepted, sync, (RawSeries) entry,
                options != null ? options : series.options);
        return UnitValue.INSTANCE;
    }
}
