/*
 * Handler callback that merges update requests into a key-sorted map of pending updates, keeping
 * the smallest value for each key. The constructor builds its Handler with itself as callback, so
 * messages sent to that Handler reach handleMessage. Once released is set, every message is
 * consumed and dropped.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import android.os.Handler;
import android.os.Message;

import java.util.TreeMap;

public final class MessageCoalescingHandler implements Handler.Callback {

    public final UpdateListener listener;
    public final CoalescingConfig config;
    public final Handler handler;
    /**
     * Maps period index to update count, both Long, iterated in ascending key order.
     */
    public final TreeMap pendingUpdates;
    public final Gate gate;

    public boolean paused;
    public boolean seeking;
    public boolean released;
    public Clock clock;

    public MessageCoalescingHandler(Clock clock, UpdateListener listener, CoalescingConfig config) {
        this.clock = clock;
        this.listener = listener;
        this.config = config;
        pendingUpdates = new TreeMap<>();
        handler = AudioDeviceMatcher.createHandler(this);
        gate = new Gate(false);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning true marks the message handled, so the Handler does nothing more with it.
        if (released) {
            return true;
        }
        if (message.what == 1) {
            UpdateRequest updateRequest = (UpdateRequest) message.obj;
            long sanitizedUpdateCount = updateRequest.value;
            long sanitizedPeriodIndex = updateRequest.key;
            Long l = sanitizedPeriodIndex;
            TreeMap treeMap = pendingUpdates;
            // Example: with key 3 holding 10, a request of 7 replaces it and a request of 12
            // leaves 10 in place.
            Long sanitizedUpdateCountFromMap = (Long) treeMap.get(l);
            if (sanitizedUpdateCountFromMap == null) {
                treeMap.put(sanitizedPeriodIndex, sanitizedUpdateCount);
                return true;
            } else if (sanitizedUpdateCountFromMap > sanitizedUpdateCount) {
                // Keep the smallest value per key.
                treeMap.put(sanitizedPeriodIndex, sanitizedUpdateCount);
            }
            return true;
        }
        // False lets the Handler pass any message whose what is not 1 on to its own handleMessage.
        return false;
    }
}
