/*
 * ValuesIterator over the given Iterator that adds no behavior of its own.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorWrapper extends ValuesIterator {
   public IteratorWrapper(Iterator iterator) {
      super(iterator);
   }
}
