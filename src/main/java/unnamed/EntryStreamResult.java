package unnamed;

/** A raw playlist entry classified as a live stream, with the entry it normalises to. */
public final class EntryStreamResult extends StreamResult {
    public final NormalisedEntry entry;

    public EntryStreamResult(NormalisedEntry entry) {
        this.entry = entry;
    }
}
