package unnamed;

/** A row of WorkManager's Preference table: a key and its long value. */
public final class PreferenceEntity {
    public final String key;
    public final long longValue;

    public PreferenceEntity(String key, long longValue) {
        this.key = key;
        this.longValue = longValue;
    }
}
