/*
 * Stores every argument of one GenreMapper.render call so the call can be made again with a new
 * Composer. invoke casts its first argument to Composer, ignores the second, and returns Unit;
 * both stateId branches make the same call.
 */
package unnamed;

import kotlin.Unit;
import java.util.List;

public final class GenreMapperRestart implements SuspendFunction2 {
    public final Supplier2 first;
    public final boolean flagOne;
    public final int flags;
    public final Invokable second;
    public final byte stateId;
    public final Supplier2 third;
    public final Options trackMetrics;
    public final Supplier2 value;
    public final String valueTwo;
    public final List values;
    public final Invokable lastCallback;
    public final Supplier2 fourth;

    /**
     * Takes render's arguments in render's own order, then the flags, then stateId, which only
     * selects the switch branch.
     */
    public GenreMapperRestart(Supplier2 action, Options options, boolean z, Supplier2 action2, String str, Invokable suspendFunction1, Supplier2 action3, Supplier2 action4, List list, Invokable suspendFunction12, int i, byte b) {
        this.stateId = b;
        this.first = action;
        this.trackMetrics = options;
        this.flagOne = z;
        this.value = action2;
        this.valueTwo = str;
        this.second = suspendFunction1;
        this.third = action3;
        this.fourth = action4;
        this.values = list;
        this.lastCallback = suspendFunction12;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.stateId;
        Unit unit = Unit.INSTANCE;
        int i = this.flags;
        switch (b) {
            case 0:
                // obj must be a Composer, and obj2 is not used. The lowest bit is set in flags
                // before updateChangedFlags is applied.
                GenreMapper.render(this.first, this.trackMetrics, this.flagOne, this.value, this.valueTwo, this.second, this.third, this.fourth, this.values, this.lastCallback, (Composer) obj, RecomposeFlags.updateChangedFlags(i | 1));
                break;
            default:
                // This is identical to case 0, so every stateId value repeats the same render
                // call.
                GenreMapper.render(this.first, this.trackMetrics, this.flagOne, this.value, this.valueTwo, this.second, this.third, this.fourth, this.values, this.lastCallback, (Composer) obj, RecomposeFlags.updateChangedFlags(i | 1));
                break;
        }
        // Unit is returned whichever branch ran; a ClassCastException from the Composer cast
        // propagates to the caller.
        return unit;
    }
}
