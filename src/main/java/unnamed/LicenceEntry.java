/*
 * Holds one licence line for the about screen as a fixed name and detail pair, whose equality,
 * hash and text form are all built from both fields.
 */
package unnamed;

/** One third-party licence the about screen lists: the component's name and its licence line. */
public final class LicenceEntry {
    public final String name;
    public final String detail;

    public LicenceEntry(String name, String detail) {
        this.name = name;
        this.detail = detail;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LicenceEntry)) {
            return false;
        }
        LicenceEntry that = (LicenceEntry) other;
        return ObjectsUtil.equal(name, that.name) && ObjectsUtil.equal(detail, that.detail);
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as name's times 31 plus detail's, so equal entries hash
        // alike.
        return name.hashCode() * 31 + detail.hashCode();
    }

    @Override
    public String toString() {
        return "LicenceEntry(name=" + name + ", detail=" + detail + ")";
    }
}
