/*
 * Lazy sequence whose mode is fixed by the constructor used: mode 0 holds an ItemSequence and a
 * transform, and mode 1 holds a Supplier2 and an Invokable.
 */
package unnamed;

import java.util.Iterator;

public final class TransformedIterable implements ItemSequence {
    public final byte mode;
    public final Object source;
    public final Invokable transform;

    public TransformedIterable(ItemSequence sequence, Invokable transformer) {
        mode = 0;
        this.source = sequence;
        this.transform = transformer;
    }

    public TransformedIterable(Supplier2 sequence, Invokable iterator) {
        mode = 1;
        this.source = sequence;
        this.transform = iterator;
    }

    @Override
    public final Iterator iterator() {
        // Each call builds a new iterator: mode 0 wraps the source's iterator with the transform,
        // and any other mode uses GeneratorIterator over this object.
        switch (this.mode) {
        case 0: return(Iterator)(new TransformingIterator(((ItemSequence) this.source).iterator(), this.transform));
        default:
           return(Iterator)(new GeneratorIterator(this));
        }
    }
}
