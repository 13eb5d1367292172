/*
 * Edits a DataStore MutablePreferences: depending on caseIndex it stores value under
 * PreferenceKeys.ACTIVE_SOURCE_ID or PreferenceKeys.lengthKey, or removes that key when value is
 * null. invoke receives the preferences and a sink, asks create for a fresh instance holding the
 * preferences in scope, and runs invokeSuspend on it straight away, returning Unit.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;

public final class PreferenceWriterCoroutine extends SuspendLambda2 implements SuspendFunction2 {
    public Object scope;
    /**
     * 0 selects ACTIVE_SOURCE_ID; any other value selects lengthKey.
     */
    public final byte caseIndex;
    public final Long value;

    public PreferenceWriterCoroutine(Long value, ResultSink sink, byte b) {
        super(2, sink);
        this.caseIndex = b;
        this.value = value;
    }

    @Override
    public final ResultSink create(ResultSink sink, Object obj) {
        // Copies keep value but collapse caseIndex to 0 or 1, and store obj, the preferences to
        // edit, in scope.
        switch (caseIndex) {
            case 0:
                PreferenceWriterCoroutine preferenceWriterCoroutine = new PreferenceWriterCoroutine(value, sink,  (byte) 0);
                preferenceWriterCoroutine.scope = obj;
                return preferenceWriterCoroutine;
            default:
                PreferenceWriterCoroutine preferenceWriterCoroutine2 = new PreferenceWriterCoroutine(value, sink,  (byte) 1);
                preferenceWriterCoroutine2.scope = obj;
                return preferenceWriterCoroutine2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        Long longValue = this.value;
        // scope is set only by create, so this must run on an instance obtained through create or
        // invoke.
        MutablePreferences flowElement = (MutablePreferences) this.scope;
        switch (caseIndex) {
            case 0:
                // Rethrows if the resume value is a failed Result, before any preference is
                // touched.
                ResultKt.throwOnFailure(obj);
                Preferences.Key preferenceKey = PreferenceKeys.ACTIVE_SOURCE_ID;
                // A null value clears the entry instead of storing null.
                if (longValue == null) {
                    flowElement.remove(preferenceKey);
                } else {
                    flowElement.set(preferenceKey, longValue);
                }
                return unitValue;
            default:
                ResultKt.throwOnFailure(obj);
                Preferences.Key preferenceKey2 = PreferenceKeys.lengthKey;
                if (longValue == null) {
                    flowElement.remove(preferenceKey2);
                } else {
                    flowElement.set(preferenceKey2, longValue);
                }
                return unitValue;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                // Arguments arrive as (preferences, sink), the reverse of create's order;
                // invokeSuspend never suspends here, so the edit is complete before Unit is
                // returned.
                PreferenceWriterCoroutine preferenceWriterCoroutine = (PreferenceWriterCoroutine) create((ResultSink) obj2, (MutablePreferences) obj);
                Unit unitValue = Unit.INSTANCE;
                preferenceWriterCoroutine.invokeSuspend(unitValue);
                return unitValue;
            default:
                PreferenceWriterCoroutine preferenceWriterCoroutine2 = (PreferenceWriterCoroutine) create((ResultSink) obj2, (MutablePreferences) obj);
                Unit unitValue2 = Unit.INSTANCE;
                preferenceWriterCoroutine2.invokeSuspend(unitValue2);
                return unitValue2;
        }
    }
}
