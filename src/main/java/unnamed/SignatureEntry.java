package unnamed;

import java.util.Objects;

/**
 * A playlist channel as the guide matcher sees it: its id, its identity key, its name and title,
 * its country code and its channel number (0 when it has none).
 */
public final class SignatureEntry {
    public final String id;
    public final String key;
    public final String name;
    public final String title;
    public final String countryCode;
    public final long number;

    public SignatureEntry(String id, String key, String name, String title, String countryCode, long number) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.title = title;
        this.countryCode = countryCode;
        this.number = number;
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
        return Objects.equals(id, that.id) && Objects.equals(key, that.key) && Objects.equals(name, that.name)
                && Objects.equals(title, that.title) && Objects.equals(countryCode, that.countryCode)
                && number == that.number;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, key, name, title, countryCode, number);
    }

    @Override
    public String toString() {
        return "SignatureEntry(id=" + id + ", key=" + key + ", name=" + name + ", title=" + title
                + ", countryCode=" + countryCode + ", number=" + number + ")";
    }
}
