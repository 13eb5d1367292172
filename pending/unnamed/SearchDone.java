/*
 * Immutable outcome of a search carrying kind, title, destination and nonce, with value equality
 * over all four fields.
 */
package unnamed;

public final class SearchDone {

    public final String destination;
    public final String title;

    public final Outcome kind;

    public final int nonce;

    public SearchDone(final Outcome kind, final String title, final String destination, final int nonce) {
        this.kind = kind;
        this.title = title;
        this.destination = destination;
        this.nonce = nonce;
    }

    @Override
    public final boolean equals(final Object o) {
        // kind is compared by identity and title and destination with equals, so a null title or
        // destination on this side throws NullPointerException.
        return this == o || (o instanceof SearchDone && this.kind == ((SearchDone)o).kind && this.title.equals(((SearchDone)o).title) && this.destination.equals(((SearchDone)o).destination) && this.nonce == ((SearchDone)o).nonce);

    }

    @Override
    public final int hashCode() {
        // The kind hash times 31 is combined with title, then destination, and the nonce (whose
        // Integer hash is the int itself) is added last.
        return Integer.hashCode(this.nonce) + HashUtils.combine(HashUtils.combine(this.kind.hashCode() * 31, 31, this.title), 31, this.destination);
    }

    @Override
    public final String toString() {
        // Produces text like "SearchDone(kind=K, title=t, destination=d, nonce=7)".
        final StringBuilder sb = new StringBuilder("SearchDone(kind=");
        sb.append(this.kind);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", destination=");
        sb.append(this.destination);
        sb.append(", nonce=");
        sb.append(this.nonce);
        sb.append(")");
        return sb.toString();
    }
}
