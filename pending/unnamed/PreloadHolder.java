/*
 * Holds two separate StateBox instances, primary and secondary, each created with the holder.
 */
package unnamed;

public final class PreloadHolder extends DelayKt {
   public final StateBox primary = new StateBox();
   public final StateBox secondary = new StateBox();
}
