/*
 * Stateless static wrappers, each forwarding its arguments to exactly one Android platform
 * constructor or method, covering font building, text shaping, scroll capture and surface frame
 * rate.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.Surface;

public abstract class AndroidGraphicsHelpers {
   public static Font.Builder createFontBuilder(Font font) {
      return new Font.Builder(font);
   }

   public static Font getGlyphsFont(PositionedGlyphs glyphs) {
      // Only glyph 0's font is read, so other fonts in a mixed-font run are ignored.
      return glyphs.getFont(0);
   }

   public static PositionedGlyphs shapeSpaceGlyphs(Paint paint) {
      return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0F, 0.0F, false, paint);
   }

   public static ScrollCaptureTarget createScrollCaptureTarget(qb view, Rect rect, Point point, ScrollCaptureCallback callback) {
      return new ScrollCaptureTarget(view, rect, point, callback);
   }

   public static void setZeroFrameRate(Surface surface) {
      // A rate of 0 states no frame rate preference for this surface.
      surface.setFrameRate(0.0F, 0, 0);
   }
}
