package unnamed;

/** A card size's height (dp), the measure runs of different card sizes are told apart by. */
public final class SlotShapes {
    private SlotShapes() {
    }

    public static float shapeOf(CardSlot slot) {
        return slot.height;
    }
}
