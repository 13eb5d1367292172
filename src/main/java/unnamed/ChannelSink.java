/*
 * Contract for a positioned sink that hands out input and output objects, accepts submitted items,
 * flushes and is released.
 */
package unnamed;

public interface ChannelSink {
   void release();

   void setPosition(long position);

   Object nextInput();

   Object nextOutput();

   void submit(Object item);

   void flush();
}
