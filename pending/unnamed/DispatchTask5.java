/*
 * Carries one load-error report as final fields fixed at construction and, when run, passes them
 * to the owner hub's eventDispatcher.onLoadError.
 */
package unnamed;

import android.util.Pair;

public final class DispatchTask5 implements Runnable {
    public final MediaEventForwarder owner;
    public final LoadInfo args;
    public final MediaLoad listener;
    public final int sink;
    public final Pair pair;

    public DispatchTask5(MediaEventForwarder mediaEventForwarder, Pair pair, LoadInfo loadInfo, MediaLoad mediaLoad, int i) {
        this.owner = mediaEventForwarder;
        this.pair = pair;
        this.args = loadInfo;
        this.listener = mediaLoad;
        this.sink = i;
    }

    @Override
    public final void run() {
        PlayerEventDispatcher playerEventDispatcher = this.owner.hub.eventDispatcher;
        Pair pair = this.pair;
        // The pair is unpacked by casting: first must be an Integer, unboxed to an int, and second
        // a PeriodKey, or run throws ClassCastException.
        playerEventDispatcher.onLoadError(((Integer) pair.first).intValue(), (PeriodKey) pair.second, this.args, this.listener, this.sink);
    }
}
