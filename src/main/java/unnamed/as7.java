package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;

/** Compose's string resources under the short names of the compiled composables, read in the composer's context. */
public final class as7 {
    private as7() {
    }

    /** The string of a resource. */
    public static String s(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer.real, 0);
    }

    /** The string of a resource, formatted with the arguments. */
    public static String t(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer.real, 0);
    }

    /** The plural string of a resource for the count, formatted with the arguments. */
    public static String o(int id, int count, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.pluralStringResource(id, count, formatArgs, composer.real, 0);
    }
}
