package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.View;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

/**
 * What a disposable effect undoes when it leaves the composition: a registered broadcast receiver
 * is unregistered from its context, or (kind 8) a view's hold on the window-insets holder is
 * released.
 */
public final class Disposer implements DisposableEffectResult {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final BroadcastReceiver receiver;

    public Disposer(DisposableEffectScope scope, Context context, BroadcastReceiver receiver) {
        this.kind = -1;
        this.first = context;
        this.second = null;
        this.receiver = receiver;
    }

    public Disposer(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.receiver = null;
    }

    @Override
    public void dispose() {
        if (receiver != null) {
            ((Context) first).unregisterReceiver(receiver);
            return;
        }
        switch (kind) {
            case 8:
                ((WindowInsetsHolder) first).decrementAccessors((View) second);
                return;
            default:
                throw new IllegalStateException("no disposer of kind " + kind);
        }
    }
}
