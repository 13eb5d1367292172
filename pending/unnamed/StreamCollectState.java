/*
 * Holds saved state for a suspended MediaStore.buildMoveSet call, keeping its locals in the public
 * fields while it waits. On resume, invokeSuspend records the result, sets the sign bit of
 * resultFlags and calls buildMoveSet again with this object as its continuation. Every other
 * argument is passed as null, 0L or false.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class StreamCollectState extends Continuation3 {
    public Object current;
    public SourceChannel channel;
    public String key;
    public SyncProgress progress;
    public long startTime;
    public long count;
    public boolean changed;
    public boolean force;
    public Object result;
    public int resultFlags;
    public byte[] payload;
    public List items;
    public HashSet seen;
    public Invokable onItem;
    public Invokable onProgress;
    public Iterator iterator;
    public final MediaStore store;

    public StreamCollectState(MediaStore mediaStore, Continuation3 continuation2) {
        super(continuation2);
        this.store = mediaStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.store.buildMoveSet(null, 0L, null, null, null, null, null, false, this);
    }
}
