package unnamed;

import java.util.Objects;

/** The release a held update manifest offers, as the phone's status shows it: its version name. */
public final class ReleaseVersion {
    public final String versionName;

    public ReleaseVersion(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReleaseVersion && Objects.equals(versionName, ((ReleaseVersion) other).versionName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(versionName);
    }

    @Override
    public String toString() {
        return "ReleaseVersion(versionName=" + versionName + ")";
    }
}
