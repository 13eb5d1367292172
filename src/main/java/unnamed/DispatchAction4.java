/*
 * Bundles several unrelated callbacks into one Invokable. kind fixes the branch, and target and
 * index are captured at construction. The branches are an audio-focus listener mapping a change
 * code to a mode and volume, a DONE-key trigger, a map writer, a focus-driven selector, a
 * positional list insert, a PinEntryState builder and a workspec SQL update. Any Throwable from a
 * branch is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;

import android.util.Log;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One Invokable whose behaviour is chosen by kind. The meaning of target and index depends on
 * kind, and any kind above 7 runs the workspec update.
 * Kinds 1 and 3 are split off into DispatchAction4Cases (pending/).
 */
public final class DispatchAction4 implements Invokable {
    public final byte kind;
    public final Object target;
    public final int index;

    /**
     * Both constructors store the same three fields; they differ only in parameter order.
     */
    public DispatchAction4(int i, Object obj, byte b) {
        this.kind = b;
        this.index = i;
        this.target = obj;
    }

    public DispatchAction4(Object obj, int i, byte b) {
        this.kind = b;
        this.target = obj;
        this.index = i;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        try {
            AudioFocusMode focusMode;
            switch (this.kind) {
                case 0:
                    int intValue = (Integer) obj;
                    AudioFocusController audioFocusController = (AudioFocusController) this.target;
                    // The event is ignored unless focus is granted and index equals the
                    // controller's current focusGeneration, so a listener built with an older
                    // generation value does nothing.
                    if (audioFocusController.focusGranted && this.index == audioFocusController.focusGeneration) {
                        // Codes -3, -2, -1 and 1 map to named modes; every other code, such as 0
                        // or 2, maps to NONE.
                        switch (intValue) {
                            case -3:
                                focusMode = AudioFocusMode.DUCK;
                                break;
                            case -2:
                                focusMode = AudioFocusMode.SILENT;
                                break;
                            case -1:
                                focusMode = AudioFocusMode.STOP;
                                break;
                            case 1:
                                focusMode = AudioFocusMode.FULL;
                                break;
                            default:
                                focusMode = AudioFocusMode.NONE;
                                break;
                        }
                        Log.i("AudioFocus", "Audio focus change " + intValue + ": " + focusMode);
                        // The branch goes by ordinal: 3 abandons focus and runs focusLostHandler,
                        // 4 does nothing, and 0 to 2 set the volume to 1.0, 0.2 or 0.0. Which
                        // constants carry those ordinals depends on AudioFocusMode's declaration
                        // order, so reordering that enum changes behaviour.
                        int i = focusMode.ordinal();
                        if (i == 3) {
                            audioFocusController.abandonFocus();
                            audioFocusController.focusLostHandler.invoke();
                        } else if (i != 4) {
                            int iOrdinal = focusMode.ordinal();
                            Float f;
                            if (iOrdinal == 0) {
                                f = 1.0f;
                            } else if (iOrdinal == 1) {
                                f = 0.2f;
                            } else if (iOrdinal == 2) {
                                f = 0.0f;
                            } else if (iOrdinal == 3 || iOrdinal == 4) {
                                f = null;
                            } else {
                                // Any ordinal above 4 ends in Unreachable.fail().
                                Unreachable.fail();
                                return null;
                            }
                            if (f != null) {
                                audioFocusController.setVolume(f.floatValue());
                            }
                        }
                    }
                    return UnitValue.INSTANCE;
                case 1:
                    throw new IllegalArgumentException("DispatchAction4 kind " + this.kind + " is in DispatchAction4Cases");
                case 2:
                    KeyboardAction keyboardAction = (KeyboardAction) obj;
                    Supplier2 supplier2 = (Supplier2) this.target;
                    int i2 = this.index;
                    keyboardAction.getClass();
                    // The supplier runs only for DONE with a positive index, e.g. index 0 ignores
                    // DONE.
                    if (keyboardAction == KeyboardAction.DONE && i2 > 0) {
                        supplier2.invoke();
                    }
                    return UnitValue.INSTANCE;
                case 3:
                    throw new IllegalArgumentException("DispatchAction4 kind " + this.kind + " is in DispatchAction4Cases");
                case 4:
                    // The target must be a HashMap; putting the value under the boxed index
                    // replaces any earlier value for that key.
                    Map map = (HashMap) this.target;
                    Integer value = (Integer) obj;
                    value.getClass();
                    map.put(Integer.valueOf(this.index), value);
                    return UnitValue.INSTANCE;
                case 5:
                    Counter counter = (Counter) this.target;
                    FocusState counterContext = (FocusState) obj;
                    counterContext.getClass();
                    // Selects index only when the new state is focused; losing focus changes
                    // nothing.
                    if (counterContext.isFocused()) {
                        counter.select(this.index);
                    }
                    return UnitValue.INSTANCE;
                case 6:
                    // Inserts all target elements into the argument list starting at position
                    // index and returns whether the list changed. By the List contract, an index
                    // below 0 or above the size throws IndexOutOfBoundsException.
                    return Boolean.valueOf(((List) obj).addAll(this.index, (Collection) this.target));
                case 7:
                    TypeRef typeRef = (TypeRef) this.target;
                    PinEntryState current = (PinEntryState) obj;
                    // Returns a new PinEntryState built from index and typeRef.
                    return new PinEntryState(this.index, typeRef);
                default:
                    String str = (String) this.target;
                    Database2 database = (Database2) obj;
                    database.getClass();
                    // Writes Long.MAX_VALUE into next_schedule_time_override only for the row
                    // whose id is target and whose override generation equals index, so a
                    // different generation leaves the row untouched.
                    DbStatement statement = database.prepare("UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)");
                    try {
                        // Parameters are numbered from 1: the id string first, then index widened
                        // to long as the generation.
                        statement.bindString(1, str);
                        statement.bindLong(2, this.index);
                        statement.moveToNext();
                        return UnitValue.INSTANCE;
                    } finally {
                        // The statement is closed whether binding or stepping succeeds or throws.
                        statement.close();
                    }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the statement without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is erased at runtime, so the original Throwable is thrown as is; the RuntimeException
        // return type only lets the caller write throw.
        throw (T) throwable;
    }
}
