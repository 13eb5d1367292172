package unnamed;

/**
 * Trims the film-detail cache to the {@code keep} most recently used rows (kind 2, the kind
 * FilmQueryRepository.retryUntilReady runs after writing a detail). Returns Unit.
 */
public final class DurationTask implements Invokable {
    public final int keep;
    public final byte kind;

    public DurationTask(int keep, byte kind) {
        this.keep = keep;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        Cursor2 statement = ((Database2) connection).prepare("DELETE FROM film_detail WHERE rowid NOT IN (SELECT rowid FROM film_detail ORDER BY used_at DESC LIMIT ?)");
        try {
            statement.bindLong(1, keep);
            statement.moveToNext();
            return UnitValue.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
