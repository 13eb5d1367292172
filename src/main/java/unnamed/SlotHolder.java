/*
 * Two parallel fixed-capacity arrays, one for values and one for thread-context elements, tied to
 * the coroutine context that owns them; size starts at 0.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class SlotHolder {
    public final Object[] values;

    public final ThreadContextElement[] slots;

    public final CoroutineContext owner;

    public int size;

    public SlotHolder(int capacity, CoroutineContext owner) {
        this.owner = owner;
        this.values = new Object[capacity];
        this.slots = new ThreadContextElement[capacity];
    }
}
