/*
 * When the class loads, it sets defaultFlags to 0 and calls Logger2.tagWithPrefix with
 * WorkForegroundRunnable, discarding the result.
 */
package unnamed;

public abstract class WorkForegroundTags {
   public static final int defaultFlags;

   static {
      defaultFlags = 0;
      Logger2.tagWithPrefix("WorkForegroundRunnable");
   }
}
