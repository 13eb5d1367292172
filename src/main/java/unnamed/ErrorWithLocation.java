/*
 * Checked exception holding an error kind and stage, with a path normalised by UrlSanitizer. Its
 * message reads "kind in stage at path".
 */
package unnamed;

public final class ErrorWithLocation extends Exception {

    public final ErrorKind reason;
    public final Stage2 source;
    public final String path;

    public ErrorWithLocation(String path, ErrorKind kind, Stage2 stage) {
        super(kind + " in " + stage + " at " + UrlSanitizer.normalizeHost(path));
        // A null kind or stage throws NullPointerException here, after the message has already
        // been built by string concatenation.
        kind.getClass();
        stage.getClass();
        this.reason = kind;
        this.source = stage;
        this.path = UrlSanitizer.normalizeHost(path);
    }
}
