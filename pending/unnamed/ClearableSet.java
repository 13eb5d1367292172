/*
 * Holds three flags, with active starting true, and a PropertyMap. clear walks the map's control
 * bytes eight at a time and visits each occupied slot. For SourceRef values it steps through their
 * first size content elements, and afterwards it empties the map.
 */
package unnamed;

public final class ClearableSet implements Clearable {

    public boolean closed;
    public boolean paused;
    public boolean active;
    public final PropertyMap map;

    public ClearableSet() {
        this.active = true;
        this.map = new PropertyMap();
    }

    public final void clear() {
        PropertyMap map = this.map;
        Object[] values = map.values;
        long[] metadata = map.metadata;
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int i = 0;
            // walk every group of eight control bytes and visit the occupied slots
            while (true) {
                long group = metadata[i];
                // The group is skipped only when every byte has the high bit set and the lowest
                // bit clear; such bytes never pass the occupied test below.
                if ((~group << 7 & group & 0x8080808080808080L) != 0x8080808080808080L) {
                    // Below lastIndex, i - lastIndex is negative, its complement is non-negative
                    // and the shift gives 0, so 8 slots are read. At i == lastIndex the complement
                    // is -1, the shift gives 1, and only 7 slots are read.
                    int slotCount = 8 - (~(i - lastIndex) >>> 31);
                    for (int j = 0; j < slotCount; j++) {
                        // The low byte of the shifted group is this slot's control byte, and
                        // values below 128 mark occupied slots.
                        if ((group & 0xffL) < 128L) {
                            Object value = values[(i << 3) + j];
                            if (value instanceof SourceRef) {
                                SourceRef ref = (SourceRef) value;
                                Object[] content = ref.content;
                                int size = ref.size;
                                for (int k = 0; k < size; k++) {
                                    Object element = content[k];
                                }
                            }
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
        }
        map.clear();
    }
}
