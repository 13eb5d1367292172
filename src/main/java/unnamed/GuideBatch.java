package unnamed;

import java.util.List;
import java.util.Map;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Tagged holder whose kind decides what owner, payload and extra hold. Kind 0 holds a descriptor,
 * a reader and an element bitmask. Kind 1 holds clear and row lists and a map. Kind 4 holds a
 * stream and a writer. Other kinds come through the generic constructor: kind 2 expects a
 * CatalogSync owner, and every other kind expects a SyncContext. Kind 4's constructor and
 * accessors and the catalogue kinds' row methods wait in pending GuideBatchCases.
 */
public final class GuideBatch {

   public final byte kind;

   public long source;

   public final Object owner;

   public final Object payload;

   public final Object extra;

   public static final long[] EMPTY_LONGS = new long[0];

   /**
    * Builds a bitmask with one bit per descriptor element. source holds the first 64 bits and
    * marks holds the rest. For example, count=100 gives slots=(99>>>6)=1, so source covers 64
    * elements and marks[0] covers the other 36.
    */
   public GuideBatch(SerialDescriptor descriptor, CoroutineFunctionAdapter reader) {
      this.kind = (byte)0;
      this.owner = descriptor;
      this.payload = reader;
      int count = descriptor.getElementsCount();
      if (count <= 64) {
         // one bit per element, bits past the element count are pre-set
         this.source = count != 64 ? -1L << count : 0L;
         this.extra = EMPTY_LONGS;
      } else {
         this.source = 0L;
         int slots = count - 1 >>> 6;
         long[] marks = new long[slots];
         // When count is a multiple of 64, the last word is fully used and nothing is preset. For
         // count=100 the shift is 100&63=36, so bits 36..63 of marks[0] start set.
         if ((count & 63) != 0) {
            marks[slots - 1] = -1L << count;
         }

         this.extra = marks;
      }
   }

   public GuideBatch(List clear, List rows, Map extra, long source) {
      this.kind = (byte)1;
      this.owner = clear;
      this.payload = rows;
      this.extra = extra;
      this.source = source;
   }

   public GuideBatch(Object owner, Invokable payload, long source, Invokable extra, byte kind) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
      this.source = source;
      this.extra = extra;
   }

   public final long getSource() {
      return this.source;
   }

   public final void setSource(long source) {
      this.source = source;
   }

   @Override
   public final String toString() {
      switch (this.kind) {
         case 1:
            // Only kind 1 holds Lists in owner and payload, so the casts are valid only in this
            // branch.
            return "GuideBatch(source=" + this.source + ", clear=" + ((List)this.owner).size() + ", rows=" + ((List)this.payload).size() + ")";
         default:
            return super.toString();
      }
   }
}
