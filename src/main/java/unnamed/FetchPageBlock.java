package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import java.util.LinkedHashMap;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * PageCache2.fetchPage's edit of the stored warm VOD snapshots: block rewrites the snapshot of
 * pageKey (a stored snapshot of another catalogue key than source counts as none), the map is
 * saved when that changed, and the write is counted under the cache's lock so that fetchPage can
 * commit the stored map as the cache (base and myVersion, as SuspendTask2's label 6 sets them).
 */
public final class FetchPageBlock extends SuspendLambda2 implements SuspendFunction2 {
    public final long pageKey;
    public final Invokable block;
    public final PageCache2 cache;
    public final String source;
    public final Long expected;
    public final SerializableLong base;
    public final SerializableLong myVersion;
    public Object editor;

    public FetchPageBlock(long pageKey, Invokable block, PageCache2 cache, String source, Long expected,
            SerializableLong base, SerializableLong myVersion) {
        this(pageKey, block, cache, source, expected, base, myVersion, null);
    }

    public FetchPageBlock(long pageKey, Invokable block, PageCache2 cache, String source, Long expected,
            SerializableLong base, SerializableLong myVersion, ResultSink completion) {
        super(2, completion);
        this.pageKey = pageKey;
        this.block = block;
        this.cache = cache;
        this.source = source;
        this.expected = expected;
        this.base = base;
        this.myVersion = myVersion;
    }

    @Override
    public final ResultSink create(ResultSink completion, Object value) {
        FetchPageBlock next = new FetchPageBlock(pageKey, block, cache, source, expected, base, myVersion, completion);
        next.editor = value;
        return next;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((FetchPageBlock) create((ResultSink) completion, value)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) editor;
        // A refresh that began after the caller read its version makes this write stale.
        if (expected != null && cache.version.get() != expected.longValue()) {
            return Unit.INSTANCE;
        }
        LinkedHashMap<Long, WarmVodSnapshot> states = new LinkedHashMap<>(Codec.decode(preferences.get(PreferenceKeys.PAGE_STATES)));
        WarmVodSnapshot current = states.get(pageKey);
        if (current != null && !current.cacheKey.equals(source)) {
            current = null;
        }
        WarmVodSnapshot updated = (WarmVodSnapshot) block.invoke(current);
        if (!Equality.areEqual(updated, current)) {
            // the rewritten page becomes the most recent entry; one with nothing left is dropped
            states.remove(pageKey);
            if (updated != null && (updated.hasMovies != null || updated.hasSeries != null || !updated.movieTabs.isEmpty() || !updated.seriesTabs.isEmpty())) {
                states.put(pageKey, updated);
            }
            PageCache2.saveEntries(preferences, states);
        }
        synchronized (cache.lock) {
            cache.failures++;
            if (cache.pendingLoads == 0) {
                base.value = cache.failures;
                myVersion.value = cache.version.get();
            }
        }
        return Unit.INSTANCE;
    }
}
