package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The compiled composables' change-flag helper under the names its callers use: every member hands a caller's
 * {@code $changed} bits on to the runtime's {@code updateChangedFlags} before a restart block or a child call passes
 * them on.
 */
public final class Assertions {
    private Assertions() {}

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int changedFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int checkedValue(int flags) {
        return updateChangedFlags(flags);
    }

    public static int checkFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int check(int flags) {
        return updateChangedFlags(flags);
    }

    public static int combineFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int groupKey(int flags) {
        return updateChangedFlags(flags);
    }

    public static int normalizeFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int ofNumber(int flags) {
        return updateChangedFlags(flags);
    }

    public static int packInt(int flags) {
        return updateChangedFlags(flags);
    }

    public static int requireValid(int flags) {
        return updateChangedFlags(flags);
    }

    public static int toBits(int flags) {
        return updateChangedFlags(flags);
    }

    /** Kotlin's {@code check}: an IllegalStateException when the condition is false. */
    public static void check(boolean value) {
        if (!value) {
            throw new IllegalStateException("Check failed.");
        }
    }

    /** A new Compose paint, as the compiled composables make one to remember. */
    public static PaintHolder create() {
        return new PaintHolder();
    }

    /** Sets a node's focus properties: {@link FocusModifiers#focusProperties}. */
    public static Combinable withCallback(Combinable modifier, Invokable block) {
        return FocusModifiers.focusProperties(modifier, block);
    }

    /** Sets a node's focus properties through {@link Builder}, the scope the compiled focus blocks fill. */
    public static Combinable withHandler(Combinable modifier, Invokable block) {
        return FocusModifiers.focusProperties(modifier,
                properties -> block.invoke(new Builder((androidx.compose.ui.focus.FocusProperties) properties)));
    }

    /** {@code modifier} padded by {@code horizontal} and {@code vertical} dp ({@link PaddingUtils#padding(Combinable, float, float, int)}). */
    public static Combinable padded(Combinable modifier, float horizontal, float vertical, int mask) {
        return PaddingUtils.padding(modifier, horizontal, vertical, mask);
    }

    /** {@code modifier} padded on each side ({@link PaddingUtils#padding(Combinable, float, float, float, float, int)}). */
    public static Combinable padding(Combinable modifier, float start, float top, float end, float bottom, int mask) {
        return PaddingUtils.padding(modifier, start, top, end, bottom, mask);
    }

    /** The screen density and font scale of {@code context}'s resources (Compose's {@code Density(context)}). */
    public static androidx.compose.ui.unit.Density fromContext(android.content.Context context) {
        return androidx.compose.ui.unit.AndroidDensity_androidKt.Density(context);
    }

    /** {@code icon} in {@code color}, sized by {@code modifier} (a card's tick). */
    public static void showIcon(VectorIcon icon, long color, Combinable modifier, Composer composer, int changed) {
        VectorIconViews.show(icon, color, modifier, composer);
    }
}
