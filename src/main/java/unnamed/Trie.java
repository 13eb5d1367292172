package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import kotlin.jvm.functions.Function1;

/**
 * One of NameIndex's key tables: a key form (exact name, word key, acronym...) -> the positions of
 * the playlist channels that have it. indexOf(key) gives the key's slot (-1 when absent).
 * slots[slot] is the one position held, or, for a key several channels share, -(head + 1) where
 * head starts a chain in links (next node, negative at the end) and items (the position at a node).
 */
public final class Trie {
    private final HashMap<String, Integer> slotByKey = new HashMap<>();
    public int[] slots = new int[16];
    public int[] links = new int[16];
    public int[] items = new int[16];
    private int linkCount;

    /** Files position under key; positions keep the order they were added in. */
    public final void add(int position, String key) {
        Integer found = slotByKey.get(key);
        if (found == null) {
            int slot = slotByKey.size();
            if (slot == slots.length) {
                slots = Arrays.copyOf(slots, slot * 2);
            }
            slots[slot] = position;
            slotByKey.put(key, slot);
            return;
        }
        int slot = found;
        int head = slots[slot];
        if (head >= 0) {
            int first = newLink(head);
            slots[slot] = -first - 1;
            int second = newLink(position);
            links[first] = second;
            return;
        }
        int last = -head - 1;
        while (links[last] >= 0) {
            last = links[last];
        }
        int next = newLink(position);
        links[last] = next;
    }

    private int newLink(int position) {
        if (linkCount == links.length) {
            links = Arrays.copyOf(links, linkCount * 2);
            items = Arrays.copyOf(items, linkCount * 2);
        }
        links[linkCount] = -1;
        items[linkCount] = position;
        return linkCount++;
    }

    public final int indexOf(String key) {
        Integer slot = slotByKey.get(key);
        return slot != null ? slot : -1;
    }

    public final boolean isEmpty() {
        return slotByKey.isEmpty();
    }

    /** Drops every key (NameIndex's resolver, once the deferred pass that reads the table is over). */
    public final void clear() {
        slotByKey.clear();
        linkCount = 0;
    }

    /** Hands each position filed under key to visitor, as an Integer. */
    public final void visit(String key, Function1 visitor) {
        int slot = indexOf(key);
        if (slot < 0) {
            return;
        }
        int head = slots[slot];
        if (head >= 0) {
            visitor.invoke(head);
            return;
        }
        for (int link = -head - 1; link >= 0; link = links[link]) {
            visitor.invoke(items[link]);
        }
    }
}
