package unnamed;

import androidx.compose.ui.text.font.FontWeight;

/** A font weight (1 to 1000) under the names its callers use: Compose's {@link FontWeight}, given by {@link #fontWeight}. */
public final class FontWeightValue {
    public static final FontWeightValue Light = new FontWeightValue(FontWeight.Companion.getLight());
    public static final FontWeightValue Regular = new FontWeightValue(FontWeight.Companion.getNormal());
    public static final FontWeightValue NORMAL = Regular;
    public static final FontWeightValue Medium = new FontWeightValue(FontWeight.Companion.getMedium());
    public static final FontWeightValue SemiBold = new FontWeightValue(FontWeight.Companion.getSemiBold());
    public static final FontWeightValue Bold = new FontWeightValue(FontWeight.Companion.getBold());

    public final FontWeight fontWeight;
    public final int weight;

    public FontWeightValue(FontWeight fontWeight) {
        this.fontWeight = fontWeight;
        this.weight = fontWeight.getWeight();
    }
}
