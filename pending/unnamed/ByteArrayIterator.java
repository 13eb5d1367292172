/*
 * Iterates bytes from one of two sources chosen by the constructor. Type 0 reads an IndexedSource
 * through byteAt, and type 1 indexes a ByteArrayHolder's array directly. Both share position and a
 * fence that is fixed at construction, so hasNext makes the same comparison for either type.
 */
package unnamed;

import java.util.Iterator;

public final class ByteArrayIterator implements Iterator {
public final byte type;
public final Iterable source;
public int position;
/**
 * Taken once when the iterator is built, so a source that later changes size is not tracked.
 */
public final int fence;

public ByteArrayIterator(ByteArrayHolder byteArrayHolder) {
   this.type = 1;
   this.source = byteArrayHolder;
   this.position = 0;
   this.fence = byteArrayHolder.bytes.length;
}

public ByteArrayIterator(IndexedSource iterable) {
   this.type = 0;
   this.source = iterable;
   this.position = 0;
   this.fence = iterable.size();
}

public final byte nextByte() {
   byte value = 0;
   switch (this.type) {
      case 0: {
         int i = this.position;
         if (i < this.fence) {
            this.position = i + 1;
            value = ((IndexedSource)this.source).byteAt(i);
         } else {
            // Past the fence, position is left unchanged and endReached is called instead of a
            // read.
            IterationErrors.endReached();
         }

         return value;
      }
      default:
         try {
            // Array bounds are checked here rather than fence, and position is incremented before
            // the bounds check, so it still advances when the read fails.
            value = ((ByteArrayHolder)this.source).bytes[this.position++];
         } catch (ArrayIndexOutOfBoundsException e) {
            ElementErrors.noSuchElement(e.getMessage());
         }

         return value;
   }
}

@Override
public final boolean hasNext() {
   switch (this.type) {
      case 0:
         return this.position < this.fence;
      default:
         return this.position < this.fence;
   }
}

@Override
public final Object next() {
   switch (this.type) {
      case 0:
         return this.nextByte();
      default:
         return this.nextByte();
   }
}

@Override
public final void remove() {
   switch (this.type) {
      case 0:
         throw new UnsupportedOperationException();
      default:
         throw new UnsupportedOperationException();
   }
}
}
