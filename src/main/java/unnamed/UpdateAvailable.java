/*
 * Value type holding one UpdateManifest as an UpdateCheckResult, with equality, hash and text all
 * derived from that manifest alone.
 */
package unnamed;

public final class UpdateAvailable implements UpdateCheckResult {

    static {
        int v = UpdateManifest.NO_VERSION;
    }

    public final UpdateManifest manifest;

    public UpdateAvailable(UpdateManifest manifest) {
        this.manifest = manifest;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateAvailable)) {
            return false;
        }
        UpdateAvailable o = (UpdateAvailable) other;
        return ObjectsUtil.areEqual(manifest, o.manifest);
    }

    @Override
    public final int hashCode() {
        // Delegates to manifest.hashCode, which needs manifest to be non-null.
        return manifest.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdateAvailable(manifest=" + manifest + ")";
    }
}
