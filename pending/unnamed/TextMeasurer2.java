/*
 * Measures the width of a CharSequence drawn with a TextPaint, caching each stage. getWidth first
 * asks getMetrics for boring-layout metrics, which are chosen by API level. When there are none,
 * it falls back to Layout.getDesiredWidth over getPlainText's span-stripped copy. Each stage
 * stores its result in a field on first use, and later calls reuse it.
 */
package unnamed;

import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;

public final class TextMeasurer2 {
   public BoringLayout.Metrics metrics;
   /**
    * A null result from isBoring is valid, so this flag, not a null check, records that the
    * metrics were computed.
    */
   public boolean metricsComputed;
   public CharSequence plainText;
   public final CharSequence text;
   public final TextPaint paint;
   public final byte breakStrategy;
   /**
    * NaN means the value has not been computed yet.
    */
   public float cachedWidth;
   public float cachedHeight;

   public TextMeasurer2(CharSequence text, TextPaint paint, int breakStrategy) {
      super();
      this.text = text;
      this.paint = paint;
      this.breakStrategy = (byte)breakStrategy;
      this.cachedWidth = Float.NaN;
      this.cachedHeight = Float.NaN;
   }

   public final BoringLayout.Metrics getMetrics() {
      if (!this.metricsComputed) {
         // The direction heuristic comes from the breakStrategy byte. API 33 or later uses
         // BoringLayoutApi33, and older versions use BoringLayoutCompat.
         TextDirectionHeuristic heuristic = TextDirections.heuristicFor(this.breakStrategy);
         this.metrics = Build.VERSION.SDK_INT >= 33
            ? BoringLayoutApi33.isBoring(this.text, this.paint, heuristic)
            : BoringLayoutCompat.isBoring(this.text, this.paint, heuristic);
         this.metricsComputed = true;
      }

      return this.metrics;
   }

   // The text without the character styles that do not affect measurement.
   public final CharSequence getPlainText() {
      if (this.plainText == null) {
         CharSequence text = this.text;
         if (text instanceof Spanned) {
            Spanned spanned = (Spanned)text;
            if (SpanUtils.hasSpan(spanned, CharacterStyle.class)) {
               CharacterStyle[] spans = spanned.getSpans(0, text.length(), CharacterStyle.class);
               // Only styles that do not affect metrics are removed. The SpannableString copy is
               // made on the first removal, so text whose styles all affect metrics stays the
               // original object.
               if (spans != null && spans.length != 0) {
                  SpannableString stripped = null;

                  for (int i = 0; i < spans.length; i++) {
                     CharacterStyle style = spans[i];
                     if (!(style instanceof MetricAffectingSpan)) {
                        if (stripped == null) {
                           stripped = new SpannableString(text);
                        }

                        stripped.removeSpan(style);
                     }
                  }

                  if (stripped != null) {
                     text = stripped;
                  }
               }
            }
         }

         this.plainText = text;
         return text;
      }

      return this.plainText;
   }

   public final float getWidth() {
      if (!Float.isNaN(this.cachedWidth)) {
         return this.cachedWidth;
      }

      BoringLayout.Metrics boring = this.getMetrics();
      // Null metrics give -1, which sends the width through Layout.getDesiredWidth on the plain
      // text, rounded up: a desired 10.2 becomes 11.
      float width = boring != null ? boring.width : -1;
      if (width < 0.0F) {
         int length = this.getPlainText().length();
         width = (float) Math.ceil(Layout.getDesiredWidth(this.getPlainText(), 0, length, this.paint));
      }

      // A zero width gets no padding. Otherwise 0.5 is added once when the text has letter-spacing
      // spans or the paint has nonzero letter spacing, so 11 becomes 11.5.
      if (width != 0.0F) {
         if (this.text instanceof Spanned) {
            Spanned spanned = (Spanned) this.text;
            if (SpanUtils.hasSpan(spanned, PxLetterSpacingSpan.class) || SpanUtils.hasSpan(spanned, EmLetterSpacingSpan.class)) {
               width += 0.5F;
               this.cachedWidth = width;
               return width;
            }
         }

         if (this.paint.getLetterSpacing() != 0.0F) {
            width += 0.5F;
         }
      }

      this.cachedWidth = width;
      return width;
   }
}
