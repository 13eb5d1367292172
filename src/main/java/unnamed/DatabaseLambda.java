package unnamed;

/**
 * The HTTP client read from its holder, as AppModule's lazy client providers load it: kind 0 for the update check,
 * 1 for the update download, 2 for the revocation feed; each gives the holder's shared client.
 */
public final class DatabaseLambda implements Supplier2 {
    public final DatabaseHandle database;
    public final byte kind;

    public DatabaseLambda(DatabaseHandle database, byte kind) {
        this.database = database;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return database.client();
    }
}
