/*
 * Suspend lambda with two modes chosen by shift. Mode 0 carries a level and, when invoked with
 * MutablePreferences, writes that level under PreferenceKeys.COUNT. Mode 1 carries a PickerShape
 * in free and, when invoked, calls setChecked(level, true) on it. invoke always builds a fresh
 * copy through create, runs its body at once, discards that body's result and returns Unit.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollScope;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;

public final class SuspendedCall extends SuspendLambda2 implements SuspendFunction2 {
    public final byte shift;
    public final int level;
    public Object free;

    public SuspendedCall(int i, ResultSink continuation) {
        super(2, continuation);
        this.shift = (byte) 0;
        this.level = i;
    }

    public SuspendedCall(PickerShape pickerShape, int i, ResultSink continuation) {
        super(2, continuation);
        this.shift = (byte) 1;
        this.free = pickerShape;
        this.level = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte shift = this.shift;
        Unit unit = Unit.INSTANCE;
        switch (shift) {
            case 0:
                {
                    MutablePreferences flowElement = (MutablePreferences) obj;
                    ((SuspendedCall) create((ResultSink) obj2, flowElement)).invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ScrollScope pickerItem = (ScrollScope) obj;
                    ((SuspendedCall) create((ResultSink) obj2, pickerItem)).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final ResultSink create(ResultSink resultSink, Object obj) {
        switch (this.shift) {
            case 0:
                {
                    SuspendedCall call = new SuspendedCall(this.level, resultSink);
                    // In mode 0, free receives the preferences object that invokeSuspend later
                    // writes to.
                    call.free = obj;
                    return call;
                }
            default:
                // The ScrollScope argument is dropped; the copy keeps this instance's PickerShape
                // and level.
                return new SuspendedCall((PickerShape) this.free, this.level, resultSink);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte shift = this.shift;
        Unit unit = Unit.INSTANCE;
        int level = this.level;
        switch (shift) {
            case 0:
                {
                    MutablePreferences flowElement = (MutablePreferences) this.free;
                    ResultChecks.throwOnFailure(obj);
                    PreferenceKeys key = PreferenceKeys.INSTANCE;
                    // level is stored boxed as an Integer: a level of 3 writes 3 under COUNT.
                    flowElement.set(PreferenceKeys.COUNT, new Integer(level));
                    return unit;
                }
            default:
                ResultChecks.throwOnFailure(obj);
                ((PickerShape) this.free).setChecked(level, true);
                return unit;
        }
    }
}
