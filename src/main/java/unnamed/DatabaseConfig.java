package unnamed;

import androidx.sqlite.SQLite;
import java.util.List;

/**
 * The step from version 10 to 11 that rebuilds the guide tables from GuideSchema: rename each
 * table to its `_old` copy, drop the old indexes, add the new source columns, create the tables
 * and indexes, then drop the `_old` copies.
 */
public final class DatabaseConfig extends Migration {
    public DatabaseConfig() {
        super(10, 11);
    }

    @Override
    public void migrateConnection(Database2 db) {
        List[] steps = {
            GuideSchema.renameTableSql,
            GuideSchema.dropIndexSql,
            GuideSchema.addColumnSql,
            GuideSchema.createTableSql,
            GuideSchema.createIndexSql,
            GuideSchema.dropTableSql
        };
        for (List step : steps) {
            for (Object sql : step) {
                SQLite.execSQL(db, (String) sql);
            }
        }
    }
}
