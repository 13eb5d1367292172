package unnamed;

/** The owner of the functions on captured types that reflection refers to. */
public final class CapturedTypes {
    private CapturedTypes() {
    }
}
