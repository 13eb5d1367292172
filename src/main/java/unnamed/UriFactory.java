package unnamed;

/** The text of a saved report split in two: the header lines and the body after the first blank line. */
public final class UriFactory {
    public final String header;
    public final String body;

    public UriFactory(String header, String body) {
        this.header = header;
        this.body = body;
    }

    public final String getHeader() {
        return header;
    }

    public final String getBody() {
        return body;
    }
}
