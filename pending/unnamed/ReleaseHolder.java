package unnamed;

/**
 * Holds one Database reference in the field release.
 */
public final class ReleaseHolder {
    public final Database release;

    public ReleaseHolder(Database release) {
        this.release = release;
    }
}
