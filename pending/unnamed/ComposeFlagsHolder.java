/*
 * A singleton flag set whose FLAGS is computed once at class load: FlagSets.all with the primary
 * and secondary bits cleared. For example, all=0b1111, primary=0b0001 and secondary=0b0010 give
 * 0b1100.
 */
package unnamed;

public final class ComposeFlagsHolder extends FlagSet {
    public static final ComposeFlagsHolder INSTANCE;
    public static final int FLAGS;

    static {
        ComposeFlagsHolder flagsHolder = new ComposeFlagsHolder();
        INSTANCE = flagsHolder;
        TrackGrouper trackGrouper = FlagSets.companion;
        trackGrouper.getClass();
        int all = FlagSets.all;
        trackGrouper.getClass();
        int primary = FlagSets.primary;
        trackGrouper.getClass();
        FLAGS = all & ~(primary | FlagSets.secondary);
    }

}
