/*
 * MediaSessionFactory variant that builds each MediaSession through
 * MediaSessionHelper.createMediaSession, passing the context, string and bundle unchanged. Its
 * constructor forwards the same three values to the superclass.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

public final class MediaSessionFactoryImpl extends MediaSessionFactory {
    @Override // unnamed.MediaSessionFactory
    public final MediaSession createMediaSession(Context context, String str, Bundle bundle) {
        return MediaSessionHelper.createMediaSession(context, str, bundle);
    }

    public MediaSessionFactoryImpl(Context context, String str, Bundle bundle) {
        super(context, str, bundle);
    }
}
