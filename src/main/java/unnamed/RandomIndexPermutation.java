/*
 * Holds a random ordering of indices in order, with its inverse in indexOf. insertRandomElements
 * returns a new instance with count new indices placed at random positions. Existing indices at or
 * above initialIndex shift up to make room. Each call builds fresh arrays and a new Random seeded
 * from this one.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class RandomIndexPermutation {
    public final int[] indexOf;
    public final int[] order;
    public final Random random;

    public RandomIndexPermutation() {
        this(new Random());
    }

    public RandomIndexPermutation(Random random) {
        this(new int[0], random);
    }

    /**
     * order must contain each of 0 to length - 1 exactly once, or indexOf gets an out-of-range
     * write; e.g. order {2, 0, 1} gives indexOf {1, 2, 0}.
     */
    public RandomIndexPermutation(int[] order, Random random) {
        this.order = order;
        this.random = random;
        int[] positions = new int[order.length];
        for (int i = 0; i < order.length; i++) {
            positions[order[i]] = i;
        }
        this.indexOf = positions;
    }

    public final RandomIndexPermutation insertRandomElements(int initialIndex, int count) {
        int[] insertPositions = new int[count];
        int[] insertedValues = new int[count];
        Random random;
        int i = 0;
        // Choose random insertion points and shuffle the new indices among themselves
        while (true) {
            int[] current = this.order;
            random = this.random;
            int length = current.length;
            if (i >= count) {
                break;
            }
            // Positions range over 0 to length inclusive and may repeat, so several new values can
            // land in one gap.
            insertPositions[i] = random.nextInt(length + 1);
            // Inside-out shuffle: value i + initialIndex swaps into a random earlier slot,
            // permuting initialIndex to initialIndex + count - 1.
            int swapIndex = random.nextInt(i + 1);
            insertedValues[i] = insertedValues[swapIndex];
            insertedValues[swapIndex] = i + initialIndex;
            i++;
        }
        // Sorting lets the merge below take insert positions in one forward pass.
        Arrays.sort(insertPositions);
        int[] oldOrder = this.order;
        int[] newOrder = new int[oldOrder.length + count];
        int oldIndex = 0;
        int insertIndex = 0;
        for (int newIndex = 0; newIndex < oldOrder.length + count; newIndex++) {
            // A new value goes in before the old element at its position; a position equal to the
            // old length puts it after all old elements.
            if (insertIndex >= count || oldIndex != insertPositions[insertIndex]) {
                int value = this.order[oldIndex];
                newOrder[newIndex] = value;
                oldIndex++;
                // Example: order {0, 1, 2}, initialIndex 1, count 1, insert position 3 gives {0,
                // 2, 3, 1}.
                if (value >= initialIndex) {
                    newOrder[newIndex] = value + count;
                }
            } else {
                newOrder[newIndex] = insertedValues[insertIndex];
                insertIndex++;
            }
        }
        // Seeding a new Random from this one keeps the returned instance from sharing this Random.
        return new RandomIndexPermutation(newOrder, new Random(random.nextLong()));
    }
}
