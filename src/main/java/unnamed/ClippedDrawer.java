/*
 * Draws content clipped at a horizontal line and, when a fade top is given, draws a band below
 * that line a second time into a masked layer. With no fade the content draws unclipped. With a
 * fade but no top, the content is cut at solidFrom. Otherwise it is cut at top, and the band from
 * top to top plus the rounded-up margin is redrawn and erased with the clip shape.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

public final class ClippedDrawer {
   public final Brush clipShape;
   public final float margin;
   /**
    * Created once and reused as the layer paint for every band.
    */
   public final Paint paint;

   public ClippedDrawer(Brush clipShape, float margin) {
      clipShape.getClass();
      this.clipShape = clipShape;
      this.margin = margin;
      this.paint = AndroidPaint_androidKt.Paint();
   }

   public final void drawClipped(ContentDrawScope scope, GridFade fade, Supplier2 content) {
      if (fade == null) {
         content.invoke();
         return;
      }
      Float top = fade.top;
      if (top == null) {
         long size = DrawScopeHelper.packedSize(scope);
         // The size is packed with the width in the high 32 bits and the height in the low 32
         // bits. The clip reaches one width left, one height up and out to twice the width, so
         // only its bottom edge cuts the content.
         float left = -Float.intBitsToFloat((int) (size >> 32));
         float upper = -Float.intBitsToFloat((int) (size & 0xffffffffL));
         float right = Float.intBitsToFloat((int) (size >> 32)) * 2.0F;
         float bottom = fade.solidFrom;
         // The clip holds only while content draws, so it never leaks into later drawing.
         DrawScopeHelper.clipRect(scope, left, upper, right, bottom, content);
         return;
      }
      float fadeStart = Coroutines.toFloat(top);
      // For example, top 100 and margin 23.4 give a fadeEnd of 124; with a height of 110 it is
      // clamped to 110, leaving a 10-pixel band.
      float fadeEnd = (float) Math.ceil(this.margin) + fadeStart;
      long size = DrawScopeHelper.packedSize(scope);
      float clampedEnd = Math.min(fadeEnd, Float.intBitsToFloat((int) (size & 0xffffffffL)));
      float left = -Float.intBitsToFloat((int) (size >> 32));
      float upper = -Float.intBitsToFloat((int) (size & 0xffffffffL));
      float right = Float.intBitsToFloat((int) (size >> 32)) * 2.0F;
      DrawScopeHelper.clipRect(scope, left, upper, right, fadeStart, content);
      // There is no band when the clamped end is at or above fadeStart, such as when the top is at
      // or below the bottom edge.
      if (!(clampedEnd <= fadeStart)) {
         // Draw the band between fadeStart and clampedEnd into a layer and mask it with the clip shape.
         Canvas canvas = scope.getDrawContext().getCanvas();
         float width = Float.intBitsToFloat((int) (size >> 32));
         canvas.saveLayer(new Rect(0.0F, fadeStart, width, clampedEnd), this.paint);
         try {
            DrawScopeHelper.clipRect(scope, 0.0F, fadeStart, width, clampedEnd, content);
            // The mask starts at the band's top: the content fades out down the band.
            DrawScopeHelper.eraseWith(scope, this.clipShape, fadeStart);
         } finally {
            // Restored in finally so that the saved layer stays balanced even if drawing throws.
            canvas.restore();
         }
      }
   }
}
