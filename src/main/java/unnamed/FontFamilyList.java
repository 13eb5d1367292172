package unnamed;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import java.util.List;

/** A font family made of a list of fonts (one file per weight and style): Compose's {@link FontFamily} of them. */
public final class FontFamilyList {
    public final FontFamily family;

    public FontFamilyList(List<? extends Font> fonts) {
        this.family = FontFamilyKt.FontFamily((List<Font>) fonts);
    }
}
