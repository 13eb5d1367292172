/*
 * Base class for media session callbacks. Every handler does nothing and onMediaButtonEvent
 * returns false, so subclasses override only the events they need. Each instance creates its own
 * lock object and a CallbackHandler bound to itself, starts with callbackRef empty, and leaves
 * controller null until it is assigned.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.lang.ref.WeakReference;

public abstract class SessionCallback2 {
    public final Object lock = new Object();
    public final CallbackHandler handler = new CallbackHandler(this);
    /**
     * The reference is weak and starts out empty, so get() can return null and callers must allow
     * for that.
     */
    public WeakReference callbackRef = new WeakReference<>(null);
    public SessionController controller;

    public void onAddQueueItem(yg5 description) {}
    /**
     * The indexed overload does not forward to the single-argument one, so a subclass that
     * overrides only one form does not see calls to the other.
     */
    public void onAddQueueItem(yg5 description, int index) {}
    public void onAttach(vc7 item) {}
    public void onCommand(String command, Bundle args) {}
    public void onCustomCommand(String command, Bundle exArgs, ResultReceiver resultReceiver) {}
    public void onDetach(vc7 item) {}
    public boolean onMediaButtonEvent(Intent intent) { return false; }
    public void onRemoveQueueItem(yg5 description) {}
    public void onSkipToNext() {}
    public void onSkipToPrevious() {}
    public void onSkipToQueueItem(long id) {}
    public void onFastForward() {}
    public void onPause() {}
    public void onPlay() {}
    public void onPlayFromId(String mediaId, Bundle extras) {}
    public void onPlayFromSearch(String query, Bundle extras) {}
    public void onPlayFromUri(Uri uri, Bundle extras) {}
    public void onPrepare() {}
    public void onPrepareFromMediaId(String mediaId, Bundle extras) {}
    public void onPrepareFromSearch(String query, Bundle extras) {}
    public void onPrepareFromUri(Uri uri, Bundle extras) {}
    public void onRewind() {}
    public void onSeekTo(long pos) {}
    public void onSetRate(float rate) {}
    public void onSetRepeatMode(int repeatMode) {}
    public void onSetShuffleMode(int shuffleMode) {}
    public void onStop() {}
}
