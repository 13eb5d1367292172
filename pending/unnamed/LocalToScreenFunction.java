/*
 * One-argument callable bound to a TextInputNode that maps a TransformMatrix to screen space. It
 * hands the matrix's values array to the node's current coordinates and returns the unit value.
 */
package unnamed;

public final class LocalToScreenFunction extends AbstractFunction implements Invokable {
   public final TextInputNode node;

   public LocalToScreenFunction(TextInputNode node) {
      super(1, CoroutineIntrinsics.class, "localToScreen", "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V", 0);
      this.node = node;
   }

   @Override
   public final Object invoke(Object matrix) {
      float[] values = ((TransformMatrix)matrix).values;
      Coord coordinates = (Coord)this.node.holder.getValue();
      if(coordinates != null) {
         // Detached coordinates count as absent, so the matrix is left as it was.
         if(!coordinates.isAttached()) {
            coordinates = null;
         }

         if(coordinates != null) {
            coordinates.transformToScreen(values);
         }
      }

      return UnitValue.INSTANCE;
   }
}
