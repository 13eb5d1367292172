package unnamed;

/** What the import knows of one stored row before it runs: its row hash, raw hash and provider order. */
public final class ExistingRow {
    public final long rowId;
    /** The stored raw_hash, null for a row written before it was kept. */
    public final Long fingerprint;
    public final long version;

    public ExistingRow(long rowId, Long fingerprint, long version) {
        this.rowId = rowId;
        this.fingerprint = fingerprint;
        this.version = version;
    }
}
