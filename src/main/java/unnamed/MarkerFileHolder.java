/*
 * Makes sure a file exists with the content "1", creating its parent folders first. The File is
 * read through a Lazy that CursorUtils.lazy builds from a DeviceInfoProvider with tag 13 and
 * LazyMode.SYNCHRONIZED.
 */
package unnamed;

import kotlin.Lazy;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Holds a lazily resolved marker file.
 */
public final class MarkerFileHolder {
    public final DeviceInfoProvider preferences;
    public final Lazy markerFile;

    public MarkerFileHolder(Context context) {
        this.preferences = new DeviceInfoProvider(context, (byte) 13);
        this.markerFile = CursorUtils.lazy(
                LazyMode.SYNCHRONIZED,
                this.preferences);
    }

    public final void ensureMarkerFile() {
        Lazy lazy = markerFile;
        try {
            File file = (File) lazy.getValue();
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // An existing file is left as it is, so this method never overwrites its contents.
            if (!((File) lazy.getValue()).exists()) {
                Files.write(
                        ((File) lazy.getValue()).toPath(), "1".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
        }
    }
}
