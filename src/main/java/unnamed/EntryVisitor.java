package unnamed;

/**
 * Hands each streamed entry to {@link SeriesImporter#processEntry} (kind 4), under the given options
 * or, when built without them, under the importer's options at the time the entry comes.
 */
public final class EntryVisitor implements Invokable {
    public final ProviderOptions options;
    public final SeriesImporter importer;
    public final Invokable filter;
    public final ValueHolder3 accepted;
    public final ValueHolder3 rejected;
    public final CatalogSync sync;
    public final byte kind;

    public EntryVisitor(ProviderOptions options, SeriesImporter importer, Invokable filter, ValueHolder3 accepted,
            ValueHolder3 rejected, CatalogSync sync, byte kind) {
        this.options = options;
        this.importer = importer;
        this.filter = filter;
        this.accepted = accepted;
        this.rejected = rejected;
        this.sync = sync;
        this.kind = kind;
    }

    public EntryVisitor(SeriesImporter importer, Invokable filter, ValueHolder3 accepted, ValueHolder3 rejected,
            CatalogSync sync, byte kind) {
        this(null, importer, filter, accepted, rejected, sync, kind);
    }

    @Override
    public Object invoke(Object entry) {
        SeriesImporter.processEntry(importer, filter, rejected, accepted, sync, (RawSeries) entry,
                options != null ? options : importer.options);
        return UnitValue.INSTANCE;
    }
}
