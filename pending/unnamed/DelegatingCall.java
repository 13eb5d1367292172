/*
 * Captures every argument of a ListLayouts.list call and replays the call when invoked with a
 * Composer. invoke ignores its second argument and derives the change flags from waitUntil, with
 * bit 0 forced on, through ChangeFlags.update. It passes each captured value through unchanged and
 * returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;

public final class DelegatingCall implements SuspendFunction2 {
    public final ArrayList stack;
    public final int identifiableFromSecondary;
    public final Invokable indexName;
    public final SuspendFunction2 random;
    public final ViewModifier forest;
    public final boolean availableMinBlockSize;
    public final ViewModifier values;
    public final StyleSpec col;
    public final ViewModifier securityPolicy;
    public final Supplier2 firstPda;
    public final int waitUntil;
    public final short id;

    public DelegatingCall(ArrayList stack, int identifiableFromSecondary, Invokable indexName, SuspendFunction2 random, ViewModifier forest, boolean availableMinBlockSize, ViewModifier values, StyleSpec col, ViewModifier securityPolicy, Supplier2 firstPda, int waitUntil, int id) {
        this.stack = stack;
        this.identifiableFromSecondary = identifiableFromSecondary;
        this.indexName = indexName;
        this.random = random;
        this.forest = forest;
        this.availableMinBlockSize = availableMinBlockSize;
        this.values = values;
        this.col = col;
        this.securityPolicy = securityPolicy;
        this.firstPda = firstPda;
        this.waitUntil = waitUntil;
        // id is narrowed to a short, so values outside -32768..32767 wrap: 70000 becomes 4464.
        this.id = (short) id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer content = (Composer) obj;
        // Setting bit 0 before update keeps the other bits: waitUntil 6 becomes 7, and 7 stays 7.
        int params = ChangeFlags.update(this.waitUntil | 1);
        ListLayouts.list(this.stack, this.identifiableFromSecondary, this.indexName, this.random, this.forest, this.availableMinBlockSize, this.values, this.col, this.securityPolicy, this.firstPda, content, params, this.id);
        return UnitValue.INSTANCE;
    }
}
