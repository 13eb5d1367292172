package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;

public abstract class ModifierCache {
    public static final RememberedRowPolicy DEFAULT_MODIFIER;

    static {
        DEFAULT_MODIFIER = new RememberedRowPolicy(Arrangements.start, LayoutConstants.TOP);
    }

    public static final RememberedRowPolicy rememberModifier(Arrangement.Horizontal horizontalAlignment,
            Alignment.Vertical verticalAlignment, Composer composer, int changed) {
        // The default pair returns one shared instance without using the cache slot.
        if (ObjectsUtil.equal(horizontalAlignment, Arrangements.start)
                && ObjectsUtil.equal(verticalAlignment, LayoutConstants.TOP)) {
            // Distinct group keys keep the two branches' slots apart.
            composer.startReplaceGroup(-1073830487);
            composer.endGroup(false);
            return DEFAULT_MODIFIER;
        }
        composer.startReplaceGroup(-1073779616);
        // Non-zero when either argument is reported as changed by the flags or by the composer
        int invalid = ((changed & 0xe ^ 6) > 4 && composer.changed(horizontalAlignment) || (changed & 6) == 4 ? 1 : 0)
                | (((changed & 0x70 ^ 0x30) <= 32 || !composer.changed(verticalAlignment))
                        && (changed & 0x30) != 32 ? 0 : 1);
        Object cached = composer.rememberedValue();
        // A new RememberedRowPolicy is built only when an argument changed or the slot is still empty; otherwise
        // the cached one is reused.
        if (invalid != 0 || cached == ComposerConstants.EMPTY) {
            cached = new RememberedRowPolicy(horizontalAlignment, verticalAlignment);
            composer.updateRememberedValue(cached);
        }
        RememberedRowPolicy policy = (RememberedRowPolicy) cached;
        composer.endGroup(false);
        return policy;
    }
}
