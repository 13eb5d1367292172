package unnamed;

import kotlin.collections.EmptyList;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

/**
 * ProviderFactory2's kinds 10, 17-19, 21 and 24-26, split off from it: each names a class that can't compile yet (the
 * frame clock's FrameDispatcher/Clock2/ChoreographerSupplier; the navigation locals' default values ProviderRecord,
 * DefaultProvider, TrackGrouper, ProviderBinding, DeferredProvider, and ValueSupplier's lost no-argument constructor).
 */
public final class ProviderFactory2Cases implements Supplier2 {
    public final byte kind;

    public ProviderFactory2Cases(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 10:
                Object dispatcherCompanion = FrameDispatcher.INSTANCE;
                Choreographer choreographer;
                // Choreographer.getInstance is per thread and needs a looper. Off the main thread,
                // the main thread's instance is fetched by blocking on the main dispatcher.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    choreographer = Choreographer.getInstance();
                } else {
                    Clock2 frameClock = FrameClock.DEFAULT;
                    choreographer = (Choreographer) CoroutineLauncher.runBlocking(MainDispatcherLoader.mainDispatcher, new ChoreographerSupplier());
                }
                // An async handler keeps posted frame messages from being held back by sync
                // barriers.
                Handler handler = Handler.createAsync(Looper.getMainLooper());
                FrameDispatcher frameDispatcher = new FrameDispatcher(choreographer, handler);
                return ObjectsUtil.wrap(frameDispatcher, frameDispatcher.frameCallback);
            case 17:
                return new ProviderRecord(false, new ValueFactory((byte) 11), new CallbackDispatcher((byte) 19), false, new DefaultValueProvider((byte) 19));
            case 18:
                return new DefaultProvider((byte) 9);
            case 19:
                return new DefaultProvider((byte) 8);
            case 21:
                return new TrackGrouper((byte) 20);
            case 24:
                return new ProviderBinding(null, null, null, EmptyList.INSTANCE, null);
            case 25:
                return new DeferredProvider((byte) 0);
            case 26:
                return new ValueSupplier();
            default:
                return null;
        }
    }
}
