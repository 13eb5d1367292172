/*
 * Composable column body that draws one chevron icon. The icon's second argument is
 * PlayerStrings.ACTIVE when the boolean held in state is true and INACTIVE otherwise. Mode 0 emits
 * a layout node from Layout2.NODE_FACTORY with a centred box measure policy and the
 * ComposeDefaults.alignment modifier, then a ChevronLeft icon sized 17. Any other mode emits a
 * ChevronUp icon aligned to the centre of the column scope. In both branches, W is called in place
 * of the drawing when shouldRecompose returns false.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ComposeLambda2 implements SuspendFunction3 {
    public final byte mode;
    public final MutableState state;

    public ComposeLambda2(MutableState state, byte mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object columnScope, Object composer, Object i) {
        byte mode = this.mode;
        Unit unitValue = Unit.INSTANCE;
        IdentityModifier identityModifier = IdentityModifier.INSTANCE;
        boolean z = false;
        State animatedValue = this.state;
        CardColumnScope columnScope2 = (CardColumnScope) columnScope;
        Composer composer2 = (Composer) composer;
        switch (mode) {
            case 0:
                int intValue = (Integer) i;
                columnScope2.getClass();
                // shouldRecompose gets bit 0 of the changed flags and whether bits 0 and 4
                // together differ from 16. For example, flags 16 give bit 0 clear and 16 & 17 ==
                // 16, so false is passed twice; flags 17 pass true twice.
                if (!composer2.shouldRecompose(intValue & 1, (intValue & 17) != 16)) {
                    composer2.W();
                } else {
                    SizedNodeElement sizedNodeElement = ComposeDefaults.alignment;
                    MeasurePolicy boxMeasurePolicy = BoxLayouts.measurePolicy(CommonUtils3.Center, false);
                    // The composer key's hash, the local map and the resolved modifier are
                    // captured before f0 is called, and are then written to the node through
                    // NodeUpdater.set.
                    int hashCode = Long.hashCode(composer2.key);
                    CompositionLocalMap currentCompositionLocalMap = composer2.l();
                    Combinable modifierOf = CoroutinesKt.modifierOf(composer2, sizedNodeElement);
                    composer2.f0();
                    // When S is true, a new node is inserted from Layout2.NODE_FACTORY; otherwise
                    // o0 is called in its place.
                    if (composer2.S) {
                        composer2.insertNode(Layout2.NODE_FACTORY);
                    } else {
                        composer2.o0();
                    }
                    NodeUpdater.set(CommonUtils3.TypeSeven, composer2, boxMeasurePolicy);
                    NodeUpdater.set(CommonUtils3.TypeSix, composer2, currentCompositionLocalMap);
                    NodeUpdater.set(CommonUtils3.TypeEight, composer2, Integer.valueOf(hashCode));
                    NodeUpdater.reconcile(composer2);
                    NodeUpdater.set(CommonUtils3.TypeFive, composer2, modifierOf);
                    ComposerUtils.icon(VectorIcon.ChevronLeft, ((Boolean) animatedValue.getValue()).booleanValue() ? PlayerStrings.ACTIVE : PlayerStrings.INACTIVE, ComposeDefaults.sized(identityModifier, 17.0f), composer2, 0);
                    composer2.p(true);
                }
                return unitValue;
            default:
                int intValue2 = (Integer) i;
                columnScope2.getClass();
                if ((intValue2 & 6) == 0) {
                    // When bits 1 and 2 (mask 6) are clear, the scope's flag is filled in: 4 if
                    // composer.f(columnScope) returns true, else 2. For example, flags 0 with f
                    // returning false become 2.
                    intValue2 |= composer2.f(columnScope2) ? 4 : 2;
                }
                // With flags 2, 2 & 19 is 2, not 18, so true is passed; flags 18 pass false for
                // both arguments.
                if (!composer2.shouldRecompose(intValue2 & 1, (intValue2 & 19) != 18 ? true : z)) {
                    composer2.W();
                } else {
                    // The icon's modifier is the column scope's Center alignment applied to
                    // IdentityModifier, then sized with nb4.DEFAULT.
                    ComposerUtils.icon(VectorIcon.ChevronUp, ((Boolean) animatedValue.getValue()).booleanValue() ? PlayerStrings.ACTIVE : PlayerStrings.INACTIVE, ComposeDefaults.sized(columnScope2.a(identityModifier, CommonUtils3.Center), nb4.DEFAULT), composer2, 0);
                }
                return unitValue;
        }
    }
}
