/*
 * Called by Compose navigation with the animated scope, the back-stack entry, the Composer and a
 * flags int. Each branch decodes its route from the entry and remembers two callbacks. The first,
 * for opening or selecting, is keyed on navController and the route; the second, for going back,
 * is keyed on navController alone. The page's render function is called when shouldShowPlaceholder
 * returns true; when it returns false, only an empty replace group is emitted and no page is
 * drawn.
 */
package unnamed;

import kotlin.jvm.functions.Function4;
import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import androidx.navigation.NavBackStackEntryKt;

/**
 * Renders one of two destinations chosen by variant: 0 shows the film page (FilmPageRoute), any other value the
 * series page (ContentPageRoute).
 */
public final class SwitchableComposable implements Function4 {

    public final byte variant;
    public final NavHostController navController;
    /**
     * Both State values are read only to be passed to shouldShowPlaceholder along with the entry.
     */
    public final State visibilityHandler;
    public final State visibilityScope;

    public SwitchableComposable(NavHostController navController, State animatedVisibilityStateHandler, State animatedVisibilityScopeImpl, byte variant) {
        this.variant = variant;
        this.navController = navController;
        this.visibilityHandler = animatedVisibilityStateHandler;
        this.visibilityScope = animatedVisibilityScopeImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {

        switch (this.variant) {

            case 0:
            {
                AnimatedContentScope scope = (AnimatedContentScope) obj;
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;

                // Only the bits in 112 (0x70) of this flags value are forwarded to the page's
                // render call.
                int i = ((Number) obj4).intValue();

                // getClass() makes a null scope or entry fail here with NullPointerException.
                scope.getClass();
                navBackStackEntry.getClass();

                // toRoute rebuilds the typed route from the entry's arguments.
                FilmPageRoute filmPageRoute = (FilmPageRoute) NavBackStackEntryKt.toRoute(navBackStackEntry, Reflection.getOrCreateKotlinClass(FilmPageRoute.class));

                NavHostController navController = this.navController;
                // The open callback is rebuilt only when composer.changedInstance reports that navController or
                // the route changed, or the cached slot holds ComposerConstants.EMPTY. Otherwise the cached instance
                // is reused.
                boolean changed = composer.changedInstance(navController) | composer.changedInstance(filmPageRoute);
                // Remembered slots are positional, so the two rememberedValue and
                // updateRememberedValue pairs must run in the same order on every composition.
                Object remembered = composer.rememberedValue();

                if (changed || remembered == ComposerConstants.EMPTY) {
                    remembered = new SwitchFunction2(navController, filmPageRoute, (byte) 16);
                    composer.updateRememberedValue(remembered);
                }
                Invokable onOpen = (Invokable) remembered;
                // The back callback depends only on navController, so a change of route keeps the
                // same instance.
                boolean navChanged = composer.changedInstance(navController);
                Object remembered2 = composer.rememberedValue();
                if (navChanged || remembered2 == ComposerConstants.EMPTY) {
                    remembered2 = new NavAction(navController, (byte) 2);
                    composer.updateRememberedValue(remembered2);
                }
                Supplier2 onBack = (Supplier2) remembered2;
                State animatedVisibilityStateHandler = this.visibilityHandler;
                State animatedVisibilityScopeImpl = this.visibilityScope;
                // Both callbacks are remembered before this check, so the slot layout is the same
                // whether or not the page renders.
                if (!ComposeUtilKt.shouldShowPlaceholder(animatedVisibilityStateHandler, animatedVisibilityScopeImpl, navBackStackEntry)) {
                    // Every startReplaceGroup is closed by an end(false), and each branch leaves the nesting
                    // balanced. Adding or removing one needs its partner.
                    composer.startReplaceGroup(-1584864861);
                    composer.end(false);
                    return Unit.INSTANCE;
                }

                // This path opens three startReplaceGroup groups and closes three; the inner pair is opened and
                // closed empty.
                composer.startReplaceGroup(-1585244766);
                composer.startReplaceGroup(-1585245046);
                composer.end(false);
                composer.startReplaceGroup(-51134262);

                // sourceId and filmKey come from the decoded route; the masked flags go last.
                FilmPageScreen.render(navController, navBackStackEntry, filmPageRoute.sourceId, filmPageRoute.filmKey, onOpen, onBack, composer, (i & 112));
                // These two ends close the third and then the first group opened on this path.
                composer.end(false);
                composer.end(false);
                return Unit.INSTANCE;
            }

            // The series page: ContentPageRoute with its own key values and an extra title argument.
            default:{

                AnimatedContentScope scope = (AnimatedContentScope) obj;

                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;

                Composer composer = (Composer) obj3;

                int i = ((Number) obj4).intValue();
                scope.getClass();
                navBackStackEntry.getClass();
                // Decoded the same way as the film route, but into ContentPageRoute.
                ContentPageRoute contentRoute = (ContentPageRoute) NavBackStackEntryKt.toRoute(navBackStackEntry, Reflection.getOrCreateKotlinClass(ContentPageRoute.class));

                NavHostController navController = this.navController;
                boolean changed = composer.changedInstance(navController) | composer.changedInstance(contentRoute);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == ComposerConstants.EMPTY) {
                    remembered = new ModeDispatcher(navController, contentRoute, (byte) 1);
                    composer.updateRememberedValue(remembered);
                }
                // The ModeDispatcher instance is the select callback; it is rebuilt whenever
                // navController or the route changes.
                ChannelSource onSelect = (ChannelSource) remembered;
                boolean navChanged = composer.changedInstance(navController);
                Object remembered2 = composer.rememberedValue();

                // Keyed on navController alone, like the film page's back callback.
                if (navChanged || remembered2 == ComposerConstants.EMPTY) {
                    remembered2 = new NavAction(navController, (byte) 8);
                    composer.updateRememberedValue(remembered2);
                }
                Supplier2 onBack = (Supplier2) remembered2;
                State animatedVisibilityStateHandler = this.visibilityHandler;
                State animatedVisibilityScopeImpl = this.visibilityScope;

                // Same early return and balanced startReplaceGroup/end(false) pairing as the film page.
                if (!ComposeUtilKt.shouldShowPlaceholder(animatedVisibilityStateHandler, animatedVisibilityScopeImpl, navBackStackEntry)) {

                    composer.startReplaceGroup(192398719);
                    composer.end(false);
                    return Unit.INSTANCE;
                }
                composer.startReplaceGroup(191948661);
                composer.startReplaceGroup(191948660);
                composer.end(false);
                composer.startReplaceGroup(837479171);

                // sourceId, itemKey and itemTitle all come from the decoded route.
                SeriesPageScreen.render(navController, navBackStackEntry, contentRoute.sourceId, contentRoute.itemKey, contentRoute.itemTitle, onSelect, onBack, composer, (i & 112));
                // These two ends close the third and then the first group, as on the film page.
                composer.end(false);
                composer.end(false);
                return Unit.INSTANCE;
            }

        }
    }
}
