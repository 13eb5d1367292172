/*
 * Value key built from a config, a label and a group; equals and hashCode read the same three
 * fields, so instances can serve as keys in hash maps and sets.
 */
package unnamed;

import java.util.Objects;

public final class ScopedKey {
    public final c43 config;
    public final String label;
    public final String group;

    /**
     * config must be non-null because config.a() is called on it; label and group may be null,
     * since Objects.equals and Objects.hash accept null.
     */
    public ScopedKey(c43 config, String label, String group) {
        // Keep a copy of the config with two builder fields cleared.
        b43 builder = config.a();
        builder.a = null;
        builder.l = null;
        this.config = new c43(builder);
        this.label = label;
        this.group = group;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScopedKey)) return false;
        ScopedKey k = (ScopedKey) o;
        return this.config.equals(k.config) && Objects.equals(this.label, k.label) && Objects.equals(this.group, k.group);
    }

    public final int hashCode() {
        return Objects.hash(config, label, group);
    }
}
