/*
 * invoke switches on the tag fixed at construction and returns that action's value. The value is
 * an object it builds, such as an HTTP client, an SQLite helper, a repository or settings; a value
 * looked up from target; UnitValue.INSTANCE for actions run only for their effect; or a Boolean
 * for tags 15 and 22, the two that break out of the switch. The class holds no state of its own
 * besides tag and target, so one instance may be invoked repeatedly. Tags 11 and 13 construct a
 * new object on every call.
 */
package unnamed;

import kotlin.time.DurationUnit;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.NetworkRequestCompat;
import kotlin.Result;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.norverio.NorveRioApplication;
import app.norverio.core.data.db.NorverioDatabase;
import app.norverio.epg.load.GuideCheckWorker;
import app.norverio.epg.load.GuideWorker;
import app.norverio.ingest.importer.RefreshWorker;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * TaggedSupplier's tags 1, 2, 4, 5, 7, 8, 10-15, 17, 20-28 and the default, split off from it with their lines
 * kept: each names a class or member with no file yet. Runs one of several unrelated actions chosen by tag
 * against the single target object. Each tag fixes the type target is cast to, so a mismatched pair fails
 * with ClassCastException.
 */
public final class TaggedSupplierCases implements Supplier2 {
    /**
     * Selects the action in invoke and is fixed at construction, so an instance runs the same
     * action on every call.
     */
    public final byte tag;

    /**
     * The sole input of every action, whose required type depends on tag; only tag 27 checks it
     * for null.
     */
    public final Object target;

    public TaggedSupplierCases(Object target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Fallback for tags 14 and 23: tag 14 maps it to EmptyValue.NONE when no shape was found,
        // and tag 23 returns it as null when the blocking call failed.
        Object result = null;
        // Set to 1 only by tags 15 and 22, which turns the Boolean returned after the switch to
        // true; every other path returns before it is read.
        int flag = 0;
        Object target = this.target;
        switch (this.tag) {
            case 1:
                ((DrawScopeDelegate) target).run();
                return UnitValue.INSTANCE;
            case 2:
                // The producer is asked for the file on every call, and nothing is cached here.
                return (File) ((FileSource) target).producer.compute();
            case 4:
                return ComposeUtilKt.fromPair((Pair3) target);
            case 5: {
                View view = ((ViewRef) target).view;
                // Uses the density taken from the view when the PackedValues check holds;
                // otherwise it builds one from the screen density of the view's context.
                return PackedValues.isEqual(0L, 0L) ? DensityUtils.fromView(view) : DensityFactory.of(ComposeUtilKt.screenDensity(view.getContext()));
            }
            case 7: {
                ClientInstance client = (ClientInstance) ((HttpClientProvider) target).compute();
                List interceptors = client.interceptors();
                BaseInterceptor interceptor = BaseInterceptor.INSTANCE;
                // Add the shared interceptor only once
                if (!interceptors.contains(interceptor)) {
                    // The interceptor is appended to a builder derived from the client and a new
                    // ClientInstance is built from it, so the client returned differs from the
                    // provider's only when the interceptor was absent.
                    ClientBuilder builder = client.toBuilder();
                    builder.interceptors.add(interceptor);
                    client = new ClientInstance(builder);
                }
                return client;
            }
            case 8: {
                File file = (File) target;
                // The removal runs under FileLocks.LOCK so it cannot interleave with other code
                // that holds that monitor; the key is the absolute path, so relative and absolute
                // File objects for the same file remove the same entry.
                synchronized (FileLocks.LOCK) {
                    FileLocks.OPEN_PATHS.remove(file.getAbsolutePath());
                }
                return UnitValue.INSTANCE;
            }
            case 10:
                ((StateData) target).dispose();
                return UnitValue.INSTANCE;
            case 11: {
                SqliteHelperConfig config = (SqliteHelperConfig) target;
                Context context = config.context;
                String name = config.name;
                SQLiteOpenHelper helper;
                // The no-backup directory is used only when a name is set and the flag is on;
                // otherwise config.name is passed through unchanged, null included.
                if (name != null && config.useNoBackupDirectory) {
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    // requireNonNull throws NullPointerException if the context reports no
                    // no-backup directory, before any helper is built.
                    String absolutePath = new File(Objects.requireNonNull(noBackupFilesDir), name).getAbsolutePath();
                    helper = new OpenHelperImpl(context, absolutePath, new TaggedCallback((byte) 25), config.callback, config.allowDataLossOnRecovery);
                } else {
                    helper = new OpenHelperImpl(context, config.name, new TaggedCallback((byte) 25), config.callback, config.allowDataLossOnRecovery);
                }
                // Write-ahead logging is applied after construction, so both branches get the same
                // setting from config.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return helper;
            }
            case 12:
                return ((Composer) target).currentLocals();
            case 13: {
                PlaybackSessionManager manager = (PlaybackSessionManager) target;
                NorverioDatabase database = manager.database;
                StreamDao streamDao = database.streamDao();
                SourceDao sourceDao = database.sourceDao();
                ProgramDao programDao = database.programDao();
                // The three DAOs all come from the manager's database, which is passed again
                // alongside them together with the manager's runner.
                return new DataRepository(streamDao, sourceDao, programDao, manager.database, manager.runner);
            }
            case 14: {
                FontScaleState state = (FontScaleState) target;
                ResourceCatalog catalog = (ResourceCatalog) state.catalog.getValue();
                // A missing catalog entry, an entry without a shape, or a null result from
                // fromShape all end as EmptyValue.NONE rather than null.
                CatalogEntry entry = CatalogLookup.find(catalog, state.scale);
                ShapeSpec shape;
                if (entry != null) {
                    shape = entry.shape();
                } else {
                    shape = null;
                }
                if (shape != null) {
                    result = ComposeUtilKt.fromShape(shape);
                }
                return result == null ? EmptyValue.NONE : result;
            }
            case 15:
                // -256 means no stop reason has been recorded
                if (((GuideWorker) target).stopReason.get() != -256) {
                    // Any recorded reason other than -256, for example 0, makes invoke return
                    // true.
                    flag = 1;
                }
                break;
            case 17:
                return ((ValueBox) target).value;
            case 20: {
                GenreImporter importer = (GenreImporter) target;
                SettingsBuilder builder = new SettingsBuilder();
                SettingsBuilder.applyDefaults(builder, (Context) importer.context);
                return builder.build();
            }
            case 21: {
                Object systemService = ((View) ((CacheStore) target).host).getContext().getSystemService("input_method");
                return (InputMethodManager) systemService;
            }
            case 22: {
                PagingState state = ((Policy) target).state;
                // Example: an active, incomplete state breaks with flag 0 and returns false; a
                // complete or inactive state returns true.
                if (state.isActive() && !state.isComplete()) {
                    break;
                }
                flag = 1;
                break;
            }
            case 23: {
                ApiClient client = (ApiClient) target;
                Object value;
                try {
                    ApiClientTask task = new ApiClientTask(client, null, (byte) 1);
                    // The task runs to completion on the calling thread, and any Throwable it
                    // raises is caught and wrapped as a Result.Failure instead of propagating.
                    value = (Long) BlockingRunner.run(EmptyContext.INSTANCE, task);
                } catch (Throwable e) {
                    value = new Result.Failure(e);
                }
                // A failure yields null; otherwise the Long the task produced is returned.
                return (Long) (!(value instanceof Result.Failure) ? value : result);
            }
            case 24:
                return (File) ((MarkerFileHolder) target).fileProducer.compute();
            case 25: {
                LayoutDelegate delegate = ((Layout2) target).layoutDelegate;
                // Both the measure delegate and, when present, the lookahead delegate are flagged,
                // so an alignment query is marked on each pass that exists.
                delegate.measureDelegate.inAlignmentQuery = true;
                LookaheadDelegate lookahead = delegate.lookaheadDelegate;
                if (lookahead != null) {
                    lookahead.inAlignmentQuery = true;
                }
                return UnitValue.INSTANCE;
            }
            case 26: {
                ManagedValuesStore store = (ManagedValuesStore) ((StoreHolder) target).ref.value;
                // A released store is left alone; an unreleased one is entered once and then
                // marked, so a second call reaches ErrorReporter.fail before it would enter again.
                if (!store.released) {
                    if (store.entered) {
                        ErrorReporter.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    store.enter();
                    store.entered = true;
                }
                return UnitValue.INSTANCE;
            }
            case 27: {
                CallbackOwner owner = (CallbackOwner) target;
                // A null owner or an owner without a callback makes this a no-op that still
                // returns UnitValue.INSTANCE.
                if (owner != null) {
                    Supplier2 callback = owner.callback();
                    if (callback != null) {
                        callback.compute();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 28: {
                HighlightSubtree subtree = (HighlightSubtree) target;
                // The scheduled flag is cleared before the pending work is drained, so work queued
                // during the drain can schedule a new run.
                subtree.scheduled = false;
                // Collects the targets reached by dispatch; being a set, it refreshes each target
                // once even when several layouts or nodes reach it.
                HashSet pending = new HashSet<>();
                ObjectVector layouts = subtree.pendingLayouts;
                if (layouts != null) {
                    Object[] content = layouts.content;
                    // Size and backing array are read once before the loop; each entry's modifier
                    // set is the key stored at the same index in the paired keys vector.
                    int count = layouts.size;
                    for (int index = 0; index < count; index++) {
                        Layout2 layout = (Layout2) content[index];
                        ObjectVector keys = subtree.layoutKeys;
                        if (keys == null) {
                            keys = new ObjectVector();
                            subtree.layoutKeys = keys;
                        }
                        ModifierSet modifiers = (ModifierSet) keys.get(index);
                        ModifierNode head = (ModifierNode) layout.nodes.head;
                        // Only attached heads receive the dispatch, but detached ones are still
                        // dropped when the vector is cleared below.
                        if (head.isAttached) {
                            HighlightSubtree.dispatchTo(head, modifiers, pending);
                        }
                    }
                    // Both the pending vector and its keys are cleared together, keeping their
                    // indexes paired for the next batch.
                    layouts.clear();
                    ObjectVector keys = subtree.layoutKeys;
                    if (keys != null) {
                        keys.clear();
                    }
                }
                // The same drain for single nodes, which are paired with nodeKeys by index.
                ObjectVector nodes = subtree.pendingNodes;
                if (nodes != null) {
                    Object[] content = nodes.content;
                    int count = nodes.size;
                    for (int index = 0; index < count; index++) {
                        ModifierNode node = (TargetNode) content[index];
                        ObjectVector keys = subtree.nodeKeys;
                        if (keys == null) {
                            keys = new ObjectVector();
                            subtree.nodeKeys = keys;
                        }
                        ModifierSet modifiers = (ModifierSet) keys.get(index);
                        if (node.isAttached) {
                            HighlightSubtree.dispatchTo(node, modifiers, pending);
                        }
                    }
                    nodes.clear();
                    ObjectVector keys = subtree.nodeKeys;
                    if (keys != null) {
                        keys.clear();
                    }
                }
                // Refresh happens only after both vectors are drained, so each collected target is
                // refreshed once per run.
                for (TargetNode node : (HashSet<TargetNode>) pending) {
                    node.refresh();
                }
                return UnitValue.INSTANCE;
            }
            default:
                // Any tag not listed returns the cell's current value.
                return ((StateCell) target).current;
        }
        return flag != 0;
    }
}
