/*
 * Fills single-slot output arrays with a sort state and a level, sets a flag, and then runs a
 * callback. The guide's own values take priority. When the guide is null or lacks a value, that
 * value comes from the matching state holder. A level that is still missing falls back to a
 * default chosen by kind.
 */
package unnamed;

import kotlin.Unit;

public final class ChannelLoadTask implements Supplier2 {
    /**
     * A kind of 0 selects PrimaryLevel as the last-resort level; any other value selects
     * SecondaryLevel.
     */
    public final byte kind;
    /**
     * flags, channels and levels act as out-parameters; only index 0 is written, so each must have
     * a length of at least 1.
     */
    public final boolean[] flags;
    public final SortState[] channels;
    public final PlayerState guide;
    public final Level[] levels;
    public final Supplier2 callback;
    public final StateHolder providerA;
    public final StateHolder providerB;

    public ChannelLoadTask(boolean[] flags, SortState[] channels, PlayerState guide, Level[] levels, Supplier2 callback, StateHolder providerA, StateHolder providerB, byte kind) {
        this.kind = kind;
        this.flags = flags;
        this.channels = channels;
        this.guide = guide;
        this.levels = levels;
        this.callback = callback;
        this.providerA = providerA;
        this.providerB = providerB;
    }

    @Override
    public Object invoke() {
        byte kind = this.kind;
        Unit unitValue = Unit.INSTANCE;
        StateHolder providerB = this.providerB;
        StateHolder providerA = this.providerA;
        Supplier2 callback = this.callback;
        Level[] levels = this.levels;
        PlayerState guide = this.guide;
        SortState[] channels = this.channels;
        boolean[] flags = this.flags;
        switch (kind) {
            case 0: {
                flags[0] = true;
                SortState sortState;
                // The sort state has no default: if providerA holds null, slot 0 of channels gets
                // null.
                if (guide == null || (sortState = guide.getSortState()) == null) {
                    sortState = (SortState) providerA.getValue();
                }
                channels[0] = sortState;
                Level level;
                if (guide == null || (level = guide.currentItem) == null) {
                    level = (Level) providerB.getValue();
                    if (level == null) {
                        level = PrimaryLevel.INSTANCE;
                    }
                }
                levels[0] = level;
                // The callback runs only after the flag and both slots are written, so it can read
                // all three.
                callback.invoke();
                return unitValue;
            }
            default: {
                flags[0] = true;
                SortState sortState;
                if (guide == null || (sortState = guide.getSortState()) == null) {
                    sortState = (SortState) providerA.getValue();
                }
                channels[0] = sortState;
                Level level;
                if (guide == null || (level = guide.currentItem) == null) {
                    level = (Level) providerB.getValue();
                    if (level == null) {
                        level = SecondaryLevel.INSTANCE;
                    }
                }
                levels[0] = level;
                callback.invoke();
                return unitValue;
            }
        }
    }
}
