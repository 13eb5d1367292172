package unnamed;

/**
 * One channel category as a Home tab shows it: its id and key, its canonical category (null for a user
 * category), its name, how many channels it holds, the time its channels are shown at (null: the tab's
 * own), and the name a user category was given (its label; null for the source's categories).
 */
public final class FetchConfig {
    public final long id;
    public final String key;
    public final AgeRating rating;
    public final String name;
    public final int count;
    public final Long timeOverride;
    public final String label;

    public FetchConfig(long id, String key, AgeRating rating, String name, int count, Long timeOverride, String label) {
        this.id = id;
        this.key = key;
        this.rating = rating;
        this.name = name;
        this.count = count;
        this.timeOverride = timeOverride;
        this.label = label;
    }

    /** Kotlin's default-argument form: bit 64 of defaults leaves label null. */
    public FetchConfig(long id, String key, AgeRating rating, String name, int count, Long timeOverride, int defaults) {
        this(id, key, rating, name, count, timeOverride, null);
    }
}
