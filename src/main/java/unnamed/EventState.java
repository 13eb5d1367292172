package unnamed;

import java.io.File;
import java.util.Objects;

/**
 * The self-update install state once a release is downloaded and verified: its manifest and the
 * APK file, ready for the installer (the chip offers "install").
 */
public final class EventState implements InstallState {
    public final UpdateManifest manifest;
    public final File file;

    public EventState(UpdateManifest manifest, File file) {
        this.manifest = manifest;
        this.file = file;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EventState && Objects.equals(manifest, ((EventState) other).manifest)
                && Objects.equals(file, ((EventState) other).file);
    }

    @Override
    public int hashCode() {
        return Objects.hash(manifest, file);
    }

    @Override
    public String toString() {
        return "Downloaded(manifest=" + manifest + ", file=" + file + ")";
    }
}
