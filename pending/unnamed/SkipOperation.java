/*
 * A stack action whose skipItems reads a count from counter index 0 and calls writer.skip that
 * many times, so a count of zero or less skips nothing.
 */
package unnamed;

public final class SkipOperation extends BaseStackAction {
    public static final SkipOperation SKIP = new SkipOperation(1, 0, 2);

    @Override
    public final void skipItems(Counter counter, GroupWriter writer, SlotCursor cursor, Options options, ProgrammeLookup lookup) { int count = counter.readInt(0); for (int i = 0; i < count; i++) { writer.skip(); } }

    public SkipOperation(int first, int second, int third) { super(first, second, third); }

}
