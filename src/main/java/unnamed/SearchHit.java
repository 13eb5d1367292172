package unnamed;

/** What a channel's guide has for a given instant: a programme on now, one later, or nothing. */
public interface SearchHit {
}
