package unnamed;

/**
 * Immutable error text for the player overlay: a label, a headline and a line, compared, hashed
 * and printed by all three.
 */
public final class PlayerOverlayError {
    public final String label;
    public final String headline;
    public final String line;

    public PlayerOverlayError(String label, String headline, String line) {
        this.label = label;
        this.headline = headline;
        this.line = line;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerOverlayError)) {
            return false;
        }
        PlayerOverlayError playerOverlayError = (PlayerOverlayError) obj;
        // Calls equals on this object's fields, so each must be non-null; the other object's
        // fields may be null.
        if (!this.label.equals(playerOverlayError.label) || !this.headline.equals(playerOverlayError.headline) || !this.line.equals(playerOverlayError.line)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // label's hash is scaled and combined with headline, and line's hash is added last; label
        // and line must be non-null.
        return this.line.hashCode() + HashUtils.combineString(this.label.hashCode() * 31, 31, this.headline);
    }

    public final String toString() {
        // Output reads PlayerOverlayError(label=…, headline=…, line=…).
        return ComposeUtilKt.finish(ComposeUtilKt.builderOf("PlayerOverlayError(label=", this.label, ", headline=", this.headline, ", line="), this.line, ")");
    }
}
