package unnamed;

/** The outcome of checking a downloaded update's archive: {@link VerifySuccess} or a {@link VerifyFailure}. */
public interface VerifyResult {
}
