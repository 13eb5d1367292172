/*
 * Measures a card title with real Compose text layout under Robolectric's native graphics. Each
 * width given to ellipsize is the measured width of the expected output itself, at the style's own
 * size. At the width of "Champions League…Final" two head words must fit, and at the width of
 * "Champions…Final" only one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamilyResolver_androidKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A card title too wide for its box keeps its last word after the ellipsis and the longest head that fits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class TitleEllipsisTest {
    @Test
    public void keepsTheLastWordAndTheLongestHeadThatFits() {
        Density density = new UnitDensity();
        // The last argument is the measurer's layout cache size.
        TextMeasurer measurer = new TextMeasurer(
                FontFamilyResolver_androidKt.createFontFamilyResolver(ApplicationProvider.getApplicationContext()),
                density, LayoutDirection.Ltr, 8);
        MinSize style = new MinSize(TextStyle.Companion.getDefault());
        String title = "Champions League Final";

        // Measured at the style's configured size, the size ellipsize is expected to use, so the
        // candidate fits exactly at this width.
        float wide = TextEllipsizer.measureTextWidth(measurer, "Champions League\u2026Final", style, style.config.size, density);
        assertEquals("Champions League\u2026Final", TextEllipsizer.ellipsize(measurer, density, title, style, wide));
        float narrow = TextEllipsizer.measureTextWidth(measurer, "Champions\u2026Final", style, style.config.size, density);
        assertEquals("Champions\u2026Final", TextEllipsizer.ellipsize(measurer, density, title, style, narrow));
    }
}
