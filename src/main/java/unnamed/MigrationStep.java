package unnamed;

import androidx.sqlite.SQLite;
import java.util.List;

/**
 * One version step of the app's database. The kind picks the statements: 10 runs
 * MIGRATION_11_12_STATEMENTS and 14 to 18 the lists for 15-16 through 19-20. Kinds 11, 12 and 13
 * (12-13, 13-14, 14-15) have no statement list, so they run nothing.
 */
public final class MigrationStep extends Migration {
    public final byte kind;

    public MigrationStep(int startVersion, int endVersion, byte kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrateConnection(Database2 db) {
        List statements;
        switch (kind) {
            case 10:
                statements = DatabaseMigrations.MIGRATION_11_12_STATEMENTS;
                break;
            case 14:
                statements = DatabaseMigrations.MIGRATION_15_16_STATEMENTS;
                break;
            case 15:
                statements = DatabaseMigrations.MIGRATION_16_17_STATEMENTS;
                break;
            case 16:
                statements = DatabaseMigrations.MIGRATION_17_18_STATEMENTS;
                break;
            case 17:
                statements = DatabaseMigrations.MIGRATION_18_19_STATEMENTS;
                break;
            case 18:
                statements = DatabaseMigrations.MIGRATION_19_20_STATEMENTS;
                break;
            default:
                return;
        }
        for (Object sql : statements) {
            SQLite.execSQL(db, (String) sql);
        }
    }
}
