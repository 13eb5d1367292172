/*
 * Holds an ordered list of settings built from varargs. Equality, hashing and text form all come
 * from that list alone.
 */
package unnamed;

import java.util.List;

public final class Settings2 {
    public final List settings;

    public Settings2(Setting... settings) {
        if (settings.length > 0) {
            Setting first = settings[0];
        }
        // The list is built from the varargs array, so calling with no arguments gives an empty
        // list.
        this.settings = ArrayUtil.toList(settings);
    }

    @Override
    public boolean equals(Object object) {
        // Equality and hashCode depend only on the settings list, so they stay consistent.
        return this == object || (object instanceof Settings2 && this.settings.equals(((Settings2) object).settings));
    }

    @Override
    public int hashCode() {
        return this.settings.hashCode();
    }

    @Override
    public String toString() {
        // One setting would print as Settings(settings=[x]).
        return "Settings(settings=" + this.settings + ")";
    }
}
