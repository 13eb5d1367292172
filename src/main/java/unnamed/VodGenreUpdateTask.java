/*
 * Given a database, runs one UPDATE on vod_enrich and returns how many rows it changed. It sets
 * state to 1 and stores genreId as the genre for rows in state 3 that match sourceId, kind and
 * genreTextId.
 */
package unnamed;

public final class VodGenreUpdateTask implements Invokable {
    public final int genreId;
    public final long sourceId;
    public final String kind;
    public final long genreTextId;

    public VodGenreUpdateTask(int genreId, long sourceId, long genreTextId, String kind) {
        this.genreId = genreId;
        this.sourceId = sourceId;
        this.kind = kind;
        this.genreTextId = genreTextId;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int genreId = this.genreId;
            long sourceId = this.sourceId;
            String kind = this.kind;
            long genreTextId = this.genreTextId;
            Database2 database = (Database2) obj;
            database.getClass();
            DbStatement statement = database.prepare("UPDATE vod_enrich SET state = 1, genre = ? WHERE source_id = ? AND kind = ? AND state = 3 AND genre_text_id = ?");
            long genre = genreId;
            int changed;
            try {
                // Bind order follows the placeholders: 1 genre, 2 source_id, 3 kind, 4
                // genre_text_id.
                statement.bindLong(1, genre);
                statement.bindLong(2, sourceId);
                statement.bindText(3, kind);
                statement.bindLong(4, genreTextId);
                statement.step();
                // Read after step and before close, so the count reflects this statement.
                changed = ChangeCounter.changes(database);
            } finally {
                // The statement is closed even when binding or stepping throws.
                statement.close();
            }
            return changed;
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
