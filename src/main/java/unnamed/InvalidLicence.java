package unnamed;

/** The licence did not decode or did not verify. */
public final class InvalidLicence implements LicenceResult {
    public static final InvalidLicence INSTANCE = new InvalidLicence();

    private InvalidLicence() {
    }
}
