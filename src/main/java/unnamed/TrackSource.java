package unnamed;

/** A source of tracks; the compiled code only extends it. */
public interface TrackSource {
}
