package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The tag automaton LimitedXmlInputStream runs over every byte: a lazily built set of states,
 * each a pair of 64-bit masks over the 128 pattern nodes, with a cached transition per state and
 * character class (24 classes a row), and the longest tag spans seen so far.
 *
 * The pattern tables (the character class of each byte, the nodes each node and class lead to,
 * and the start set) are lost with the original file and are not reconstructed: they stay empty,
 * so every byte falls in class 0 and every state leads to the empty set. The automaton then never
 * enters a tag node, and OVERSIZED_TAG never fires; every other limit of the stream still holds.
 */
public final class TagTracker {
    /** Character class of each byte value, 0 to 23. Lost: all 0. */
    public static final int[] charClass = new int[256];
    /** Nodes reached from node n on class c, at index n * 24 + c: nodes 0 to 63. Lost: empty. */
    public static final long[] nodeMaskA = new long[128 * 24];
    /** As nodeMaskA, for nodes 64 to 127. Lost: empty. */
    public static final long[] nodeMaskB = new long[128 * 24];
    /** The start state's node sets. Lost: empty. */
    public static final long startA = 0L;
    public static final long startB = 0L;

    public final HashMap<List<Long>, Integer> visited = new HashMap<>();
    public long[] masksA = new long[16];
    public long[] masksB = new long[16];
    public int[] transitions;
    public int nodeCount;
    public int current;
    public int depth;
    public int maxDepthA;
    public int maxDepthB;
    public int maxDepthC;

    public TagTracker() {
        transitions = new int[384];
        Arrays.fill(transitions, -1);
        current = intern(startA, startB);
    }

    /** The index of the state with these node sets, added with no cached transitions when new. */
    public int intern(long maskA, long maskB) {
        List<Long> key = Arrays.asList(maskA, maskB);
        Integer known = visited.get(key);
        if (known != null) {
            return known;
        }
        int index = nodeCount;
        if (index == masksA.length) {
            int size = masksA.length * 2;
            masksA = Arrays.copyOf(masksA, size);
            masksB = Arrays.copyOf(masksB, size);
            int[] grown = Arrays.copyOf(transitions, size * 24);
            Arrays.fill(grown, transitions.length, grown.length, -1);
            transitions = grown;
        }
        masksA[index] = maskA;
        masksB[index] = maskB;
        nodeCount = index + 1;
        visited.put(key, index);
        return index;
    }
}
