package unnamed;

import android.util.Log;
import coil3.memory.MemoryCache;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * The app's memory-trim hub: what NorveRioApplication.onTrimMemory/onLowMemory drop. The poster
 * memory cache ({@link #posters}), the hooks screens register (VOD tab caches, key owners, hidden
 * roots: {@link #addTrimListener}), the short-guide cache ({@link #guideCache}) and the player's
 * stopped frame ({@link #stoppedFrame}, dropped on {@link #scope} by ActionCoroutine kind 0).
 */
public final class MemoryTrimmer {
    public final PosterLoader posters;
    public final CopyOnWriteArrayList<Invokable> listeners = new CopyOnWriteArrayList<>();
    public final Clearable guideCache;
    public final StoppedFrameCapture stoppedFrame;
    public final CoroutineScope scope;

    public MemoryTrimmer(PosterLoader posters, Clearable guideCache, StoppedFrameCapture stoppedFrame, CoroutineScope scope) {
        this.posters = posters;
        this.guideCache = guideCache;
        this.stoppedFrame = stoppedFrame;
        this.scope = scope;
    }

    /** Registers a trim hook; the returned function removes it again. */
    public final Function0 addTrimListener(Function0 listener) {
        Invokable hook = ignored -> listener.invoke();
        listeners.add(hook);
        return () -> {
            listeners.remove(hook);
            return Unit.INSTANCE;
        };
    }

    /**
     * Runs one trim step on target (the poster loader's memory cache is cleared, a hook is called)
     * and logs it. A failing step is logged and does not stop the steps after it.
     */
    public static void logTrim(String step, Object target) {
        try {
            if (target instanceof PosterLoader) {
                MemoryCache cache = ((PosterLoader) target).imageLoader.getMemoryCache();
                if (cache != null) {
                    cache.clear();
                }
            } else if (target instanceof Invokable) {
                ((Invokable) target).invoke(Unit.INSTANCE);
            }
            Log.d("MemoryTrim", step + " done");
        } catch (RuntimeException e) {
            Log.w("MemoryTrim", step + " failed", e);
        }
    }
}
