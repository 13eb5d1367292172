package unnamed;

import android.content.Context;

/**
 * ComposeHelpersKt's context helper, split off from it with its lines kept: no file calls it, its fallback local's
 * default (ItemFilterStrategy kind 19) and the ContextHolder it remembers (one made from a Context) were lost.
 */
public abstract class ComposeHelpersKtCases {
    public static final ByteKeyHolder FallbackLocal = new ByteKeyHolder(new ItemFilterStrategy((byte) 19), (byte) 1);

    /**
     * A non-null FallbackLocal value wins. Otherwise a ContextHolder is remembered and recreated
     * only when the context changes.
     */
    public static final ContextHolder rememberContextHelper(Composer $composer) {
        ContextHolder contextHolder = (ContextHolder) $composer.consume(FallbackLocal);
        Context context = (Context) $composer.consume(AndroidCompositionLocals.LocalContext);
        if (contextHolder == null) {
            $composer.startReplaceableGroup(311283433);
            boolean changed = $composer.changed(context);
            Object it2 = $composer.rememberedValue();
            if (changed || it2 == ComposerConstants.EMPTY) {
                it2 = new ContextHolder(context);
                $composer.updateRememberedValue(it2);
            }
            ContextHolder result = (ContextHolder) it2;
            $composer.endReplaceableGroup(false);
            return result;
        }
        $composer.startReplaceableGroup(10041029);
        $composer.endReplaceableGroup(false);
        return contextHolder;
    }

}
