package unnamed;

import java.util.Objects;

/** One subtitle choice of the players' track panel: the pick it makes, its label, and whether it is on now. */
public final class TrackInfo {
    public final SubtitlePick key;
    public final String label;
    public final boolean selected;

    public TrackInfo(SubtitlePick key, String label, boolean selected) {
        this.key = key;
        this.label = label;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackInfo)) {
            return false;
        }
        TrackInfo info = (TrackInfo) other;
        return Objects.equals(key, info.key) && Objects.equals(label, info.label) && selected == info.selected;
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, label, selected);
    }

    @Override
    public String toString() {
        return "TrackInfo(key=" + key + ", label=" + label + ", selected=" + selected + ")";
    }
}
