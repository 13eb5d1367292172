/*
 * Holds one mb1 built from the given factory and returns that same instance from b(), after
 * handing the superclass a gb1 made with byte 9.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class lb1 extends ha7 {
    public final mb1 b;

    public lb1(Function1 factory) {
        super(new gb1((byte) 9));
        this.b = new mb1(factory);
    }

    @Override
    public final dt9 b() {
        return this.b;
    }
}
