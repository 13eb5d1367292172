package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

/**
 * A broadcast receiver that runs the callback a Compose state currently holds, so the latest
 * callback runs even though the receiver was registered once (kind 1: screen off and dreaming).
 */
public final class StateReceiver extends BroadcastReceiver {
    public final State callback;
    public final byte kind;

    public StateReceiver(State callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((Function0) callback.getValue()).invoke();
    }
}
