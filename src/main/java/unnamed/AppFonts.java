/*
 * Builds two font families once, at class load, from bundled font resources. headingFontFamily
 * holds a single bold face; bodyFontFamily holds five faces, light through bold, each paired with
 * its weight.
 */
package unnamed;

import app.norverio.R;

import java.util.Arrays;
import java.util.Objects;

public abstract class AppFonts {

    public static final FontFamilyList headingFontFamily = new FontFamilyList(Objects.requireNonNull(
        Arrays.asList(ObjectsUtil.font(R.font.space_grotesk_bold, FontWeightValue.Bold))));
    public static final FontFamilyList bodyFontFamily = new FontFamilyList(Objects.requireNonNull(
        Arrays.asList(ObjectsUtil.font(R.font.inter_light, FontWeightValue.Light), ObjectsUtil.font(R.font.inter_regular, FontWeightValue.Regular), ObjectsUtil.font(R.font.inter_medium, FontWeightValue.Medium), ObjectsUtil.font(R.font.inter_semibold, FontWeightValue.SemiBold), ObjectsUtil.font(R.font.inter_bold, FontWeightValue.Bold))));
}
