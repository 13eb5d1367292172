/*
 * Converts an IBinder into an IMediaController. Null yields null, and an object in the same
 * process that is registered under the session descriptor is returned as is. Any other binder is
 * wrapped in a MediaControllerProxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class MediaControllerStub extends Binder implements IMediaController {
    public static IMediaController asInterface(IBinder binder) {
        if(binder == null) {
            return null;
        }

        IInterface local = binder.queryLocalInterface("androidx.media3.session.IMediaController");
        if (local != null && (local instanceof IMediaController)) {
            return (IMediaController) local;
        }
        MediaControllerProxy proxy = new MediaControllerProxy();
        proxy.remote = binder;
        return proxy;
    }
}
