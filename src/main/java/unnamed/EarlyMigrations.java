package unnamed;

/**
 * The four steps before the guide rebuild, from version 6 to 10. Their statements are not part
 * of this code, so each step runs nothing and leaves the schema check to tell what is missing.
 */
public final class EarlyMigrations extends Migration {
    public static final EarlyMigrations FIRST = new EarlyMigrations(6, 7);
    public static final EarlyMigrations SECOND = new EarlyMigrations(7, 8);
    public static final EarlyMigrations THIRD = new EarlyMigrations(8, 9);
    public static final EarlyMigrations FOURTH = new EarlyMigrations(9, 10);

    private EarlyMigrations(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrateConnection(Database2 db) {
    }
}
