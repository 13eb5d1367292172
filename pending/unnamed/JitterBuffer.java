/*
 * One class serves three roles, picked by the constructor, and each role reuses the same fields
 * under different types. With a FrameCallback, it buffers copies of packets as DataBatch objects
 * in a PriorityQueue, hands batches from the queue head to the callback once the queue exceeds
 * capacity, and recycles packets and batches through two ArrayDeque pools. With the array
 * constructor, it serves index, format and default-format lookups. With no arguments, it holds
 * HashMaps of app-pair counts read by isFrequentPair and pickMostFrequent. Role-specific methods
 * cast fields to their own role's types, so calling them on another role's instance can throw
 * ClassCastException.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

// 字段的实际类型取决于所用的构造函数
public final class JitterBuffer {
    /**
     * Lookup role: indices, formats and the default format back getIndexAt, getFormatAt and
     * getDefaultFormat, and table is kept in entries.
     */
    public JitterBuffer(int[] indices, FormatInfo[] formats, int[] lengths, int[][][] table, FormatInfo defaultFormat) {
        this.output = indices;
        this.freeHolders = formats;
        this.entries = table;
        this.freePackets = lengths;
        this.pairIndex = defaultFormat;

        // 直接设置可用索引数量
        this.capacity = indices.length;
    }

    /**
     * The FrameCallback that receives flushed or bypassed packets, the int[] read by getIndexAt,
     * or a HashMap, depending on role.
     */
    public final Object output;
    /**
     * Pool of reusable PacketReader objects in the buffer role. In the pair role it is the HashMap
     * whose values break ties in pickMostFrequent.
     */
    public final Object freePackets;
    /**
     * Pool of emptied DataBatch holders, or the FormatInfo array read by getFormatAt.
     */
    public final Object freeHolders;
    /**
     * PriorityQueue of pending batches, the int[][][] table, or the HashMap of pair counts read by
     * isFrequentPair.
     */
    public final Serializable entries;
    /**
     * In the buffer role, this is the most recently queued batch, so later packets with the same
     * timestamp join it. Otherwise it is the default FormatInfo or the HashMap read by
     * pickMostFrequent.
     */
    public Object pairIndex;

    /**
     * In the buffer role, -1 means no limit and 0 means every packet goes straight to the
     * callback. The no-argument role leaves it at 0.
     */
    public int capacity;

    /**
     * Polls batches from the queue head until at most limit remain. Each packet is passed to the
     * callback with its batch's timestamp and then returned to the packet pool, and the emptied
     * batch goes back to the holder pool.
     */
    public final void evictTo(int limit) {
        PriorityQueue entries = (PriorityQueue) this.entries;
        while (entries.size() > limit) {
            DataBatch batch = (DataBatch) entries.poll();
            String tag = AudioDeviceMatcher.TAG;
            int index = 0;
            ArrayList packets;
            while (true) {
                packets = batch.packets;
                if (index >= packets.size()) {
                    break;
                }
                ((FrameCallback) output).consume(batch.timestamp, (PacketReader) packets.get(index));
                ((ArrayDeque) freePackets).push((PacketReader) packets.get(index));
                index++;
            }
            packets.clear();
            DataBatch currentBatch = (DataBatch) this.pairIndex;
            // Forgetting an evicted current batch keeps a later packet with that timestamp from
            // being added to a holder that now sits in the pool.
            if (currentBatch != null && currentBatch.timestamp == batch.timestamp) {
                this.pairIndex = null;
            }
            ((ArrayDeque) freeHolders).push(batch);
        }
    }

    public final void enqueueSample(long timestamp, PacketReader packet) {
        ArrayDeque freeHolders = (ArrayDeque) this.freeHolders;
        PriorityQueue entries = (PriorityQueue) this.entries;
        // This timestamp value and a capacity of 0 both skip buffering, and the original packet
        // goes to the callback at the end.
        if (timestamp != -9223372036854775807L) {
            int capacityValue = this.capacity;
            if (capacityValue != 0) {
                // When the queue is full, a packet whose timestamp is below the head batch's is
                // delivered without copying. For example, with capacity 2, head timestamp 100 and
                // a packet at 90, the packet goes straight out.
                if (capacityValue != -1 && entries.size() >= this.capacity) {
                    DataBatch batch = (DataBatch) entries.peek();
                    String tag = AudioDeviceMatcher.TAG;
                    if (timestamp < batch.timestamp) {
                        ((FrameCallback) this.output).consume(timestamp, packet);
                        return;
                    }
                }
                ArrayDeque freePacketsQueue = (ArrayDeque) this.freePackets;
                PacketReader packetCopy;
                if (freePacketsQueue.isEmpty()) {
                    packetCopy = new PacketReader();
                } else {
                    packetCopy = (PacketReader) freePacketsQueue.pop();
                }
                // reset runs before the copy so that packetCopy.bytesLeft() gives the length, and
                // only the source's bytes from its current position are copied.
                packetCopy.reset(packet.bytesLeft());
                byte[] srcBytes = packet.data;
                int srcOffset = packet.position;
                byte[] dstBytes = packetCopy.data;
                int len = packetCopy.bytesLeft();
                System.arraycopy(srcBytes, srcOffset, dstBytes, 0, len);
                DataBatch currentBatch = (DataBatch) this.pairIndex;
                // Consecutive packets sharing a timestamp join one batch, and capacity counts
                // batches, not packets.
                if (currentBatch != null && timestamp == currentBatch.timestamp) {
                    currentBatch.packets.add(packetCopy);
                    return;
                }
                DataBatch batch;
                if (freeHolders.isEmpty()) {
                    batch = new DataBatch();
                } else {
                    batch = (DataBatch) freeHolders.pop();
                }
                ArrayList packets = batch.packets;
                Assertions.checkArgument(timestamp != -9223372036854775807L);
                // A holder taken from the pool must already have been emptied by evictTo.
                Assertions.checkState(packets.isEmpty() ? true : false);
                batch.timestamp = timestamp;
                packets.add(packetCopy);
                entries.add(batch);
                this.pairIndex = batch;
                int cap = this.capacity;
                // Adding the batch can push the queue one past capacity, and evictTo flushes the
                // head back down to the limit.
                if (cap != -1) {
                    evictTo(cap);
                }
                return;
            }
        }
        ((FrameCallback) this.output).consume(timestamp, packet);
    }

    public final int getCapacity() {
        return this.capacity;
    }

    public final int getIndexAt(int index) {
        return ((int[]) output)[index];
    }

    public final FormatInfo getFormatAt(int index) {
        return ((FormatInfo[]) freeHolders)[index];
    }

    public final FormatInfo getDefaultFormat() {
        return (FormatInfo)this.pairIndex;
    }

    /**
     * Only non-negative sizes pass, so -1 comes only from the FrameCallback constructor. Shrinking
     * flushes the surplus at once.
     */
    public final void setCapacity(int size) {
        boolean valid = false;
        if (size >= 0) {
            valid = true;
        }

        Assertions.checkState(valid);
        this.capacity = size;
        this.evictTo(size);
    }



    /**
     * Both arguments must be non-null, because getClass() throws otherwise. The key joins them
     * with one space, so "mail" and "chat" look up "mail chat". A missing key counts as 0, and a
     * pair is frequent from a count of 2.
     */
    public final boolean isFrequentPair(String prevApp, String currentApp) {
        prevApp.getClass();
        currentApp.getClass();
        String key = (new StringBuilder(prevApp)).append(" ").append(currentApp).toString();
        Integer num = (Integer)((HashMap) entries).get(key);
        int pairCount = num != null ? num.intValue() : 0;
        return pairCount >= 2;
    }

    public final String pickMostFrequent(String appName, String rivalApp, boolean isPrevious) {
        // The key puts appName first when isPrevious is true and rivalApp first otherwise. The
        // method returns null when no map is stored for it.
        String key = isPrevious ? StringHelpers.concat(appName, " ", rivalApp) : StringHelpers.concat(rivalApp, " ", appName);
        Map pairMap = (LinkedHashMap)((HashMap) this.pairIndex).get(key);
        if (pairMap == null) {
            return null;
        } else {
            LinkedHashMap frequencyMap = new LinkedHashMap();
            for (Object entryObj : pairMap.entrySet()) {
                Map.Entry entry = (Map.Entry) entryObj;
                Pair3 pair = (Pair3) entry.getKey();
                int count = ((Number) entry.getValue()).intValue();
                // Entries are regrouped by the app on the matching side of each Pair3, and counts
                // for the same app are combined by the ScoreFunctionDispatch merge function.
                String targetApp = (String) (isPrevious ? pair.first : pair.second);
                Integer countInt = count;
                PlusFunction plus = PlusFunction.INSTANCE;
                frequencyMap.merge(targetApp, countInt, new ScoreFunctionDispatch((byte) 23));
            }

            Set entrySet = frequencyMap.entrySet();
            entrySet.getClass();
            Iterator bestIterator = ((Iterable) entrySet).iterator();
            if (bestIterator.hasNext()) {
                Object bestEntry = bestIterator.next();
                while (bestIterator.hasNext()) {
                    Object candidate = bestIterator.next();
                    HashMap scoreCache = (HashMap) this.freePackets;
                    int cmp = AtomicHelper.compareValues((Comparable) ((Map.Entry) bestEntry).getValue(), (Comparable) ((Map.Entry) candidate).getValue());
                    // On equal counts, the negated freePackets values are compared. If best has 5
                    // and the candidate has 3, compare(-5, -3) is negative, so the candidate with
                    // the smaller value wins.
                    if (cmp == 0) {
                        cmp = ((Comparable) Integer.valueOf(-((Number) ComposeHelpers.getValueOrThrow(((Map.Entry) bestEntry).getKey(), scoreCache)).intValue()))
                                .compareTo((Object) Integer.valueOf(-((Number) ComposeHelpers.getValueOrThrow(((Map.Entry) candidate).getKey(), scoreCache)).intValue()));
                    }
                    if (cmp < 0) {
                        bestEntry = candidate;
                    }
                }
                Map.Entry finalEntry = (Map.Entry) bestEntry;
                return (String) finalEntry.getKey();
            } else {
                // Reached only when a pair map exists but has no entries.
                Preconditions.unreachable();
                return null;
            }
        }
    }

    /**
     * Buffer role: the pools and queue start empty, and capacity -1 means nothing is evicted until
     * setCapacity is called.
     */
    public JitterBuffer(FrameCallback output) {
        this.output = output;
        freePackets = new ArrayDeque<>();
        freeHolders = new ArrayDeque<>();
        entries = new PriorityQueue<>();
        capacity = -1;
    }

    /**
     * Pair role: all five object fields start as empty HashMaps, and capacity stays 0.
     */
    public JitterBuffer() {
        output = new HashMap<>();
        freePackets = new HashMap<>();
        freeHolders = new HashMap<>();
        entries = new HashMap<>();
        pairIndex = new HashMap<>();
    }
}
