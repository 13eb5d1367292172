/*
 * Checked exception for guide failures, created either bare or wrapping a cause.
 */
package unnamed;

public final class GuideException extends Exception {
   public GuideException() {
      super();
   }

   public GuideException(final Throwable cause) {
      super(cause);
   }
}
