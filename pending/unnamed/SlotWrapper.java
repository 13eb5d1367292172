/*
 * Slot implementation that only holds one SlotContent and returns it from getSlot.
 */
package unnamed;

public final class SlotWrapper implements Slot {

    public final SlotContent slot;

    public SlotWrapper(SlotContent slotContent) {
        this.slot = slotContent;
    }

    public final SlotContent getSlot() {
        return this.slot;
    }
}
