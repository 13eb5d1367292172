/*
 * Audio routing listener that hands each routing change to a RoutingTask on the BundleUtils
 * executor, but only while the owning EventLogger still holds a listener. Callbacks that arrive
 * after that field is cleared are dropped.
 */
package unnamed;

import android.media.AudioRouting;

public final class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {

    public final EventLogger owner;

    public RoutingChangeListener(EventLogger owner) {
        this.owner = owner;
    }

    @Override // android.media.AudioRouting.OnRoutingChangedListener
    public final void onRoutingChanged(AudioRouting audioRouting) {
        EventLogger logger = owner;
        if (((RoutingChangeListener) logger.listener) == null) {
            return;
        }
        BundleUtils.executor().execute(new RoutingTask(logger, audioRouting, (byte) 4));
    }
}
