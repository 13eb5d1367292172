package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.sequences.Sequence;

/** A list viewed as a Kotlin Sequence (List.asSequence()); kind 0 is the only one callers build. */
public final class ListSequence implements Sequence {
    public final List list;
    public final byte kind;

    public ListSequence(List list, byte kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return list.iterator();
    }
}
