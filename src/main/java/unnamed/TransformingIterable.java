package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class TransformingIterable implements Sequence {
  public final Sequence source;
  public final boolean ascending;
  public final Invokable transform;

  public TransformingIterable(Sequence source, boolean ascending, Invokable transform) {
    this.source = source;
    this.ascending = ascending;
    this.transform = transform;
  }

  @Override
  public final Iterator iterator() {
    // Each call returns a new iterator over the elements whose transform result equals ascending.
    return (ascending ? SequencesKt.filter(source, transform) : SequencesKt.filterNot(source, transform)).iterator();
  }
}
