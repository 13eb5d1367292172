package unnamed;

import java.util.Objects;

/** The self-update install state while a release downloads: its manifest and the percent done. */
public final class DownloadingState implements InstallState {
    public final UpdateManifest manifest;
    public final int percent;

    public DownloadingState(UpdateManifest manifest, int percent) {
        this.manifest = manifest;
        this.percent = percent;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DownloadingState && Objects.equals(manifest, ((DownloadingState) other).manifest)
                && percent == ((DownloadingState) other).percent;
    }

    @Override
    public int hashCode() {
        return Objects.hash(manifest, percent);
    }
}
