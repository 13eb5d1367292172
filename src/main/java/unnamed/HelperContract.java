package unnamed;

/** The type that the static string and hash helpers of {@link StringHelpers} declare; it has no members. */
public interface HelperContract {
}
