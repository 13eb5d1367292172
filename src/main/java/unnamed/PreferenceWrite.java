/*
 * Builds the edit blocks that run on the settings store, one class serving four kinds. A block is
 * built with its kind and captured value. invoke makes a fresh copy through create, with the
 * MutablePreferences stored as that copy's subject, and runs the copy's invokeSuspend.
 * invokeSuspend branches on the kind and writes or removes keys. The instance that invoke is
 * called on never edits anything itself, so each call gets its own subject. Kinds other than 6 to
 * 9 throw IllegalArgumentException in all three methods.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.Arrays;
import java.util.Map;

/**
 * The settings store's edit blocks for ApiClient's saves, selected by kind: the last channel
 * renamed through a map (6), the access check's outcome (7), the PIN blob (8) and a time range
 * entry (9). The subject is the MutablePreferences the edit runs on.
 */
public final class PreferenceWrite extends SuspendLambda2 implements SuspendFunction2 {
    /**
     * Selects the branch in invoke, create and invokeSuspend, and is copied unchanged into each
     * instance that create makes.
     */
    public final byte kind;
    /**
     * The kind's input, cast per kind to Map, AccessStatus, StoredPin or TimeRangeEntry; a value
     * of another type fails with ClassCastException when create or invokeSuspend casts it.
     */
    public final Object captured;
    /**
     * Null on an instance made by the constructor; create sets it to the preferences being edited
     * before invokeSuspend reads it.
     */
    public Object subject;

    public PreferenceWrite(Object obj, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 6:
                // The preferences become the subject of a fresh copy made by create, and that
                // copy's invokeSuspend runs with Unit as its incoming result; its return value is
                // discarded and Unit is returned, the same for all four kinds.
                MutablePreferences flowElement = (MutablePreferences) obj;
                ((PreferenceWrite) create((Continuation) obj2, flowElement)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                MutablePreferences flowElement2 = (MutablePreferences) obj;
                ((PreferenceWrite) create((Continuation) obj2, flowElement2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                MutablePreferences flowElement3 = (MutablePreferences) obj;
                ((PreferenceWrite) create((Continuation) obj2, flowElement3)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                MutablePreferences flowElement4 = (MutablePreferences) obj;
                ((PreferenceWrite) create((Continuation) obj2, flowElement4)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.kind) {
            // Each copy keeps this instance's captured value and kind, takes the continuation
            // invoke was given, and takes the argument as its subject.
            case 6:
                PreferenceWrite continuationAction3 = new PreferenceWrite((Map) this.captured, continuation, (byte) 6);
                continuationAction3.subject = obj;
                return continuationAction3;
            case 7:
                PreferenceWrite continuationAction4 = new PreferenceWrite((AccessStatus) this.captured, continuation, (byte) 7);
                continuationAction4.subject = obj;
                return continuationAction4;
            case 8:
                PreferenceWrite continuationAction5 = new PreferenceWrite((StoredPin) this.captured, continuation, (byte) 8);
                continuationAction5.subject = obj;
                return continuationAction5;
            case 9:
                PreferenceWrite continuationAction6 = new PreferenceWrite((TimeRangeEntry) this.captured, continuation, (byte) 9);
                continuationAction6.subject = obj;
                return continuationAction6;
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 6:
                MutablePreferences flowElement = (MutablePreferences) this.subject;
                // Rethrows only when the incoming value is a failed Result; invoke passes Unit, so
                // this passes through.
                ResultKt.throwOnFailure(obj);
                PreferenceKeys preferenceKey = PreferenceKeys.INSTANCE;
                Preferences.Key preferenceKey2 = PreferenceKeys.lastChannel;
                String str2 = (String) flowElement.get(preferenceKey2);
                // The stored last channel is rewritten only when it exists and the map has an
                // entry for it. Otherwise the preference is left untouched.
                if (str2 != null && (str2 = (String) ((Map) this.captured).get(str2)) != null) {
                    // For example, a stored last channel "old" with the map {"old": "new"} is
                    // overwritten with "new".
                    flowElement.set(preferenceKey2, str2);
                }
                return Unit.INSTANCE;
            case 7:
                MutablePreferences flowElement2 = (MutablePreferences) this.subject;
                ResultKt.throwOnFailure(obj);
                Preferences.Key preferenceKey3 = PreferenceKeys.streamKey;
                AccessStatus channelRecord = (AccessStatus) this.captured;
                long j = channelRecord.sinceMillis;
                MonotonicStamp monotonicStamp = channelRecord.stamp;
                // The value starts with the result enum's name(), so renaming an enum constant
                // changes the text written here.
                String str3 = channelRecord.result.name();
                // With a stamp the value is name:timestamp:bootCount:elapsedMs, for example
                // "a:100:2:500". Without one it is name:timestamp, for example "a:100".
                if (monotonicStamp != null) {
                    int i = monotonicStamp.bootCount;
                    long j2 = monotonicStamp.elapsedMs;
                    StringBuilder sb = new StringBuilder(str3);
                    sb.append(":");
                    sb.append(j);
                    sb.append(":");
                    sb.append(i);
                    sb.append(":");
                    sb.append(j2);
                    str3 = sb.toString();
                } else {
                    StringBuilder sb2 = new StringBuilder(str3);
                    sb2.append(":");
                    sb2.append(j);
                    str3 = sb2.toString();
                }
                flowElement2.set(preferenceKey3, str3);
                return Unit.INSTANCE;
            case 8:
                MutablePreferences flowElement3 = (MutablePreferences) this.subject;
                ResultKt.throwOnFailure(obj);
                Preferences.Key preferenceKey4 = PreferenceKeys.LOCK_CODE;
                StoredPin pinHash = (StoredPin) this.captured;
                // A null pinKey or pinHash throws NullPointerException when its length is read.
                byte[] bArr = pinHash.pinKey;
                // Arrays.copyOf stores independent copies, so later changes to the PinHash arrays
                // do not alter the stored preferences.
                flowElement3.set(preferenceKey4, Arrays.copyOf(bArr, bArr.length));
                Preferences.Key preferenceKey5 = PreferenceKeys.LOCK_SALT;
                byte[] bArr2 = pinHash.pinHash;
                flowElement3.set(preferenceKey5, Arrays.copyOf(bArr2, bArr2.length));
                // The marker is removed only after both pin values have been written.
                flowElement3.remove(PreferenceKeys.LOCK_FAILURES);
                return Unit.INSTANCE;
            case 9:
                MutablePreferences flowElement4 = (MutablePreferences) this.subject;
                ResultKt.throwOnFailure(obj);
                PreferenceKeys preferenceKey6 = PreferenceKeys.INSTANCE;
                Preferences.Key preferenceKey7 = PreferenceKeys.startTime;
                TimeRangeEntry timeRangeEntry = (TimeRangeEntry) this.captured;
                // The stamp is boxed because the key holds a Long object.
                flowElement4.set(preferenceKey7, new Long(timeRangeEntry.stamp));
                // Head and tail are joined with the record separator U+001E; for example, head "a"
                // and tail "b" give "a", U+001E, "b". A head that itself contains that character
                // would leave the split point unclear.
                flowElement4.set(PreferenceKeys.channelKey, timeRangeEntry.head + "\u001e" + timeRangeEntry.tail);
                flowElement4.set(PreferenceKeys.extraKey, timeRangeEntry.tag);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
