/*
 * Reads ahead in an upstream buffered source without consuming anything, by copying from the
 * upstream's buffer starting at its own pos. At creation it records the buffer's head segment and
 * that segment's pos. Each read compares them with the buffer's current head and reports an
 * invalid state if they differ. That happens when the upstream has been read directly since, so
 * the peek offsets no longer line up. close only marks this source closed.
 */
package unnamed;

public final class PeekSource implements ByteSource {
   public final BufferedSource upstream;
   public final DataBuffer buffer;
   public BufferSegment expectedSegment;
   public int expectedPos;
   public boolean closed;
   public long pos;

   public PeekSource(BufferedSource upstream) {
      super();
      this.upstream = upstream;
      this.buffer = upstream.buffer();
      BufferSegment head = this.buffer.head;
      this.expectedSegment = head;
      int startPos;
      if (head != null) {
         startPos = head.pos;
      } else {
         // An empty buffer has no head, so the position is -1 and the check in read is skipped
         // until data arrives.
         startPos = -1;
      }

      this.expectedPos = startPos;
   }

   @Override
   public final long read(long byteCount, DataBuffer sink) {
      sink.getClass();
      if (!(byteCount < 0L)) {
         if (!this.closed) {
            BufferSegment expected = this.expectedSegment;
            DataBuffer buffer = this.buffer;
            // The check compares identity and position. Consuming from the upstream moves the head
            // or its pos, and either change fails the check.
            if (expected != null && (expected != buffer.head || this.expectedPos != buffer.head.pos)) {
               Preconditions2.illegalState("Peek source is invalid because upstream source was used");
               return 0L;
            } else if (byteCount == 0L) {
               return 0L;
            } else if (!this.upstream.request(this.pos + 1L)) {
               return -1L;
            } else {
               // The buffer was empty at creation, so the first head that appears becomes the
               // reference for later checks.
               if (this.expectedSegment == null) {
                  BufferSegment head = buffer.head;
                  if (head != null) {
                     this.expectedSegment = head;
                     this.expectedPos = head.pos;
                  }
               }

               // For example, with size 10, pos 4 and byteCount 100, it copies 6 bytes and pos
               // becomes 10.
               long count = Math.min(byteCount, this.buffer.size - this.pos);
               this.buffer.copyTo(sink, this.pos, count);
               this.pos += count;
               return count;
            }
         } else {
            Preconditions2.illegalState("closed");
            return 0L;
         }
      } else {
         Preconditions2.illegalArgument(TextUtil.appendLong(byteCount, "byteCount < 0: "));
         return 0L;
      }
   }

   @Override
   public final TimeoutSettings timeout() {
      return this.upstream.timeout();
   }

   @Override
   public final void close() {
      // Only the flag is set; the upstream is left open and untouched.
      this.closed = true;
   }
}
