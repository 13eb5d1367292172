package unnamed;

/**
 * The diff step of {@link VodImportBatch#addDiff} for one normalised row: its key is marked seen
 * (the caller skips a key it already booked, as SeriesImporter does before normalising); a stored
 * row whose own columns are unchanged only gets a refresh; any other row is queued to be written.
 */
public final class BatchAction implements Supplier2 {
    public final VodImportBatch batch;
    public final MediaTrack row;
    public final boolean isRematch;
    public final byte kind;

    public BatchAction(VodImportBatch batch, MediaTrack row, boolean isRematch, byte kind) {
        this.batch = batch;
        this.row = row;
        this.isRematch = isRematch;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        VodImportBatch batch = this.batch;
        String key = row.getKey();
        batch.seenKeys.add(key);
        ExistingRow existing = (ExistingRow) batch.existingRows.get(key);
        if (existing != null && existing.rowId == row.getRowId()) {
            batch.pendingChanges.add(new ChangedEntry(row, isRematch, VodImportBatch.buildRefresh(row, row.getFingerprint(), existing)));
        } else {
            batch.queueRow(row);
        }
        return UnitValue.INSTANCE;
    }
}
