/*
 * Holds the task bodies for kinds 3 to 11, each a one-shot job run against a receiver of a
 * different type. The jobs are journal upkeep, reloading a class loader under a write lock,
 * probing a key factory, opening a text-classification session, wiping caches, removing a key
 * alias, hashing a source, detaching a player and popping navigation. create turns kind and
 * receiver into a CoroutineTask of the same kind. invokeSuspend runs the matching body straight
 * through and returns either Unit or the value that body produces.
 */
package unnamed;

import androidx.navigation.NavController;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.EmptyList;
import android.content.Context;
import android.util.Log;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;

import java.io.IOException;
import java.nio.file.WatchService;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.SecretKeyFactory;

/**
 * CoroutineTask's kinds 3 to 11, split off from it with their lines kept: they name classes with no
 * file yet (DiskJournal, ClassLoaderHost, TextClassificationHelper, PlayerSession and what they hold).
 */
public final class CoroutineTaskCases extends SuspendLambda2 implements SuspendFunction2 {
    /**
     * Picks both the receiver cast and the body to run. Values outside 3 to 10 take the default
     * branch, which handles kind 11.
     */
    public final byte kind;
    public final Object receiver;

    /**
     * Casts receiver to the type for kind and wraps it with the given completion; value is
     * ignored. Any kind other than 3 to 10 is built as kind 11 with a NavController cast, so a
     * receiver of the wrong type throws ClassCastException here.
     */
    public final ResultSink create(ResultSink completion, Object value) {
        byte k = kind;
        Object obj = receiver;
        switch (k) {
            case 3: return new CoroutineTask((DiskJournal) obj, completion, (byte) 3);
            case 4: return new CoroutineTask((ClassLoaderHost) obj, completion, (byte) 4);
            case 5: return new CoroutineTask((PinGate) obj, completion, (byte) 5);
            case 6: return new CoroutineTask((TextClassificationHelper) obj, completion, (byte) 6);
            case 7: return new CoroutineTask((CacheCleaner) obj, completion, (byte) 7);
            case 8: return new CoroutineTask((CatalogueKeyProvider) obj, completion, (byte) 8);
            case 9: return new CoroutineTask((StoredSource) obj, completion, (byte) 9);
            case 10: return new CoroutineTask((PlayerSession) obj, completion, (byte) 10);
            default: return new CoroutineTask((NavController) obj, completion, (byte) 11);
        }
    }

    /**
     * Every branch first calls throwOnFailure, so a failed result is rethrown before any work
     * starts.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        byte k = kind;
        switch (k) {
            case 3: {
                ResultKt.throwOnFailure(result);
                DiskJournal dj = (DiskJournal) receiver;
                // The initialized/closed check and both journal steps run under dj.lock. To other
                // code that takes the same lock, they therefore happen as a single step.
                synchronized (dj.lock) {
                    if (!dj.initialized || dj.closed) {
                        return UnitValue.INSTANCE;
                    }
                    try {
                        // The callee does not declare IOException; this lets the handler below compile.
                        if (false) {
                            throw (IOException) null;
                        }
                        dj.flushJournal();
                    } catch (IOException e) {
                        // A failed flush is only recorded in writeFailed. The rebuild check below
                        // still runs.
                        dj.writeFailed = true;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // Rebuilds only once redundantOpCount reaches 2000. For example, 1999
                        // skips the rebuild and 2000 runs it.
                        if (dj.redundantOpCount >= 2000) {
                            dj.rebuildJournal();
                        }
                    } catch (IOException e) {
                        // When the rebuild fails, trimFailed is set and dj.sink is replaced by a
                        // BufferedSink over a fresh MemoryBuffer.
                        dj.trimFailed = true;
                        MemoryBuffer mb = new MemoryBuffer();
                        dj.sink = new BufferedSink(mb);
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                ResultKt.throwOnFailure(result);
                ClassLoaderHost ch = (ClassLoaderHost) receiver;
                TaskDispatcher3 task = new TaskDispatcher3(ch, (byte) 20);
                // The DispatchedTask is sent to the default target only when
                // DispatchConfig.enabled is set. The load below runs either way.
                if (DispatchConfig.enabled) {
                    ch.dispatcher.dispatch(DispatchTargets.DEFAULT, new DispatchedTask(ch, task, (byte) 6));
                }
                // Upgrading to the write lock: drop this thread's read holds first, restore them afterwards.
                ReentrantReadWriteLock rwLock = ch.lock;
                ReentrantReadWriteLock.ReadLock rl = rwLock.readLock();
                // If this thread already holds the write lock, no read holds are released, because
                // a write holder can take the write lock again. Example: a thread with 2 read
                // holds and no write hold releases both reads, takes the write lock, and later
                // gets both reads back.
                int holdCountBefore = (rwLock.getWriteHoldCount() == 0) ? rwLock.getReadHoldCount() : 0;
                for (int i = 0; i < holdCountBefore; i++) {
                    rl.unlock();
                }
                ReentrantReadWriteLock.WriteLock wl = rwLock.writeLock();
                // Blocks until every other reader and writer has let go. The read holds of this
                // thread were dropped above, so it cannot wait on itself.
                wl.lock();
                try {
                    Pair3 pair;
                    try {
                        pair = ch.loadResources();
                    } catch (Throwable e) {
                        ch.clearState();
                        if (!ch.watchers.isEmpty()) {
                            try {
                                WatchService ws = (WatchService) ch.watchServiceLazy.getValue();
                                if (ws != null) {
                                    ws.close();
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        throw e;
                    }
                    // first is the scope holder and second is the class loader. Both are stored
                    // while the write lock is held, so readers that take the read lock see the two
                    // updated together.
                    ResourceScopeHolder scopeHolder = (ResourceScopeHolder) pair.first;
                    ClassLoader classLoader = (ClassLoader) pair.second;
                    ch.resourceScope = scopeHolder;
                    ch.classLoader = classLoader;
                } finally {
                    // The read holds are taken again before the write lock is released.
                    // ReentrantReadWriteLock lets the write holder take read locks, so these calls
                    // do not block.
                    for (int i = 0; i < holdCountBefore; i++) {
                        rl.lock();
                    }
                    wl.unlock();
                }
                // Launched only after the locks are back, so ResourceInitializer starts in the
                // current session's scope without the write lock held.
                CoroutineUtils.launch(CoroutinesKt.scopeFor(ch.currentScope().session), null, null,
                        new ResourceInitializer(ch, null, (byte) 0), 3);
                // Throws NullPointerException here if serviceHolder is null, before HolderInit is
                // built.
                ch.serviceHolder.getClass();
                HolderInit initFlow = new HolderInit(ch.serviceHolder, null, (byte) 0);
                // Blocks this thread until HolderInit completes. Only then is ch returned as the
                // result.
                CoroutineLauncher.runBlocking(EmptyContext.INSTANCE, initFlow);
                return ch;
            }
            case 5: {
                ResultKt.throwOnFailure(result);
                PinGate pg = (PinGate) receiver;
                // Fails fast with NullPointerException if lockoutStore is null.
                pg.lockoutStore.getClass();
                try {
                    // Only checks that the PBKDF2WithHmacSHA256 factory exists; the factory itself
                    // is discarded. If the algorithm is missing, the checked exception is rethrown
                    // through sneakyThrow.
                    SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
                } catch (NoSuchAlgorithmException e) {
                    throw sneakyThrow(e);
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                ResultKt.throwOnFailure(result);
                TextClassificationHelper tch = (TextClassificationHelper) receiver;
                Context ctx = tch.context;
                WidgetType wt = tch.prefs;
                TextClassificationManager tcm = (TextClassificationManager) ctx.getSystemService(TextClassificationManager.class);
                String wNameStr;
                // Ordinal 0 maps to "edittext" and 1 to "textview" as the widget type. Any other
                // ordinal goes to Errors.throwUnsupported, and null is returned if that call comes
                // back.
                switch (wt.ordinal()) {
                    case 0: wNameStr = "edittext"; break;
                    case 1: wNameStr = "textview"; break;
                    default: Errors.throwUnsupported(); return null;
                }
                TextClassificationContext tcc = new TextClassificationContext.Builder(ctx.getPackageName(), wNameStr).build();
                // The new session is both stored in tch.classifier and returned as the task's
                // result.
                TextClassifier tc = tcm.createTextClassificationSession(tcc);
                tch.classifier = tc;
                return tc;
            }
            case 7: {
                ResultKt.throwOnFailure(result);
                DimensionStore ds = ((CacheCleaner) receiver).dimensions;
                // Resets the dimension store under its own lock: entries emptied, cleared set,
                // count 0, default alignment, then its directory deleted. A SecurityException from
                // the delete is ignored, so the in-memory reset stands.
                synchronized (ds.lock) {
                    ds.entries.clear();
                    ds.cleared = true;
                    ds.count = 0;
                    ds.alignment = Alignment.DEFAULT;
                    try {
                        FileIo.deleteRecursively((java.io.File) ds.dirProvider.get());
                    } catch (SecurityException ignored) {
                    }
                }
                CacheCleaner cc = (CacheCleaner) receiver;
                // cc.lock is taken only after ds.lock has been released, so this code never holds
                // the two locks at once.
                synchronized (cc.lock) {
                    java.io.File f = (java.io.File) cc.fileProvider.get();
                    boolean active = false;
                    // active becomes true only when the lazy SessionRef is non-null and release
                    // returns normally. An exception from the lookup or from release leaves it
                    // false, and that false is what gets written as the marker.
                    if (cc.enabled.get()) {
                        try {
                            SessionRef sr = (SessionRef) cc.holder.provider.lazy.getValue();
                            if (sr != null) {
                                sr.release();
                                active = true;
                            } else {
                                active = false;
                            }
                        } catch (Exception ignored) {
                        }
                        BundleUtils.setMarker(f, active);
                    } else {
                        BundleUtils.setMarker(f, false);
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                ResultKt.throwOnFailure(result);
                CatalogueKeyProvider ckp = (CatalogueKeyProvider) receiver;
                // The cipher's target is cast to KeyStoreAlias and that alias is removed. The task
                // returns Unit.
                KeyStoreAlias alias = (KeyStoreAlias) ckp.cipher.target;
                alias.remove();
                return UnitValue.INSTANCE;
            }
            case 9: {
                ResultKt.throwOnFailure(result);
                StoredSource ss = (StoredSource) receiver;
                // The task's result is the hash that HashingUtils computes from ss.source.
                return HashingUtils.computeAccountHash(ss.source);
            }
            case 10: {
                ResultKt.throwOnFailure(result);
                PlayerSession ps = (PlayerSession) receiver;
                PlayerHandle ph = ps.handle;
                // With a handle present, the listener slot is cleared, and both the listener and
                // the handle are detached from a non-null player. handle is set to null in every
                // case.
                if (ph != null) {
                    DataSource3 player = ph.dataSource;
                    ph.listenerSlot.set(null);
                    ProgressListener listener = ph.listener;
                    if (player != null) {
                        player.removeListener(listener);
                        player.removeListener(ph);
                    }
                }
                ps.handle = null;
                return UnitValue.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(result);
                NavController nc = (NavController) receiver;
                // Uses NavController.popBackStack(route, inclusive, saveState). With inclusive
                // false, the StartRoute destination itself stays on the stack; with saveState
                // false, the state of popped entries is not saved.
                nc.popBackStack(ReflectionHolder.INSTANCE.routeFor(StartRoute.class), false, false);
                return UnitValue.INSTANCE;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
