/*
 * Subclass of BaseMessage that only forwards a frame, or nothing, to the superclass constructors.
 */
package unnamed;

public final class WrappedMessage extends BaseMessage {
   public WrappedMessage(Frame frame) {
      super(frame);
   }

   public WrappedMessage() {
   }
}
