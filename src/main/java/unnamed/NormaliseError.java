package unnamed;

/** A film {@link NormaliseRequest} skipped, and why. */
public final class NormaliseError implements NormaliseResult {
    public final ParseErrorKind reason;

    public NormaliseError(ParseErrorKind reason) {
        this.reason = reason;
    }
}
