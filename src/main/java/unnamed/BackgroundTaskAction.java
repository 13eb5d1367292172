/*
 * Captures the arguments of one ImportHelpers.SeeAllButton call so that the call can be replayed.
 * The constructor stores three strings, a click function, a modifier and two floats. Each invoke
 * passes them unchanged, together with the given composer, to SeeAllButton.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;

public final class BackgroundTaskAction implements SuspendFunction2 {
    public final String $text;
    public final String $value;
    public final String $caption;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final float $trailingIcon;
    public final float $enabled;

    /**
     * The trailing flags argument is not stored.
     */
    public BackgroundTaskAction(String str, String str2, String str3, Function0 function0, Modifier modifier, float trailingIcon, float enabled, int flags) {
        this.$text = str;
        this.$value = str2;
        this.$caption = str3;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$trailingIcon = trailingIcon;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The flags always come from updateChangedFlags(1); the changed argument of invoke is
        // never read.
        int updatedFlags = RecomposeFlags.updateChangedFlags(1);
        // composer must be a Composer or the cast throws; the result is always UnitValue.INSTANCE.
        ImportHelpers.SeeAllButton(this.$text, this.$value, this.$caption, this.$onClick, this.$modifier, this.$trailingIcon, this.$enabled, (Composer) composer, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
