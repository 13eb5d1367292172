package unnamed;

/** The outcome of decoding and verifying a sideload licence. */
public interface LicenceResult {
}
