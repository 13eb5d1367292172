package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The device's caption and accessibility settings at one moment: its preferred language tags, whether system
 * captions are on, the caption language tag (null while captions are off) and whether audio description is
 * requested.
 */
public final class Snapshot {
    public static final Snapshot DEFAULT = new Snapshot(Collections.emptyList(), false, null, false);

    public final List preferredLanguages;
    public final boolean captionsOn;
    public final String style;
    public final boolean audioDescriptionRequested;

    public Snapshot(List preferredLanguages, boolean captionsOn, String style, boolean audioDescriptionRequested) {
        this.preferredLanguages = preferredLanguages;
        this.captionsOn = captionsOn;
        this.style = style;
        this.audioDescriptionRequested = audioDescriptionRequested;
    }

    /** A copy with the given fields; each bit of mask (1, 2, 4) keeps the source's field in that place instead. */
    public static Snapshot copy(Snapshot source, List preferredLanguages, boolean captionsOn, String style, int mask) {
        return new Snapshot(
                (mask & 1) != 0 ? source.preferredLanguages : preferredLanguages,
                (mask & 2) != 0 ? source.captionsOn : captionsOn,
                (mask & 4) != 0 ? source.style : style,
                source.audioDescriptionRequested);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Snapshot)) {
            return false;
        }
        Snapshot that = (Snapshot) other;
        return preferredLanguages.equals(that.preferredLanguages) && captionsOn == that.captionsOn
                && Objects.equals(style, that.style)
                && audioDescriptionRequested == that.audioDescriptionRequested;
    }

    @Override
    public int hashCode() {
        int result = preferredLanguages.hashCode();
        result = result * 31 + Boolean.hashCode(captionsOn);
        result = result * 31 + (style == null ? 0 : style.hashCode());
        return result * 31 + Boolean.hashCode(audioDescriptionRequested);
    }

    @Override
    public String toString() {
        return "Snapshot(preferredLanguages=" + preferredLanguages + ", captionsOn=" + captionsOn + ", style=" + style
                + ", audioDescriptionRequested=" + audioDescriptionRequested + ')';
    }
}
