/*
 * Runs one of fourteen unrelated operations chosen by kind, casting the two captured values and
 * the call argument to the types that branch expects. The branches include listener registration,
 * running a supplier on an owning thread or through a coroutine scope, and toggling a guarded
 * registry entry. Others read and write the workspec and user_category tables through Database2,
 * delegate to DAO-like helpers, attach content to a view's lifecycle, draw a layout item, clear a
 * login job or log an error. Each statement compiled here is closed in a finally block, and every
 * throwable escapes unchanged through sneakyThrow.
 */
package unnamed;

import androidx.work.BackoffPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;
import java.util.Set;
import androidx.work.Data;
import kotlinx.coroutines.CoroutineScope;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import kotlinx.coroutines.Job;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/* One class standing in for several single-argument functions; kind selects which one runs. */
public final class SwitchingFunction implements Invokable {

    /**
     * Selects the branch: 0 through 12 map to explicit cases, and any other byte value falls to
     * the error-logging default.
     */
    public final byte kind;

    /**
     * Captured value whose type depends on kind; a mismatch surfaces as a ClassCastException on
     * invoke, not at construction.
     */
    public final Object first;

    public final Object second;

    /**
     * Takes the captured values before kind, the reverse of the field order.
     */
    public SwitchingFunction(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The whole switch sits in one try, so any throwable, checked or not, is rethrown as is
        // through sneakyThrow.
        try {
            switch (this.kind) {
                case 0: {
                    TrackSelectionInfo trackSelectionInfo2 = (TrackSelectionInfo) this.first;
                    TrackSelectionInfo trackSelectionInfo = (TrackSelectionInfo) this.second;
                    // Registration happens during invoke, not at construction, and obj is ignored;
                    // the returned Disposable is built over the same two objects.
                    trackSelectionInfo2.listeners.add(trackSelectionInfo);
                    return new Disposable(trackSelectionInfo2, trackSelectionInfo, (byte) 9);
                }
                case 1: {
                    Thread thread = (Thread) this.first;
                    CoroutineScope dispatcher = (CoroutineScope) this.second;
                    // The argument must be a Supplier2; on the direct path its result is dropped
                    // and UnitValue is returned.
                    Supplier2 supplier2 = (Supplier2) obj;
                    // Runs directly on the owning thread, otherwise launches it from the dispatcher.
                    if (thread == Thread.currentThread()) {
                        supplier2.invoke();
                    } else {
                        CoroutineUtils.launch(dispatcher, null, null, new DispatchTask(supplier2, null, (byte) 2), 3);
                    }
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    GuardedRegistry registry = (GuardedRegistry) this.first;
                    Options3 options = (Options3) this.second;
                    Enableable enableable = (Enableable) obj;
                    // Holding the registry's lock across the isEnabled read and the store change
                    // keeps the entry consistent with that read for any other code that locks the
                    // same object. An enabled value is stored under options, replacing any earlier
                    // entry for that key; a disabled one removes the key whatever it maps to.
                    synchronized ((RegistryLock) registry.lock) {
                        boolean enabled = enableable.isEnabled();
                        KeyedStore store = (KeyedStore) registry.store;
                        if (enabled) {
                            store.put(options, enableable);
                        } else {
                            store.remove(options);
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 3: {
                    byte[] bArr = (byte[]) this.first;
                    String str = (String) this.second;
                    Database2 database2 = (Database2) obj;
                    // Matches rows on the fingerprint blob in first, the fixed section "live" and
                    // the country code in second; ordering by created_at and then id keeps rows
                    // with equal timestamps in a fixed order.
                    DbStatement prepare = database2.compileStatement("SELECT * FROM user_category WHERE source_fp = ? AND section = ? AND country_code = ? ORDER BY created_at ASC, id ASC");
                    ArrayList arrayList;
                    try {
                        prepare.bindBlob(1, bArr);
                        prepare.bindString(2, "live");
                        prepare.bindString(3, str);
                        // SELECT * gives no fixed column positions, so each column is resolved by
                        // name once, before the row loop.
                        int columnIndexOrThrow = CommonUtils2.getColumnIndexOrThrow(prepare, "source_fp");
                        int columnIndexOrThrow2 = CommonUtils2.getColumnIndexOrThrow(prepare, "section");
                        int columnIndexOrThrow3 = CommonUtils2.getColumnIndexOrThrow(prepare, "id");
                        int columnIndexOrThrow4 = CommonUtils2.getColumnIndexOrThrow(prepare, "country_code");
                        int columnIndexOrThrow5 = CommonUtils2.getColumnIndexOrThrow(prepare, "name");
                        int columnIndexOrThrow6 = CommonUtils2.getColumnIndexOrThrow(prepare, "created_at");
                        arrayList = new ArrayList();
                        while (prepare.moveToNext()) {
                            byte[] blob = prepare.getBlob(columnIndexOrThrow);
                            String text = prepare.getText(columnIndexOrThrow2);
                            long j = prepare.getLong(columnIndexOrThrow3);
                            String text2 = prepare.getText(columnIndexOrThrow4);
                            String text3 = prepare.getText(columnIndexOrThrow5);
                            long j2 = prepare.getLong(columnIndexOrThrow6);
                            arrayList.add(new CacheEntry2(blob, text, j, text2, text3, j2));
                        }
                    } finally {
                        // Closing in finally releases the statement even when binding or reading
                        // throws, in which case that throwable propagates instead of a list.
                        prepare.close();
                    }
                    return arrayList;
                }
                case 4: {
                    Database2 database2 = (Database2) obj;
                    ((DaoHolder) this.first).dao.execute(database2, (Payload) this.second);
                    return UnitValue.INSTANCE;
                }
                case 5: {
                    WorkInfo.State stateKind = (WorkInfo.State) this.first;
                    String str = (String) this.second;
                    Database2 database2 = (Database2) obj;
                    DbStatement prepare = database2.compileStatement("UPDATE workspec SET state=? WHERE id=?");
                    int count;
                    try {
                        // The state is stored as its integer code from WorkTypeConverters, and
                        // moveToNext then runs the update.
                        prepare.bindLong(1, WorkTypeConverters.stateToInt(stateKind));
                        prepare.bindString(2, str);
                        prepare.moveToNext();
                        // The change count is read on the same connection right after the update
                        // and before closing, so it reflects this statement; it is returned boxed
                        // instead of UnitValue.
                        count = ChangeCounter.countUpdated(database2);
                    } finally {
                        prepare.close();
                    }
                    return count;
                }
                case 6: {
                    String str2 = (String) this.first;
                    Loader loader = (Loader) this.second;
                    Database2 database2 = (Database2) obj;
                    DbStatement prepare = database2.compileStatement("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason, worker_class_name FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                    ArrayList arrayList;
                    try {
                        prepare.bindString(1, str2);
                        // The first pass only records each work id as a key with an empty list in
                        // two maps, one later filled with tags and one with progress; containsKey
                        // keeps a repeated id from resetting its list.
                        ArrayMap arrayMap = new ArrayMap(0);
                        ArrayMap arrayMap2 = new ArrayMap(0);
                        while (prepare.moveToNext()) {
                            String text = prepare.getText(0);
                            if (!arrayMap.containsKey(text)) {
                                arrayMap.put(text, new ArrayList());
                            }
                            String text2 = prepare.getText(0);
                            if (!arrayMap2.containsKey(text2)) {
                                arrayMap2.put(text2, new ArrayList());
                            }
                        }
                        // reset rewinds the statement so the same rows can be walked again after
                        // the loader has filled both maps.
                        prepare.reset();
                        loader.fillTags(database2, arrayMap);
                        loader.fillProgress(database2, arrayMap2);
                        arrayList = new ArrayList();
                        while (prepare.moveToNext()) {
                            String text3 = prepare.getText(0);
                            // Columns are read by position, so these indexes must match the SELECT
                            // list: 0 id, 1 state, 2 output, 3 run_attempt_count, 4 generation,
                            // and 14 initial_delay through 23 worker_class_name.
                            WorkInfo.State state = WorkTypeConverters.intToState((int) prepare.getLong(1));
                            byte[] blob = prepare.getBlob(2);
                            Data data = Data.EMPTY;
                            Data fromBytes = Data.fromByteArray(blob);
                            int i = (int) prepare.getLong(3);
                            int i2 = (int) prepare.getLong(4);
                            long j = prepare.getLong(14);
                            long j2 = prepare.getLong(15);
                            long j3 = prepare.getLong(16);
                            BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) prepare.getLong(17));
                            long j4 = prepare.getLong(18);
                            long j5 = prepare.getLong(19);
                            int i3 = (int) prepare.getLong(20);
                            long j6 = prepare.getLong(21);
                            int i4 = (int) prepare.getLong(22);
                            String text4 = prepare.getText(23);
                            NetworkType networkType = WorkTypeConverters.intToNetworkType((int) prepare.getLong(5));
                            NetworkRequestCompat networkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(prepare.getBlob(6));
                            // Columns 5 to 13 build the Constraints; the four requires_* columns
                            // are stored as integers, and any nonzero value reads as true.
                            boolean z5 = ((int) prepare.getLong(7)) != 0;
                            boolean z6 = ((int) prepare.getLong(8)) != 0;
                            boolean z7 = ((int) prepare.getLong(9)) != 0;
                            boolean z8 = ((int) prepare.getLong(10)) != 0;
                            long j7 = prepare.getLong(11);
                            long j8 = prepare.getLong(12);
                            Set tagSet = WorkTypeConverters.byteArrayToSetOfTriggers(prepare.getBlob(13));
                            Constraints workConstraints = new Constraints(networkRequest, networkType, z5, z6, z7, z8, j7, j8, tagSet);
                            // Every id seen here was added as a key in the first pass, so both
                            // lookups find the lists the loader filled.
                            List list = (List) MapsHelper.getValue(prepare.getText(0), arrayMap);
                            List list2 = (List) MapsHelper.getValue(prepare.getText(0), arrayMap2);
                            // Argument order differs from column order: run_attempt_count (i)
                            // comes right after the constraints, while generation (i2) comes after
                            // period_count (i3).
                            arrayList.add(new WorkRecord(text3, state, fromBytes, j, j2, j3, workConstraints, i, backoffPolicy, j4, j5, i3, i2, j6, i4, list, text4, list2));
                        }
                    } finally {
                        prepare.close();
                    }
                    return arrayList;
                }
                case 7: {
                    Data data = (Data) this.first;
                    String str = (String) this.second;
                    Database2 database2 = (Database2) obj;
                    DbStatement prepare = database2.compileStatement("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        Data data2 = Data.EMPTY;
                        // The output Data is serialized with Data.toByteArrayInternalV1 and
                        // written to the row whose id is in second.
                        prepare.bindBlob(1, Data.toByteArrayInternalV1(data));
                        prepare.bindString(2, str);
                        prepare.moveToNext();
                    } finally {
                        prepare.close();
                    }
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    Loader loader = (Loader) this.first;
                    Processor processor = (Processor) this.second;
                    Database2 database2 = (Database2) obj;
                    // Same delegation shape as kind 4, here with the loader's dao and the
                    // processor captured in second.
                    loader.dao.execute(database2, processor);
                    return UnitValue.INSTANCE;
                }
                case 9: {
                    Database2 database2 = (Database2) obj;
                    ((ScheduledTaskRunner) this.first).tracker.execute(database2, (Task) this.second);
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    ComposeViewWrapper composeViewWrapper = (ComposeViewWrapper) this.first;
                    DisplayCallback content = (DisplayCallback) this.second;
                    ViewHost viewHost = (ViewHost) obj;
                    // A disposed wrapper ignores the call. Otherwise the new content is stored
                    // first. Then either the wrapper starts observing the holder's lifecycle, or,
                    // if it already observes one, the content is set at once when that lifecycle
                    // is at least CREATED; below CREATED only the stored content changes.
                    if (!composeViewWrapper.disposed) {
                        LifecycleOwner holder = viewHost.getHolder();
                        View view = viewHost.view;
                        LifecycleHandle lifecycle = holder.getSource();
                        composeViewWrapper.content = content;
                        if (composeViewWrapper.observer == null) {
                            // Attaching has to happen on the view's own looper.
                            if (!ObjectsUtil.equal(Looper.myLooper(), view.getHandler().getLooper())) {
                                // In this branch observer is not assigned before invoke returns.
                                view.post(new AttachRunnable(composeViewWrapper, lifecycle, (byte) 13));
                            } else {
                                composeViewWrapper.observer = lifecycle;
                                lifecycle.attach(composeViewWrapper);
                            }
                        } else if (lifecycle.state.compareTo(Lifecycle.State.CREATED) >= 0) {
                            composeViewWrapper.parentContext.setContent(new DisplayCallback(-1723985096, true, new TaggedFunction2(composeViewWrapper, viewHost, content, (byte) 5)));
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    LayoutItem layoutItem = (LayoutItem) this.first;
                    ZIndexNode zIndexNode = (ZIndexNode) this.second;
                    ((Canvas2) obj).drawItem(layoutItem, 0, 0, zIndexNode.zIndex);
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    ZapController zapController = (ZapController) this.first;
                    Job job2 = (Job) this.second;
                    AtomicReference<Job> atomicReference = zapController.loginJob;
                    // Clears the login job only while it is still this one.
                    do {
                        if (atomicReference.compareAndSet(job2, null)) {
                            return UnitValue.INSTANCE;
                        }
                    } while (atomicReference.get() == job2);
                    return UnitValue.INSTANCE;
                }
                default: {
                    ZapController zapController2 = (ZapController) this.first;
                    Exception exc = (Exception) obj;
                    // Any kind outside 0 to 12 lands here: second is the log message and the call
                    // argument must be an Exception.
                    zapController2.logs.error((String) this.second, exc);
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw, and the method never
        // returns.
        throw (T) thrown;
    }
}
