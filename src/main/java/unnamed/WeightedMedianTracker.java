/*
 * Keeps a weight-capped window of float samples and returns the sample at which cumulative weight
 * reaches half the total. add and weightedMedian sort one list under two comparators, and sortMode
 * records the current order so that only a switch between them re-sorts. A total weight above 2000
 * is trimmed from the list's head, and up to five removed nodes are kept in nodePool for reuse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class WeightedMedianTracker {
    public static final TaggedComparator valueComparator = new TaggedComparator((byte) 9);
    public static final TaggedComparator quantileComparator = new TaggedComparator((byte) 10);
    public final Metrics[] nodePool = new Metrics[5];
    public final ArrayList entries = new ArrayList<>();
    public int sortMode = -1;
    public int freeNodeCount;
    public int totalWeight;
    public int insertionCounter;

    /**
     * height is the sample, stored in node.weight; width is its weight, stored in node.height;
     * node.width gets the insertion counter.
     */
    public final void add(float height, int width) {
        if (sortMode != 1) {
            Collections.sort(entries, valueComparator);
            sortMode = 1;
        }

        int i = freeNodeCount;
        Metrics node;
        if (i > 0) {
            node = nodePool[freeNodeCount = i - 1];
        } else {
            node = new Metrics();
        }

        node.width = insertionCounter++;
        node.height = width;
        node.weight = height;

        entries.add(node);

        totalWeight += width;
        // Example: a total of 1900 plus 300 gives an overflow of 200. A head of 150 is removed
        // (2050), then a head of 400 is cut to 350, leaving exactly 2000.
        while (true) {
            int total = totalWeight;
            if (total <= 2000) {
                return;
            }

            int overflow = total - 2000;

            Metrics head = (Metrics) entries.get(0);
            int headWeight = head.height;

            if (headWeight <= overflow) {
                totalWeight -= headWeight;
                entries.remove(0);

                int nodeCount = freeNodeCount;
                if (nodeCount < 5) {
                    freeNodeCount = nodeCount + 1;
                    nodePool[nodeCount] = head;
                }
            } else {
                head.height = headWeight - overflow;
                totalWeight -= overflow;
            }
        }
    }

    public final float weightedMedian() {
        int accumulated;
        int index;
        Metrics node;

        if (sortMode != 0) {
            Collections.sort(entries, quantileComparator);
            sortMode = 0;
        }

        // Heights 3, 5 and 2 in this order give half = 5.0 and running sums 3 then 8, so the
        // second node's sample is returned; an empty list gives NaN.
        float half = 0.5f * totalWeight;
        index = 0;
        accumulated = 0;
        while (index < entries.size()) {
            node = (Metrics) entries.get(index);
            int height = node.height + accumulated;
            if (height >= half) {
                return node.weight;
            }
            index++;
            accumulated = height;
        }

        if (entries.isEmpty()) {
            return Float.NaN;
        }
        return ((Metrics) entries.get(entries.size() - 1)).weight;
    }
}
