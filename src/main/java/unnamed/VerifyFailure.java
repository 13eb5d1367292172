package unnamed;

/** The downloaded archive failed a check; {@code reason} names which. */
public final class VerifyFailure implements VerifyResult {
    public final String reason;

    public VerifyFailure(String reason) {
        this.reason = reason;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VerifyFailure && reason.equals(((VerifyFailure) other).reason);
    }

    @Override
    public int hashCode() {
        return reason.hashCode();
    }
}
