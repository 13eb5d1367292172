/*
 * Stamps a cached film detail row's used_at with the given time, matching the row by source id and
 * key, on the connection the caller passes to invoke. The statement is prepared, bound, stepped
 * once and closed each call.
 */
package unnamed;

/** Marks a cached film detail as used now (film_detail.used_at), when the film page reads it (FilmDetailFetch, kind 2). */
public final class CheckedAtUpdate implements Invokable {
    public final long now;
    public final long sourceId;
    public final String key;
    public final byte kind;

    public CheckedAtUpdate(long now, long sourceId, String key, int kind) {
        this.now = now;
        this.sourceId = sourceId;
        this.key = key;
        this.kind = (byte) kind;
    }

    @Override
    public Object invoke(Object connection) {
        // The bind indexes 1 to 3 follow the placeholders' order. The finally block closes the
        // statement even when a bind or step throws.
        Cursor2 statement = ((Database2) connection).prepare("UPDATE film_detail SET used_at = ? WHERE source_id = ? AND `key` = ?");
        try {
            statement.bindLong(1, now);
            statement.bindLong(2, sourceId);
            statement.bindText(3, key);
            statement.step();
        } finally {
            statement.close();
        }
        return UnitValue.INSTANCE;
    }
}
