package unnamed;

/**
 * Draws content fully above a fade line, then draws a band below that line masked by clipShape.
 */
public final class ClippedDrawer {
   public final ib0 clipShape;
   public final float margin;
   public final se paint;

   public ClippedDrawer(ib0 clipShape, float margin) {
      clipShape.getClass();
      this.clipShape = clipShape;
      this.margin = margin;
      this.paint = c80.f();
   }

   public final void drawClipped(nw4 scope, GridFade fade, Supplier2 content) {
      // Without a fade the content is drawn unclipped.
      if (fade == null) {
         content.invoke();
         return;
      }
      Float top = fade.top;
      // Without a fade top, content is clipped at solidFrom. The rectangle reaches a full width
      // past each side and a full height above, so only its bottom edge cuts.
      if (top == null) {
         jj0 drawScope = scope.r;
         float left = -Float.intBitsToFloat((int) (drawScope.e() >> 32));
         float upper = -Float.intBitsToFloat((int) (drawScope.e() & 0xffffffffL));
         float right = Float.intBitsToFloat((int) (drawScope.e() >> 32)) * 2.0F;
         float bottom = fade.solidFrom;
         cp context = drawScope.s;
         long saved = context.w();
         context.m().h();
         try {
            ((b9) context.s).f(left, upper, right, bottom, 1);
            content.invoke();
         } finally {
            // Restored in finally, so the clip never leaks into later drawing.
            StringHelpers.resetAndSeek(context, saved);
         }
         return;
      }
      float fadeStart = Coroutines.toFloat(top);
      // The band is margin rounded up. For example, top 100 and margin 12.3 give an end of 113.
      float fadeEnd = (float) Math.ceil(this.margin) + fadeStart;
      jj0 drawScope = scope.r;
      // The band never extends past the canvas height.
      float clampedEnd = Math.min(fadeEnd, Float.intBitsToFloat((int) (drawScope.e() & 0xffffffffL)));
      float left = -Float.intBitsToFloat((int) (drawScope.e() >> 32));
      float upper = -Float.intBitsToFloat((int) (drawScope.e() & 0xffffffffL));
      float right = Float.intBitsToFloat((int) (drawScope.e() >> 32)) * 2.0F;
      cp context = drawScope.s;
      long saved = context.w();
      context.m().h();
      try {
         ((b9) context.s).f(left, upper, right, fadeStart, 1);
         content.invoke();
      } finally {
         StringHelpers.resetAndSeek(context, saved);
      }
      // An empty or inverted band skips the layer entirely.
      if (!(clampedEnd <= fadeStart)) {
         // Draw the band between fadeStart and clampedEnd into a layer and mask it with the clip shape.
         hj0 canvas = drawScope.s.m();
         canvas.s(new bg7(0.0F, fadeStart, Float.intBitsToFloat((int) (drawScope.e() >> 32)), clampedEnd), this.paint);
         float width = Float.intBitsToFloat((int) (drawScope.e() >> 32));
         cp layerContext = drawScope.s;
         long layerSaved = layerContext.w();
         layerContext.m().h();
         try {
            ((b9) layerContext.s).f(0.0F, fadeStart, width, clampedEnd, 1);
            content.invoke();
            ((b9) scope.r.s.s).C(0.0F, fadeStart);
         } catch (Throwable error) {
            StringHelpers.resetAndSeek(layerContext, layerSaved);
            throw error;
         }
         try {
            f82.B(scope, this.clipShape, 0L, scope.r.e(), 0.0F, null, 8, 58);
         } catch (Throwable error) {
            try {
               ((b9) scope.r.s.s).C(-0.0F, -fadeStart);
               throw error;
            } catch (Throwable inner) {
               StringHelpers.resetAndSeek(layerContext, layerSaved);
               throw inner;
            }
         }
         try {
            ((b9) scope.r.s.s).C(-0.0F, -fadeStart);
         } catch (Throwable error) {
            StringHelpers.resetAndSeek(layerContext, layerSaved);
            throw error;
         }
         layerContext.m().q();
         layerContext.M(layerSaved);
         canvas.q();
      }
   }
}
