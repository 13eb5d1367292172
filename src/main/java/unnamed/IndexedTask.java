/*
 * A deferred action over an index. Kinds 0 and 1 pass the index to an Invokable. Any other kind,
 * which the PageLoader2 constructor sets as 2, reports whether that index is among the loader's
 * laid out items.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class IndexedTask implements Supplier2 {

    public final byte kind;

    public final int index;

    public final Object target;


    /**
     * Any kind other than 0 or 1 passed here makes invoke cast target to PageLoader2, which fails
     * for an Invokable.
     */
    public IndexedTask(Invokable target, int index, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.index = index;

    }

    public IndexedTask(int index, PageLoader2 target) {
        super();
        this.kind = 2;
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {

        // Kinds 0 and 1 behave the same and return UnitValue.INSTANCE, while the default branch
        // returns a Boolean.
        switch (this.kind) {
            case 0:
                Invokable first = (Invokable)this.target;
                first.invoke(this.index);
                return UnitValue.INSTANCE;
            case 1:
                Invokable second = (Invokable)this.target;
                second.invoke(this.index);
                return UnitValue.INSTANCE;
            default:
                PageLoader2 loader = (PageLoader2)this.target;
                int id = this.index;
                // есть ли элемент с таким id на текущей странице
                if (id >= 0) {
                    List items = loader.source.layoutInfo().items;
                    if (!items.isEmpty()) {
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            if (((DataPoint) iterator.next()).index == id) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
                return false;
        }

    }
}
