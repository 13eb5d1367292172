package unnamed;

import kotlinx.coroutines.Job;
import android.content.Context;
import androidx.media3.session.MediaSession;

public final class AppServices {
    public final Context context;
    /**
     * Not set by the constructor; screen and session stay null until assigned elsewhere.
     */
    public MediaSession screen;
    public final PlayerHost settings;
    public final AppScope logger;
    public Job session;

    public AppServices(Context context, PlayerHost playerHost, AppScope appScope) {
        this.context = context;
        this.settings = playerHost;
        this.logger = appScope;
    }
}
