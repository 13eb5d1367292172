package unnamed;

/** An empty link or server field. */
public final class EmptyUrl implements UrlResult {
    public static final EmptyUrl INSTANCE = new EmptyUrl();

    private EmptyUrl() {
    }

    @Override
    public String toString() {
        return "EmptyUrl";
    }
}
