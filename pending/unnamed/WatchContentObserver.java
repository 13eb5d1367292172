/*
 * Ignores selfChange and uri and passes UnitValue.INSTANCE to the callback; the handler given to
 * the constructor goes to ContentObserver, which runs onChange through it.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/** Forwards every content change to a {@link RefreshSignal}. */
public final class WatchContentObserver extends ContentObserver {

public final RefreshSignal callback;

public WatchContentObserver(RefreshSignal callback, Handler handler) {
super(handler);
this.callback = callback;
}

@Override
public void onChange(boolean selfChange, Uri uri) {
this.callback.signal(UnitValue.INSTANCE);
}
}
