/*
 * Holds the source a channel last played from as an immutable value; equality and hash both rest
 * on the id, format and engine.
 */
package unnamed;

import java.util.Objects;

/** The source a channel last played from: a stream version's id, its format, and the engine. */
public final class Source2 {
    public final long id;
    public final String format;
    public final EngineType engine;

    public Source2(long id, String format, EngineType engine) {
        this.id = id;
        this.format = format;
        this.engine = engine;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Source2)) {
            return false;
        }
        Source2 that = (Source2) other;
        // Format is compared null-safely, and engine is an enum, so comparing by identity is
        // enough.
        return id == that.id && Objects.equals(format, that.format) && engine == that.engine;
    }

    @Override
    public int hashCode() {
        // Folds the same three fields that equals checks, with the factor 31, so equal sources get
        // equal hashes.
        return (Long.hashCode(id) * 31 + Objects.hashCode(format)) * 31 + engine.hashCode();
    }

    @Override
    public String toString() {
        return "Source(id=" + id + ", format=" + format + ", engine=" + engine + ")";
    }
}
