/*
 * Uses one pattern string in two ways, chosen by kind. Kinds 0 to 2 treat the arguments as a
 * Composer and changed flags and emit the pattern as text. Kind 0 uses the secondary style with
 * MUTED; kinds 1 and 2 share the primary style with BASE and the same call arguments. Any other
 * kind treats both arguments as strings and formats the pattern with them under Locale.ROOT. The
 * text kinds return Unit and the format kind returns the formatted string.
 */
package unnamed;

import kotlin.Unit;
import java.util.Arrays;
import java.util.Locale;

public final class FormattedText implements SuspendFunction2 {
    public final byte kind;
    public final String pattern;

    public FormattedText(String pattern, byte kind) {
        this.kind = kind;
        this.pattern = pattern;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte kindValue = this.kind;
        Unit unitValue = Unit.INSTANCE;
        boolean flag = false;
        switch (kindValue) {
            case 0:
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                // shouldExecute receives bit 0 of the flags and whether the low two bits differ
                // from 2; when it returns false the group is skipped rather than emitted.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? true : flag)) {
                    TypeRole style = TextStyles.SECONDARY;
                    long j = PlayerStrings.MUTED;
                    TextComposables.text(this.pattern, style, j, null, 0, null, 0, composer, 48, 248);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                Composer composer2 = (Composer) first;
                int intValue2 = (Integer) second;
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2 ? true : flag)) {
                    TypeRole style2 = TextStyles.PRIMARY;
                    long j2 = PlayerStrings.BASE;
                    TextComposables.text(this.pattern, style2, j2, null, 5, null, 0, composer2, 48, 232);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 2:
                Composer composer3 = (Composer) first;
                int intValue3 = (Integer) second;
                if (composer3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2 ? true : flag)) {
                    TypeRole style3 = TextStyles.PRIMARY;
                    long j3 = PlayerStrings.BASE;
                    TextComposables.text(this.pattern, style3, j3, null, 5, null, 0, composer3, 48, 232);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
            default:
                String str = (String) first;
                String str2 = (String) second;
                // Null strings throw NullPointerException before formatting.
                str.getClass();
                str2.getClass();
                // Locale.ROOT keeps the output the same on every device locale. Example: pattern
                // "%s/%s" with "a" and "b" gives "a/b".
                Locale locale = Locale.ROOT;
                Object[] objArr = new Object[2];
                // flag is still false here, so the first string lands at index 0.
                objArr[flag ? 1 : 0] = str;
                objArr[1] = str2;
                return String.format(locale, this.pattern, Arrays.copyOf(objArr, 2));
        }
        return unitValue;
    }

    /** The pattern with first and second (the two-argument kinds). */
    public final Object format(Object first, Object second) {
        // Still dispatches on kind, so for kinds 0 to 2 this renders text and returns Unit.
        return invoke(first, second);
    }
}
