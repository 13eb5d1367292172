/*
 * Supplies the largest measurement among the group's entries as a boxed Float, scanning the
 * entries list once and keeping the winning entry. The kind fixed at construction selects the
 * measure: kind 0 reads each entry target's getSize(), and any other kind reads the target's
 * bounds value. An empty list leaves the result at 0.
 */
package unnamed;

import java.util.ArrayList;

public final class MaxFloatSelector implements Supplier2 {
    public final byte kind;
    public final ChannelRepository3 group;

    public MaxFloatSelector(ChannelRepository3 group, byte kind) {
        this.kind = kind;
        this.group = group;
    }

    /** Returns the largest value among the group's entries, or 0 when there are none. */
    @Override
    public final Object invoke() {
        byte b = this.kind;
        float v = 0.0F;
        Object maxBy = null;
        int index = 1;
        ChannelRepository3 g = this.group;

        switch (b) {
            case 0: {
                // The group's entries must be an ArrayList of MeasuredEntry; any other type fails
                // with ClassCastException at these casts.
                ArrayList entries = (ArrayList) g.entries;
                if (!entries.isEmpty()) {
                    // The first entry seeds the maximum, so the loop starts at index 1; with a
                    // single entry last is 0 and the loop is skipped.
                    maxBy = entries.get(0);
                    float max = ((MeasuredEntry) maxBy).target.getSize();
                    int last = entries.size() - 1;
                    if (1 <= last) {
                        while (true) {
                            Object candidate = entries.get(index);
                            float size = ((MeasuredEntry) candidate).target.getSize();
                            // Only a strictly larger value replaces the winner, so ties keep the
                            // earlier entry: sizes [3, 7, 7, 2] select index 1 and return 7.0.
                            // Float.compare ranks NaN above every number, so a NaN size would win.
                            if (Float.compare(max, size) < 0) {
                                maxBy = candidate;
                                max = size;
                            }
                            if (index == last) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                // The result is read again from the chosen entry; maxBy stays null only when the
                // list was empty.
                MeasuredEntry entry = (MeasuredEntry) maxBy;
                if (entry != null) {
                    v = entry.target.getSize();
                }
                break;
            }
            default: {
                ArrayList entries = (ArrayList) g.entries;
                if (!entries.isEmpty()) {
                    maxBy = entries.get(0);
                    float max = ((MeasuredEntry) maxBy).target.bounds.getValue();
                    int last = entries.size() - 1;
                    if (1 <= last) {
                        while (true) {
                            Object candidate = entries.get(index);
                            float value = ((MeasuredEntry) candidate).target.bounds.getValue();
                            if (Float.compare(max, value) < 0) {
                                maxBy = candidate;
                                max = value;
                            }
                            if (index == last) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                MeasuredEntry entry = (MeasuredEntry) maxBy;
                if (entry != null) {
                    v = entry.target.bounds.getValue();
                }
                break;
            }
        }
        return v;
    }
}
