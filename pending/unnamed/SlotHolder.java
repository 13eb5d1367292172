package unnamed;

public final class SlotHolder {
    public final Object[] values;

    public final SlotEntry[] slots;

    public final Context3 owner;

    public int size;

    /**
     * Both arrays have a fixed length equal to capacity and are never grown here.
     */
    public SlotHolder(int capacity, Context3 owner) {
        this.owner = owner;
        this.values = new Object[capacity];
        this.slots = new SlotEntry[capacity];
    }
}
