package unnamed;

import java.util.Objects;

/**
 * A playlist channel as the guide matcher sees it: its identity key (the key guide rows are
 * written under), its name and title, its country code, its channel number (0 when it has none)
 * and the shift in milliseconds its guide times get.
 */
public final class SignatureEntry {
    public final String key;
    public final String name;
    public final String title;
    public final String countryCode;
    public final long number;
    public final long timestampMillis;

    public SignatureEntry(String key, String name, String title, String countryCode, long number, long timestampMillis) {
        this.key = key;
        this.name = name;
        this.title = title;
        this.countryCode = countryCode;
        this.number = number;
        this.timestampMillis = timestampMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignatureEntry)) {
            return false;
        }
        SignatureEntry that = (SignatureEntry) other;
        return Objects.equals(key, that.key) && Objects.equals(name, that.name) && Objects.equals(title, that.title)
                && Objects.equals(countryCode, that.countryCode) && number == that.number
                && timestampMillis == that.timestampMillis;
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, name, title, countryCode, number, timestampMillis);
    }

    @Override
    public String toString() {
        return "SignatureEntry(key=" + key + ", name=" + name + ", title=" + title + ", countryCode=" + countryCode
                + ", number=" + number + ", timestampMillis=" + timestampMillis + ")";
    }
}
