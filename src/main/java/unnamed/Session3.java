package unnamed;

import app.norverio.core.data.db.NorverioDatabase;

/**
 * A holder of three values whose meaning its constructor sets (the app's share of the merged
 * FilterContext): the VOD import scope (repository, database, pending carry state), a per-table
 * statement scope (store, table name, "film" or "series"), and a statement cache owned by one
 * writer (primary and secondary filled lazily, tertiary the owner).
 */
public final class Session3 {
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /** The VOD import scope of one VodImportRepository. */
    public Session3(Object repository, NorverioDatabase database, Object pending) {
        database.getClass();
        this.primary = repository;
        this.secondary = database;
        this.tertiary = pending;
    }

    /** A statement scope for one catalogue table; any table other than "film" counts as "series". */
    public Session3(Object store, String tableName) {
        store.getClass();
        this.primary = store;
        this.secondary = tableName;
        this.tertiary = !tableName.equals("film") ? "series" : "film";
    }

    /** A statement cache of [owner]: both statements start empty. */
    public Session3(Object owner) {
        this.tertiary = owner;
    }
}
