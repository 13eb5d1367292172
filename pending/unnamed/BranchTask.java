/*
 * Bundles one of four deferred actions with the values it needs. Each constructor stores its six
 * arguments in the untyped fields and fixes kind, and invoke casts the fields back for that kind
 * and runs the matching body. Kinds 0 and 3 dismiss a notice or banner by running a callback,
 * stepping the counter, publishing a hidden state that carries the message and clearing a flag.
 * Kind 1 routes a control press, and kind 2 builds a map of tab keys per version. Any throwable
 * leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class BranchTask implements Supplier2 {
    /**
     * Selects the body invoke runs: 0, 1 and 2 come from the first, fourth and third constructors,
     * and 3 from the one taking two strings, which invoke handles in its default branch.
     */
    public final byte kind;
    /**
     * Each constructor fills these six slots in its own order (kind 0 puts its ActionItem in
     * sixth, kind 1 its hi in first), and invoke must read them with the same mapping or its casts
     * fail with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public BranchTask(Invokable first, ActionItem sixth, MutableState second, Counter fifth, MutableState third, MutableState fourth) {
        this.kind = 0;
        this.first = first;
        this.sixth = sixth;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.fourth = fourth;
    }

    public BranchTask(Invokable first, String sixth, String fourth, Counter fifth, MutableState second, MutableState third) {
        this.kind = 3;
        this.first = first;
        this.sixth = sixth;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
    }

    public BranchTask(Map first, SourceRequestFull sixth, CarryResult second, VodOverrideStore third, FinishParams fourth, HashSet fifth) {
        this.kind = 2;
        this.first = first;
        this.sixth = sixth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public BranchTask(hi first, MutableState second, MutableState third, MutableState fourth, Counter fifth, MutableState sixth) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * The generic cast lets a checked exception leave invoke with no throws clause and no
     * wrapping; callers write throw sneakyThrow(...) so the compiler sees the branch end, though
     * the call itself never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    Invokable callback = (Invokable) this.first;
                    ActionItem item = (ActionItem) this.sixth;
                    MutableState mode = (MutableState) this.second;
                    Counter counter = (Counter) this.fifth;
                    MutableState notice = (MutableState) this.third;
                    MutableState flag = (MutableState) this.fourth;
                    // The mode is reset before the callback runs, so a callback that reads it
                    // already sees NONE.
                    mode.setValue(ActionMode.NONE);
                    callback.invoke(item.payload);
                    String message = item.message;
                    // Calls counter.h with counter.g() plus one, then reads counter.g() again, so
                    // the id in the new state is read after the step, not before it.
                    counter.h(counter.g() + 1);
                    int id = counter.g();
                    notice.setValue(new State2(NoticeVisibility.HIDDEN, message, id, ""));
                    flag.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
                case 1: {
                    hi progress = (hi) this.first;
                    State controlState = (MutableState) this.second;
                    State deferredAction = (MutableState) this.third;
                    MutableState lastEnabled = (MutableState) this.fourth;
                    Counter counter = (Counter) this.fifth;
                    State followUp = (MutableState) this.sixth;
                    // A locked control does nothing; otherwise a deferred control runs only the
                    // deferred action and skips both the enabled check and the follow-up.
                    if (!((ControlState) controlState.getValue()).locked) {
                        if (((ControlState) controlState.getValue()).deferred) {
                            ((Supplier2) deferredAction.getValue()).l();
                        } else {
                            // lastEnabled and the counter change only when the enabled flag
                            // differs from the recorded one or progress.d() is above zero; e.g.
                            // recorded true, enabled true and progress 0.0 leave both as they are,
                            // while progress 0.5 records the flag again and steps the counter.
                            if (((Boolean) lastEnabled.getValue()).booleanValue() != ((ControlState) controlState.getValue()).enabled
                                    || ((Number) progress.d()).floatValue() > 0.0F) {
                                lastEnabled.setValue(((ControlState) controlState.getValue()).enabled);
                                counter.h(counter.g() + 1);
                            }

                            ((Supplier2) followUp.getValue()).l();
                        }
                    }

                    return Unit.INSTANCE;
                }
                case 2: {
                    // Current tab keys per version, replaced by overrides, with missing versions loaded from the database.
                    Map current = (Map) this.first;
                    // Wherever a version key ends up in the result, a non-null override for it is
                    // what gets copied, ahead of both the current map and the database.
                    Map overrides = (Map) ((SourceRequestFull) this.sixth).tabKeysByVersion;
                    CarryResult carry = (CarryResult) this.second;
                    VodOverrideStore store = (VodOverrideStore) this.third;
                    FinishParams params = (FinishParams) this.fourth;
                    HashSet retained = (HashSet) this.fifth;
                    // Every stored value is a new HashMap copied from its source, so later changes
                    // to the result's inner maps don't reach current, overrides or the loaded
                    // rows.
                    HashMap result = new HashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) current.entrySet()) {
                        String key = (String) entry.getKey();
                        Map value = (Map) entry.getValue();
                        Map override = (Map) overrides.get(key);
                        if (override != null) {
                            value = override;
                        }

                        result.put(key, new HashMap<>(value));
                    }

                    // Carried versions that current lacks are filled in second, from the overrides
                    // when present and otherwise from the store's table rows for this source id
                    // and version key.
                    for (String versionKey : (Set<String>) carry.versionKeys) {
                        if (!result.containsKey(versionKey)) {
                            Map tabKeys = (Map) overrides.get(versionKey);
                            if (tabKeys == null) {
                                Object[] args = new Object[2];
                                long sourceId = params.sourceId;
                                // A null version key fails here with NullPointerException before
                                // the query is built.
                                versionKey.getClass();
                                t43 database = store.database;
                                String sql = StringHelpers.concatThreeStrings("SELECT `key`, tab_key FROM `", store.tableName,
                                        "` WHERE source_id = ? AND version_key = ?");
                                args[0] = sourceId;
                                args[1] = versionKey;
                                Cursor cursor = database.w(sql, args);
                                HashMap loaded;
                                try {
                                    loaded = new HashMap<>(2);
                                    while (cursor.moveToNext()) {
                                        loaded.put(cursor.getString(0), cursor.getString(1));
                                    }
                                } catch (Throwable e) {
                                    // On failure, closeFinally receives the cursor with the error and the
                                    // error is rethrown. On success, the cursor is closed below.
                                    try {
                                        throw e;
                                    } finally {
                                        CloseableKt.closeFinally(cursor, e);
                                    }
                                }

                                cursor.close();
                                tabKeys = loaded;
                            }

                            // A version with no matching rows, or with an empty override map, is
                            // left out rather than stored as an empty map.
                            if (!tabKeys.isEmpty()) {
                                result.put(versionKey, new HashMap<>(tabKeys));
                            }
                        }
                    }

                    // Overrides for versions still missing are added last, and only if retained
                    // holds the version; e.g. current {v1}, carry {v1, v2}, overrides {v1, v3, v4}
                    // and retained {v3} give v1 from its override, v2 from the database if it has
                    // rows, v3 from its override, and no v4.
                    for (Map.Entry entry : (Set<Map.Entry>) overrides.entrySet()) {
                        String key = (String) entry.getKey();
                        Map value = (Map) entry.getValue();
                        if (!result.containsKey(key) && retained.contains(key)) {
                            result.put(key, new HashMap<>(value));
                        }
                    }

                    return result;
                }
                default: {
                    Invokable callback = (Invokable) this.first;
                    String value = (String) this.sixth;
                    String message = (String) this.fourth;
                    Counter counter = (Counter) this.fifth;
                    MutableState banner = (MutableState) this.second;
                    MutableState flag = (MutableState) this.third;
                    // Here the callback may be null, unlike in kind 0; the counter, banner and
                    // flag steps run either way.
                    if (callback != null) {
                        callback.invoke(value);
                    }

                    counter.h(counter.g() + 1);
                    int id = counter.g();
                    banner.setValue(new BannerState(BannerVisibility.HIDDEN, message, id, ""));
                    flag.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, unchecked exceptions and errors included, is rethrown as it is,
            // with no wrapping or logging.
            throw sneakyThrow(thrown);
        }
    }
}
