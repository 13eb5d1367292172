package unnamed;

/**
 * Two database actions picked by kind: 0 checks that a user_category row exists, and 1 renames a
 * row and returns a change count.
 */
public final class UserCategoryAction implements Invokable {
    public final byte kind;
    public final byte[] sourceFingerprint;
    public final String text;
    public final String countryCode;
    public final long itemId;

    /**
     * Kind 0: text is the section and countryCode is the country.
     */
    public UserCategoryAction(byte[] sourceFingerprint, String text, String countryCode, long itemId) {
        this.kind = (byte) 0;
        this.sourceFingerprint = sourceFingerprint;
        this.text = text;
        this.countryCode = countryCode;
        this.itemId = itemId;
    }

    /**
     * Kind 1: text is the new name, and countryCode carries the section matched in the WHERE
     * clause.
     */
    public UserCategoryAction(String text, byte[] sourceFingerprint, String countryCode, long itemId) {
        this.kind = (byte) 1;
        this.text = text;
        this.sourceFingerprint = sourceFingerprint;
        this.countryCode = countryCode;
        this.itemId = itemId;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    String section = this.text;
                    byte[] fingerprint = this.sourceFingerprint;
                    String country = this.countryCode;
                    long id = this.itemId;
                    Database2 database = (Database2) obj;
                    database.getClass();
                    DbStatement statement = database.prepare("SELECT EXISTS(SELECT 1 FROM user_category WHERE source_fp = ? AND section = ? AND country_code = ? AND id = ?)");
                    try {
                        statement.bindBlob(1, fingerprint);
                        statement.bindString(2, section);
                        statement.bindString(3, country);
                        statement.bindLong(4, id);
                        boolean exists = false;
                        if (statement.moveToNext()) {
                            // EXISTS yields one row of 0 or 1; if no row comes back, the result
                            // stays false.
                            exists = ((int) statement.getLong(0)) != 0;
                        }
                        Object valueOf = Boolean.valueOf(exists);
                        return valueOf;
                    } finally {
                        // The statement is closed on every path, including failed binds.
                        statement.close();
                    }
                }
                default: {
                    String name = this.text;
                    byte[] fingerprint = this.sourceFingerprint;
                    String section = this.countryCode;
                    long id = this.itemId;
                    Database2 database = (Database2) obj;
                    database.getClass();
                    DbStatement statement = database.prepare("UPDATE user_category SET name = ? WHERE source_fp = ? AND section = ? AND id = ?");
                    try {
                        statement.bindString(1, name);
                        statement.bindBlob(2, fingerprint);
                        statement.bindString(3, section);
                        statement.bindLong(4, id);
                        statement.moveToNext();
                        // This is read only after the statement has been stepped, so it reflects
                        // this UPDATE.
                        int changes = ChangeCounter.changes(database);
                        Object valueOf = Integer.valueOf(changes);
                        return valueOf;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, propagates unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
