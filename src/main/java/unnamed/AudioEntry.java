package unnamed;

import java.util.Objects;

/**
 * One audio choice of the players' track panel: the track's language (what a pick remembers; null when the stream
 * names none), its label as the panel shows it, and whether it plays now.
 */
public final class AudioEntry {
    public final String language;
    public final String label;
    public final boolean selected;

    public AudioEntry(String language, String label, boolean selected) {
        this.language = language;
        this.label = label;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioEntry)) {
            return false;
        }
        AudioEntry entry = (AudioEntry) other;
        return Objects.equals(language, entry.language) && Objects.equals(label, entry.label) && selected == entry.selected;
    }

    @Override
    public int hashCode() {
        return Objects.hash(language, label, selected);
    }

    @Override
    public String toString() {
        return "AudioEntry(language=" + language + ", label=" + label + ", selected=" + selected + ")";
    }
}
