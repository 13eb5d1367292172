package unnamed;

import kotlinx.coroutines.Job;
import android.content.Context;
import androidx.media3.session.MediaSession;

public final class AppServices {
    public final Context context;
    /**
     * Not set by the constructor; mediaSession and mirrorJob stay null until assigned elsewhere.
     */
    public MediaSession mediaSession;
    public final PlaybackCommands graph;
    public final AppScope scope;
    public Job mirrorJob;

    public AppServices(Context context, PlaybackCommands playerHost, AppScope appScope) {
        this.context = context;
        this.graph = playerHost;
        this.scope = appScope;
    }
}
