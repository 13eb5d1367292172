/*
 * Wraps a navigation entry, a modifier and a display callback as a two-argument composable
 * callback, with one of two behaviours chosen by the constructor used.
 */
package unnamed;

import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;

public final class ContentLambda2 implements SuspendFunction2 {
    // 0 renders the content, 1 calls showContent again.
    public final byte kind;
    public final NavBackStackEntry entry;
    public final Modifier2 modifier;
    public final DisplayCallback content;

    public ContentLambda2(Modifier2 modifier, NavBackStackEntry entry, DisplayCallback content) {
        kind = 0;
        this.modifier = modifier;
        this.entry = entry;
        this.content = content;
    }

    /**
     * The changed argument is accepted but not stored; invoke always passes normalised 385
     * instead.
     */
    public ContentLambda2(NavBackStackEntry entry, Modifier2 modifier, DisplayCallback content, int changed) {
        kind = 1;
        this.entry = entry;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        DisplayCallback content = this.content;
        Modifier2 modifier = this.modifier;
        NavBackStackEntry entry = this.entry;
        Composer composer = (Composer) o;
        Integer changed = (Integer) o1;
        switch (kind) {
            case 0:
                {
                    int flags = changed;
                    // The first argument is bit 0 of the flags and the second is whether the low
                    // two bits differ from 2. For changed 2 that gives 0 and false, and for
                    // changed 3 it gives 1 and true.
                    if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                        // The content is wrapped under group key 65670941 and launched with the
                        // modifier and flags 48.
                        CoroutineLauncher.launch(modifier, ObjectsUtil.composableLambda(65670941, new ComposableLambda2(entry, content, (byte) 10), composer), composer, 48);
                    } else {
                        // When nothing needs to run, the group's content is skipped.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    CoroutineLauncher.showContent(entry, modifier, content, composer, Assertions.normalizeFlags(385));
                    return unit;
                }
        }
    }
}
