/*
 * Wraps a failure from running one numbered operation between two source references. The kind and
 * index stay public for callers, and a message listing the steps is built each time it is
 * requested.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import java.util.ArrayList;
import java.util.List;

public final class OpExecutionException extends RuntimeException {

    public final SourceRef source;
    public final SourceRef target;
    public final OpKind kind;
    public final int opIndex;

    /**
     * The cause goes to the superclass, so getCause returns the wrapped exception.
     */
    public OpExecutionException(SourceRef source, SourceRef target, OpKind kind, int opIndex, Exception exception) {
        super(exception);
        this.source = source;
        this.target = target;
        this.kind = kind;
        this.opIndex = opIndex;
    }

    @Override
    public final String getMessage() {
        // Each call builds a sequence from a collector holding this exception and drains it into a
        // list.
        SequenceIterator steps = ProgramUtils.buildFlow(new FlowCollector(this, null));
        List items;
        // Zero elements give the shared empty list and one element a single-item list; only two or
        // more allocate an ArrayList.
        if (!steps.hasNext()) {
            items = EmptyListHolder.EMPTY;
        } else {
            Object first = steps.next();
            if (!steps.hasNext()) {
                items = CollectionUtils.listOf(first);
            } else {
                ArrayList<Object> list = new ArrayList<>();
                list.add(first);
                while (steps.hasNext()) {
                    list.add(steps.next());
                }
                items = list;
            }
        }

        // At most the first 50 entries are kept, one per line.
        String opInfo = ListUtils.joinToString(
            ListUtils.take(50, items),
            "\n",
            null,
            null,
            null,
            62
        );

        return TextIndent.stripMargin("\n"
            + "            |Failed to execute op number " + this.opIndex + ":\n"
            + "            |" + opInfo + "\n"
            + "            ");
    }

}
