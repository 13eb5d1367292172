/*
 * Wraps a two-argument delegate, with behaviour chosen by mode. Mode 0 unpacks an IndexedEntry and
 * forwards the index and its value, returning unit. Any other mode calls the delegate to get a
 * List, checks each non-null item against the context's SaveChecker, and returns a copy of the
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ValidatingMapper implements SuspendFunction2 {
  public final byte mode;
  public final SuspendFunction2 delegate;

  public ValidatingMapper(SuspendFunction2 delegate, byte mode) {
    this.mode = mode;
    this.delegate = delegate;
  }

  @Override
  public final Object invoke(Object first, Object second) {
    byte mode = this.mode;
    SuspendFunction2 delegate = this.delegate;
    switch (mode) {
      case 0:
        {
          Integer index = (Integer) first;
          IndexedEntry entry = (IndexedEntry) second;
          delegate.invoke(index, entry.value);
          return UnitValue.INSTANCE;
        }
      default:
        {
          // Every non-null item must be accepted by the context's checker before the list is copied.
          SavingContext context = (SavingContext) first;
          // The delegate must return a List here; any other result fails the cast.
          List list = (List) delegate.invoke(context, second);
          int size = list.size();
          for (int i = 0; i < size; i++) {
            Object item = list.get(i);
            if (item != null) {
              SaveChecker checker = context.checker;
              // A null checker disables validation, so every item passes. Null items are never
              // checked in either case.
              if (checker != null && !checker.canSave(item)) {
                // Example: a rejected item at position 2 produces "item at index 2 can't be saved:
                // " followed by the item's toString.
                String message = "item at index " + i + " can't be saved: " + item;
                throw new IllegalArgumentException(message);
              }
            }
          }
          // An empty list yields null instead of an empty copy. A non-empty list is copied into a
          // new ArrayList, including any null elements.
          return !list.isEmpty() ? new ArrayList<>(list) : null;
        }
    }
  }
}
