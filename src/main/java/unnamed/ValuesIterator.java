/*
 * Iterator adapter over Map.Entry objects that returns each entry's value. hasNext and remove pass
 * straight to the wrapped iterator. Subclasses may override entryValue to map entries another way.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public abstract class ValuesIterator implements Iterator {
  public final Iterator iterator;

  public ValuesIterator(Iterator iterator) {
    iterator.getClass();
    this.iterator = iterator;
  }

  public Object entryValue(Object obj) {
    return ((Map.Entry) obj).getValue();
  }

  @Override
  public final boolean hasNext() {
    return this.iterator.hasNext();
  }

  @Override
  public final Object next() {
    return entryValue(this.iterator.next());
  }

  @Override
  public final void remove() {
    this.iterator.remove();
  }
}
