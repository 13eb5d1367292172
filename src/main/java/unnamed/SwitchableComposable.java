package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.State;
import kotlin.Unit;

/**
 * Renders one of two destinations chosen by variant: any value but 0 shows the series page (ContentPageRoute). The
 * film page, variant 0, waits in SwitchableComposableCases (pending).
 */
public final class SwitchableComposable implements a63 {

    public final byte variant;
    public final NavHostController navController;
    public final State visibilityHandler;
    public final State visibilityScope;

    public SwitchableComposable(NavHostController navController, State animatedVisibilityStateHandler, State animatedVisibilityScopeImpl, byte variant) {
        this.variant = variant;
        this.navController = navController;
        this.visibilityHandler = animatedVisibilityStateHandler;
        this.visibilityScope = animatedVisibilityScopeImpl;
    }

    @Override
    public final Object D(Object obj, Object obj2, Object obj3, Object obj4) {

        switch (this.variant) {

            // The series page: ContentPageRoute with its own key values and an extra title argument.
            default:{

                AnimatedContentScope scope = (AnimatedContentScope) obj;

                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;

                Composer composer = (Composer) obj3;

                int i = ((Number) obj4).intValue();
                scope.getClass();
                navBackStackEntry.getClass();
                ContentPageRoute contentRoute = (ContentPageRoute) o82.A0(navBackStackEntry, hi7.a.b(ContentPageRoute.class));

                NavHostController navController = this.navController;
                // Rebuilt under the same rule as the film page: a change in navController or the
                // route, or an empty slot.
                boolean changed = composer.h(navController) | composer.h(contentRoute);
                Object remembered = composer.Q();
                if (changed || remembered == ComposerConstants.EMPTY) {
                    remembered = new ModeDispatcher(navController, contentRoute, (byte) 1);
                    composer.l0(remembered);
                }
                ChannelSource onSelect = (ChannelSource) remembered;
                boolean navChanged = composer.h(navController);
                Object remembered2 = composer.Q();

                if (navChanged || remembered2 == ComposerConstants.EMPTY) {
                    remembered2 = new NavAction(navController, (byte) 8);
                    composer.l0(remembered2);
                }
                Supplier2 onBack = (Supplier2) remembered2;
                State animatedVisibilityStateHandler = this.visibilityHandler;
                State animatedVisibilityScopeImpl = this.visibilityScope;

                // Same early return and balanced c0/p(false) pairing as the film page.
                if (!ComposeUtilKt.shouldShowPlaceholder(animatedVisibilityStateHandler, animatedVisibilityScopeImpl, navBackStackEntry)) {

                    composer.c0(192398719);
                    composer.p(false);
                    return Unit.INSTANCE;
                }
                composer.c0(191948661);
                composer.c0(191948660);
                composer.p(false);
                composer.c0(837479171);

                SeriesPageScreen.render(navController, navBackStackEntry, contentRoute.sourceId, contentRoute.itemKey, contentRoute.itemTitle, onSelect, onBack, composer, (i & 112));
                composer.p(false);
                composer.p(false);
                return Unit.INSTANCE;
            }

        }
    }
}
