package unnamed;

import java.util.Iterator;

public final class TransformingIterable implements Traversable {
  public final Traversable source;
  public final boolean ascending;
  public final Invokable transform;

  public TransformingIterable(Traversable source, boolean ascending, Invokable transform) {
    this.source = source;
    this.ascending = ascending;
    this.transform = transform;
  }

  @Override
  public final Iterator iterator() {
    // Each call returns a new iterator object over this iterable.
    return new TransformingIterator(this);
  }
}
