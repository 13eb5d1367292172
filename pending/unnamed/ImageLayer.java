/*
 * Composable body that draws one icon centered in a box filling its bounds. The icon's color
 * follows visibleState: the focused content color when true, the plain content color otherwise.
 * Its alpha is the scale field. All three fields are fixed at construction, and only
 * visibleState's value changes between recompositions.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.MutableState;

public final class ImageLayer implements Function2 {
    public final VectorIcon state;
    public final float scale;
    public final MutableState visibleState;

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ComposableScope composableScope = (ComposableScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        composableScope.getClass();
        // Skips when bit 4 is set and bit 0 is clear, keeping the previous output; both paths
        // return UnitValue.
        if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            composer.skipToGroupEnd();
            return UnitValue.INSTANCE;
        }
        SizedNodeElement fill = ModifierUtils.SIZE;
        MeasurePolicy measurePolicy = BoxLayouts.measurePolicy(CommonUtils3.Center, false);
        // Key hash and local map are read before the node starts, then written along with the
        // policy and modifier after the node is created or reused.
        int keyHash = Long.hashCode(composer.compoundKeyHash);
        CompositionLocalMap localMap = composer.currentLocalMap();
        Combinable materialized = CoroutinesKt.materialize(composer, fill);
        ComposerDefaults.INSTANCE.getClass();
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(Layout2.NODE_FACTORY);
        } else {
            composer.useNode();
        }
        NodeUpdater.set(CommonUtils3.TypeSeven, composer, measurePolicy);
        NodeUpdater.set(CommonUtils3.TypeSix, composer, localMap);
        Integer hash = keyHash;
        NodeUpdater.set(CommonUtils3.TypeEight, composer, hash);
        Composers.applyCompositeKey(composer);
        NodeUpdater.set(CommonUtils3.TypeFive, composer, materialized);
        // Reading visibleState here ties this body's recomposition to that state.
        long color = ((Boolean) this.visibleState.getValue()).booleanValue() ? PlayerStrings.FOCUSED_CONTENT : PlayerStrings.CONTENT;
        IdentityModifier companion = IdentityModifier.INSTANCE;
        // scale is used as alpha: 0 makes the icon invisible and 1 draws it fully opaque.
        ComposerUtils.drawIcon(this.state, color, ModifierUtils.alpha(companion, this.scale), composer, 0);
        // Closes the box node opened above.
        composer.end(true);
        return UnitValue.INSTANCE;
    }

    public ImageLayer(VectorIcon vectorIcon, float scale, MutableState mutableState) {
        this.state = vectorIcon;
        this.scale = scale;
        this.visibleState = mutableState;
    }
}
