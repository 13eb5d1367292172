/*
 * Adapts a stored view model and navigator into a two-argument call that draws one of two screens,
 * picked by the variant byte fixed at construction; the first argument is cast to Composer, and
 * the second is not read.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ActionDispatcher5 implements SuspendFunction2 {

    public final byte variant;
    public final Combinable viewModel;
    public final DisplayCallback navigator;

    public ActionDispatcher5(Combinable channelListViewModel, DisplayCallback appNavigator, int i, byte variant) {
        this.variant = variant;
        this.viewModel = channelListViewModel;
        this.navigator = appNavigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // Variant 0 renders through AppUtils2, and any other value through ImportHelpers, with the
        // same arguments.
        switch (this.variant) {

            case 0:
                // The cast fails with ClassCastException if the first argument is not a Composer;
                // each branch returns Unit.INSTANCE once rendering returns.
                AppUtils2.render(viewModel,navigator,(Composer) obj,RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;

            default:
                ImportHelpers.render(viewModel, navigator, (Composer) obj,RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
