/*
 * Reads the current release version from the update manager's update info, or returns null when no
 * manifest value is present.
 */
package unnamed;

public final class ValueHolder4 {
    public final UpdateManager source;

    public ValueHolder4(UpdateManager source) {
        this.source = source;
    }

    public final ReleaseVersion current() {
        UpdateManifest release = (UpdateManifest) this.source.updateInfo.source.getValue();
        if (release != null) {
            return new ReleaseVersion(release.versionName);
        }
        return null;
    }
}
