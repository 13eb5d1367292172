package unnamed;

/** What an import session adds to its tracker at the end: the gate events its kind emitted and the table changes it held back. */
public final class PageCounts {
    public final int emitted;
    public final int suppressed;

    public PageCounts(int emitted, int suppressed) {
        this.emitted = emitted;
        this.suppressed = suppressed;
    }
}
