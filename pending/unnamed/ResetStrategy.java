/*
 * A singleton stack action that moves a slot editor back to its first group. It refuses to run
 * while an insert is open.
 */
package unnamed;

public final class ResetStrategy extends BaseStackAction {
    public static final ResetStrategy INSTANCE = new ResetStrategy(0, 0, 3);

    @Override
    public final void reset(CompositionHandle composition, NodeApplier applier, SlotEditor slots, RememberTracker rememberManager, ProgrammeLookup releaser) {
        // A non-zero insertCount means an insert is in progress, so RuntimeChecks.fail is called.
        if (slots.insertCount != 0) {
            RuntimeChecks.fail("Cannot reset when inserting");
        }
        slots.prepareReset();
        slots.currentGroup = 0;
        // The group end is the capacity minus the gap. For example, a capacity of 32 with a
        // 12-group gap gives 20.
        slots.currentGroupEnd = slots.groupCapacity() - slots.groupGapLength;
        slots.currentSlot = 0;
        slots.currentSlotEnd = 0;
        slots.nodeCount = 0;
    }

    public ResetStrategy(int i, int j, int k) {
        super(i, j, k);
    }
}
