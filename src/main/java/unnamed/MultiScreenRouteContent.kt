package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * The multi-view route's content (its lambda was lost): the entry's MultiViewModel, built by the graph's view-model
 * factory (ComponentFactory case 7), shown by the first commit's screen (MultiScreenComposables.showMultiScreen);
 * when the model asks the screen to close, the route leaves (back to where it was opened from). The screen reopens
 * its layout on every resume after a stop.
 */
class MultiScreenRouteContent(@JvmField val navController: NavController) : ChannelSource {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        val backStackEntry = entry as NavBackStackEntry
        compose(Composer.of(composer)) { Content(backStackEntry) }
        return UnitValue.INSTANCE
    }

    @Composable
    private fun Content(entry: NavBackStackEntry) {
        val wrapper = Composer.of(currentComposer)
        val vm = FactoryResolver.viewModel(ReflectionHolder.helper.kotlinClass(MultiViewModel::class.java), entry,
            FactoryResolver.resolve(CommonUtils2.getPaintOrDefault(entry), wrapper), CommonUtils2.getStrokeOrDefault(entry),
            wrapper) as MultiViewModel
        MultiScreenComposables.showMultiScreen(vm, Supplier2 { navController.popBackStack() }, IdentityModifier.INSTANCE,
            Supplier2 { true }, wrapper, 0)
    }
}
