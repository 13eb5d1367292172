/*
 * Stack action whose releaseRange notifies and then removes the last slotWidth slots of the group
 * at slotTable.base. DEFAULT is built once with the base-class arguments 1, 0 and 2.
 */
package unnamed;

public final class SlotReleaser extends BaseStackAction {

    public static final SlotReleaser DEFAULT;

    static {
        SlotReleaser instance = new SlotReleaser(1, 0, 2);
        DEFAULT = instance;
    }

    public SlotReleaser(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    /**
     * Slot bounds come from the rows of base and base + 1. Wrapper slots go to removalListener and
     * ScopeEntry slots are released before the range is removed.
     */
    @Override
    public void releaseRange(Slots slots, SlotCallback slotCallback, SlotStore slotTable, RemovalListener removalListener, ProgrammeLookup programmeLookup) {
        int slotWidth = slots.slotWidth(0);
        int baseGroup = slotTable.base;
        int[] groups = slotTable.groups;
        int groupRow = slotTable.rowOf(baseGroup);
        int start = slotTable.startOf(groupRow, groups);
        groups = slotTable.groups;
        groupRow = slotTable.rowOf(baseGroup + 1);
        int end = slotTable.endOf(groupRow, groups);
        // Math.max keeps the walk inside the group: with start 10, end 12 and width 5 it begins at
        // 10, not 7.
        int i = Math.max(start, end - slotWidth);
        if (i < end) do {
            Object slot = slotTable.slots[slotTable.slotIndex(i)];
            if (slot instanceof Wrapper) {
                removalListener.onRemoved((Wrapper) slot);
            } else if (slot instanceof ScopeEntry) {
                ((ScopeEntry) slot).release();
            }
        } while (++i < end);

        // A zero or negative slotWidth fails here, after the walk above has run no iterations.
        if (slotWidth <= 0) Checks.fail("Check failed");

        // Bounds are read again from the table's fields after the callbacks rather than reusing
        // the earlier values.
        baseGroup = slotTable.base;
        groups = slotTable.groups;
        groupRow = slotTable.rowOf(baseGroup);
        start = slotTable.startOf(groupRow, groups);
        groups = slotTable.groups;
        groupRow = slotTable.rowOf(baseGroup + 1);
        end = slotTable.endOf(groupRow, groups);
        int removeAt = end - slotWidth;
        if (removeAt < start) Checks.fail("Check failed");

        slotTable.removeRange(removeAt, slotWidth, baseGroup);
        i = slotTable.gap;
        // A gap at or after the group start moves back by slotWidth so that it stays aligned after
        // the removal.
        if (i >= start) slotTable.gap = i - slotWidth;
    }
}
