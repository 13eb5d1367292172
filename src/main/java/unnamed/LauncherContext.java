package unnamed;

import android.content.Context;
import android.content.Intent;

/** The application context the self-update uses to find the activities its intents open. */
public final class LauncherContext {
    public final Context context;

    public LauncherContext(Context context) {
        this.context = context;
    }

    /** True when some activity on the device takes intent. */
    public final boolean canHandle(Intent intent) {
        return intent.resolveActivity(this.context.getPackageManager()) != null;
    }

    /** True when intent can be launched; the screen opens it when the effect carrying it arrives. */
    public final boolean launchIntent(Intent intent) {
        return canHandle(intent);
    }
}
