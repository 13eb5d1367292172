package unnamed;

/** No programme on now and none starting within a day. */
public final class NoMatch implements SearchHit {
    public static final NoMatch INSTANCE = new NoMatch();

    private NoMatch() {
    }

    @Override
    public String toString() {
        return "NoMatch";
    }
}
