/*
 * Static Java entry points for Compose string lookups. Each method hands its id, any format
 * arguments and the runtime composer held in the project's Composer wrapper (composer.real) to
 * Compose's stringResource or pluralStringResource. The many alias names only forward to three
 * bodies, so a change to a lookup is made in one place. The clock-state helper is the one member
 * that forwards to something other than resources.
 */
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;

/** The string resources a composable reads, under the names the compiled callers use: Compose's stringResource. */
public final class ResourcesKt {
    /**
     * Only static members are used, so instances are never made.
     */
    private ResourcesKt() {}

    public static String stringResource(int id, Composer composer) {
        // Passes 0 as the changed bitmask in the compiled signature, so the lookup is never
        // treated as skippable on its own.
        return StringResources_androidKt.stringResource(id, composer.real, 0);
    }

    public static String stringResource(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer.real, 0);
    }

    /**
     * stringRes, getString and string all end in the same lookup, with no format arguments.
     */
    public static String stringRes(int id, Composer composer) {
        return stringResource(id, composer);
    }

    public static String getString(int id, Composer composer) {
        return stringResource(id, composer);
    }

    public static String string(int id, Composer composer) {
        return stringResource(id, composer);
    }

    /**
     * These four aliases differ only in name; each fills the string's placeholders from formatArgs
     * in order.
     */
    public static String stringResourceWithArgs(int id, Object[] formatArgs, Composer composer) {
        return stringResource(id, formatArgs, composer);
    }

    public static String formatString(int id, Object[] formatArgs, Composer composer) {
        return stringResource(id, formatArgs, composer);
    }

    public static String getFormatted(int id, Object[] formatArgs, Composer composer) {
        return stringResource(id, formatArgs, composer);
    }

    public static String formattedString(int id, Object[] formatArgs, Composer composer) {
        return stringResource(id, formatArgs, composer);
    }

    /**
     * The count picks the plural form by the locale's rules (for example 1 against 3 in English),
     * while formatArgs still fill the placeholders, so the count is often passed in formatArgs
     * too.
     */
    public static String pluralStringResource(int id, int count, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.pluralStringResource(id, count, formatArgs, composer.real, 0);
    }

    public static String pluralRes(int id, int count, Object[] formatArgs, Composer composer) {
        return pluralStringResource(id, count, formatArgs, composer);
    }

    public static String pluralString(int id, int count, Object[] formatArgs, Composer composer) {
        return pluralStringResource(id, count, formatArgs, composer);
    }

    public static String getPlural(int id, int count, Object[] formatArgs, Composer composer) {
        return pluralStringResource(id, count, formatArgs, composer);
    }

    /** The state of the time now: {@link ClockTickerKt#produceClockState}. */
    public static ObservableValue produceClockState(java.time.Instant initial, java.time.Clock clock, Boolean ticking,
            SuspendFunction2 producer, Composer composer, int changed) {
        // The caller's changed bits pass through unchanged here, unlike the string lookups, which
        // always pass 0.
        return ClockTickerKt.produceClockState(initial, clock, ticking, producer, composer, changed);
    }
}
