package unnamed;

/** The downloaded archive passed every check. */
public final class VerifySuccess implements VerifyResult {
    public static final VerifySuccess INSTANCE = new VerifySuccess();

    private VerifySuccess() {
    }
}
