package unnamed;

/** A self-update download whose body held no bytes: nothing to verify or install. */
public final class EmptyDownloadException extends RuntimeException {
    public EmptyDownloadException() {
    }
}
