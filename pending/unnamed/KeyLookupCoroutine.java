/*
 * Two-argument suspend lambda that reads its stored key from the repository's config. invoke casts
 * its arguments to a scope and a result sink and builds a fresh instance with create. It then runs
 * that instance immediately with Unit as the resume value, and the result is whatever config.get
 * returns. Kind 0 and every other kind take identical paths through all three methods.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class KeyLookupCoroutine extends SuspendLambda2 implements SuspendFunction2 {
    /**
     * create keeps kind 0 as 0 and turns every other value into 1 in the copy. Both kinds run the
     * same lookup.
     */
    public final byte kind;
    public final SyncRepository2 repo;
    public final String key;

    public KeyLookupCoroutine(SyncRepository2 syncRepository2, String string, ResultSink resultSink, byte b) {
        super(2, resultSink);
        this.kind = b;
        this.repo = syncRepository2;
        this.key = string;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        byte by = this.kind;
        Unit unitValue = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) object;
        ResultSink resultSink = (ResultSink) object2;
        switch (by) {
            case 0: {
                // The scope is passed to create as its second argument, but create ignores it.
                // Only the sink, repo and key carry over to the new instance.
                KeyLookupCoroutine keyLookupCoroutine = (KeyLookupCoroutine) this.create(resultSink, coroutineScope);
                return keyLookupCoroutine.invokeSuspend(unitValue);
            }
        }
        KeyLookupCoroutine keyLookupCoroutine = (KeyLookupCoroutine) this.create(resultSink, coroutineScope);
        return keyLookupCoroutine.invokeSuspend(unitValue);
    }

    @Override
    public final ResultSink create(ResultSink resultSink, Object object) {
        byte by = this.kind;
        String string = this.key;
        SyncRepository2 syncRepository2 = this.repo;
        switch (by) {
            case 0: {
                // Each call makes a new instance, so this instance's state is never reused for a
                // later run.
                return new KeyLookupCoroutine(syncRepository2, string, resultSink, (byte) 0);
            }
        }
        return new KeyLookupCoroutine(syncRepository2, string, resultSink, (byte) 1);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        byte by = this.kind;
        String string = this.key;
        SyncRepository2 syncRepository2 = this.repo;
        switch (by) {
            case 0: {
                // The incoming result goes through ResultChecks.throwOnFailure first. The config
                // value is then returned directly, with no suspension point in between.
                ResultChecks.throwOnFailure(object);
                return syncRepository2.config.get(string);
            }
        }
        ResultChecks.throwOnFailure(object);
        return syncRepository2.config.get(string);
    }
}
