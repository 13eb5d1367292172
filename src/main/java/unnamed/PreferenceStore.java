package unnamed;

import android.content.Context;
import androidx.core.content.ContextCompat;
import java.io.File;

/** The app's private storage as the add-source form sees it: the data directory whose free space it reports. */
public final class PreferenceStore {
    public final Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    /** The app's data directory, or null when the platform gives none. */
    public File dataDir() {
        return ContextCompat.getDataDir(context);
    }
}
