/*
 * Composable content lambda that is called with an animated scope, a back-stack entry, a composer
 * and change flags, and returns Unit. For kind 0 it turns each saved-state key of the entry into a
 * State and derives the chip and label from the done chip and the playlist name. It then wraps the
 * flags, together with remembered handlers, into five holder objects and composes HomeRouteContent
 * inside ProvideLocals, so those objects reach it through RouteKeys. The composer matches
 * remembered slots by position, and they are read in a fixed order on each call, so no block may
 * be reordered or made conditional.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function4;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavDestination;
import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.ProvidedValue;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import java.util.Iterator;

/**
 * A navigation destination's content. Kind 0 is Home's (its route is HomeRoute): it reads the Home entry's saved-state
 * flags (the done chip, the focus pill, the switch to live TV, the returns to the guide and to the favourites), provides
 * them to the Home content with their handled actions as the navigation locals (RouteKeys), and shows HomeRouteContent
 * with the overlay and the channel action. Kinds 1 to 3 wait in MainScreenContent2Cases (pending) until what they name
 * compiles.
 */
public final class MainScreenContent2 implements Function4 {
    public final NavHostController scope;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    /**
     * Packs the arguments into the generic slots: playlistState in first, navController in scope,
     * routeRestorer in second, displayCallback in third and action in fourth. invoke casts each
     * slot back by position, so moving an argument to another slot breaks those casts.
     */
    public MainScreenContent2(MutableState playlistState, NavHostController navController, RouteRestorer routeRestorer, DisplayCallback displayCallback, SuspendFunction3 action) {
        this.kind = 0;
        this.first = playlistState;
        this.scope = navController;
        this.second = routeRestorer;
        this.third = displayCallback;
        this.fourth = action;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        byte kind = this.kind;
        NavHostController navController = this.scope;
        Mode mode = null;
        Unit unitValue = Unit.INSTANCE;
        Object emptyValue = ComposerConstants.EMPTY;
        Object first = this.first;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        switch (kind) {
            case 0: {
                State playlistState = (MutableState) first;
                RouteRestorer routeRestorer = (RouteRestorer) second;
                DisplayCallback displayCallback = (DisplayCallback) third;
                SuspendFunction3 action = (SuspendFunction3) fourth;
                AnimatedContentScope animatedScope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                animatedScope.getClass();
                entry.getClass();
                // The done chip is stored as a string under homeDoneChip with null as its default;
                // the five flags below default to false when their key is absent.
                State doneChipState = CoroutineIntrinsics.collectAsState(entry.getSavedStateHandle().getStateFlow("homeDoneChip", null), composer, 0);
                SavedStateHandle savedState = entry.getSavedStateHandle();
                Boolean falseValue = Boolean.FALSE;
                State focusPillState = CoroutineIntrinsics.collectAsState(savedState.getStateFlow("focusPillOnReturn", falseValue), composer, 0);
                State switchToLiveTvState = CoroutineIntrinsics.collectAsState(entry.getSavedStateHandle().getStateFlow("switchToLiveTv", falseValue), composer, 0);
                State returnToGuideState = CoroutineIntrinsics.collectAsState(entry.getSavedStateHandle().getStateFlow("returnToGuide", falseValue), composer, 0);
                State returnFromModeRootState = CoroutineIntrinsics.collectAsState(entry.getSavedStateHandle().getStateFlow("returnToGuideFromModeRoot", falseValue), composer, 0);
                State returnToFavouritesState = CoroutineIntrinsics.collectAsState(entry.getSavedStateHandle().getStateFlow("returnToFavourites", falseValue), composer, 0);
                String doneChipName = (String) doneChipState.getValue();
                ChannelState doneChip;
                if (doneChipName != null) {
                    // Looks the saved string up by name among ChannelState.getEntries and stops at
                    // the first match; a string that matches no entry gives null, the same as a
                    // missing key.
                    Iterator it = ChannelState.getEntries().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            doneChip = null;
                            break;
                        }
                        Object next = it.next();
                        if (Intrinsics.areEqual(((ChannelState) next).name(), doneChipName)) {
                            doneChip = (ChannelState) next;
                            break;
                        }
                    }
                } else {
                    doneChip = null;
                }
                String playlistName = (String) playlistState.getValue();
                // The done chip wins; without one, a non-null playlist name shows
                // PLAYLIST_SWITCHED, and otherwise there is no chip. For example, no done chip and
                // the playlist name News give PLAYLIST_SWITCHED with the label News.
                ChannelState shownChip = doneChip == null ? playlistName != null ? ChannelState.PLAYLIST_SWITCHED : null : doneChip;
                // This pattern repeats below. An object is rebuilt and stored with updateRememberedValue when any
                // listed input reports a change or Q yields ComposerConstants.EMPTY; otherwise the stored one is
                // reused. Every value a constructor captures must be in its change test, or a
                // stale instance survives. A null chip is passed as -1 so it differs from every
                // real ordinal.
                boolean changed = composer.changed(doneChip == null ? -1 : doneChip.ordinal()) | composer.changedInstance(entry) | composer.changed(playlistState);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == emptyValue) {
                    // The SwitchTask captures doneChip, entry and playlistState, exactly the three
                    // inputs tested above.
                    remembered = new SwitchTask(doneChip, entry, playlistState, (byte) 5);
                    composer.updateRememberedValue(remembered);
                }
                Supplier2 onDoneChipHandled = (Supplier2) remembered;
                // The label carries the playlist name only when that name drives the chip; a done
                // chip gets an empty label even when a playlist name is set.
                String label = doneChip == null && playlistName != null ? playlistName : "";
                // PatternRequest is built fresh on every call; only its callback is remembered.
                PatternRequest patternRequest = new PatternRequest(shownChip, onDoneChipHandled, label);
                // ChannelStepTask captures only navController, so that is its sole change test,
                // compared by instance.
                boolean changed2 = composer.changedInstance(navController);
                Object remembered2 = composer.rememberedValue();
                if (changed2 || remembered2 == emptyValue) {
                    remembered2 = new ChannelStepTask(navController, (byte) 5);
                    composer.updateRememberedValue(remembered2);
                }
                Supplier2 navigateTask = (Supplier2) remembered2;
                NavigateAction navigateAction = new NavigateAction(navigateTask);
                boolean focusPill = (Boolean) focusPillState.getValue();
                // Each NavActionRunner captures only entry, so the identity of entry alone decides
                // whether the runner is rebuilt.
                boolean changed3 = composer.changedInstance(entry);
                Object remembered3 = composer.rememberedValue();
                if (changed3 || remembered3 == emptyValue) {
                    // The byte selects the NavActionRunner action. Here 0 to 3 go with the
                    // focus-pill, live TV switch, guide-return and favourites-return handlers, so
                    // keep each byte with its consumer.
                    remembered3 = new NavActionRunner(entry, (byte) 0);
                    composer.updateRememberedValue(remembered3);
                }
                Supplier2 onFocusPillHandled = (Supplier2) remembered3;
                // navController is tested by instance, and routeRestorer with changed, which
                // compares by equality, so a new routeRestorer that is equal to the old one keeps
                // the stored handler.
                boolean changed4 = composer.changedInstance(navController) | composer.changed(routeRestorer);
                Object remembered4 = composer.rememberedValue();
                if (changed4 || remembered4 == emptyValue) {
                    remembered4 = new ObservableHandler(navController, routeRestorer, (byte) 0);
                    composer.updateRememberedValue(remembered4);
                }
                Invokable restoreRoute = (Invokable) remembered4;
                boolean switchToLiveTv = (Boolean) switchToLiveTvState.getValue();
                boolean changed5 = composer.changedInstance(entry);
                Object remembered5 = composer.rememberedValue();
                if (changed5 || remembered5 == emptyValue) {
                    remembered5 = new NavActionRunner(entry, (byte) 1);
                    composer.updateRememberedValue(remembered5);
                }
                Supplier2 onSwitchHandled = (Supplier2) remembered5;
                // The focus-pill and live TV flags travel in one holder together with the route
                // restorer, bound below to KEY_BYTE_17.
                ReturnFocusState returnFocus = new ReturnFocusState(focusPill, onFocusPillHandled, restoreRoute, switchToLiveTv, onSwitchHandled);
                boolean returnToGuide = (Boolean) returnToGuideState.getValue();
                boolean returnFromModeRoot = (Boolean) returnFromModeRootState.getValue();
                boolean changed6 = composer.changedInstance(entry);
                Object remembered6 = composer.rememberedValue();
                if (changed6 || remembered6 == emptyValue) {
                    remembered6 = new NavActionRunner(entry, (byte) 2);
                    composer.updateRememberedValue(remembered6);
                }
                Supplier2 onGuideReturnHandled = (Supplier2) remembered6;
                // Both guide flags are passed with a single handled callback.
                RetryPolicy2 guideReturn = new RetryPolicy2(returnToGuide, returnFromModeRoot, onGuideReturnHandled);
                boolean returnToFavourites = (Boolean) returnToFavouritesState.getValue();
                boolean changed7 = composer.changedInstance(entry);
                Object remembered7 = composer.rememberedValue();
                if (changed7 || remembered7 == emptyValue) {
                    remembered7 = new NavActionRunner(entry, (byte) 3);
                    composer.updateRememberedValue(remembered7);
                }
                // The array length must match the five binds below; a slot left unset would stay
                // null.
                ProvidedValue[] providedValues = new ProvidedValue[5];
                Supplier2 onFavouritesHandled = (Supplier2) remembered7;
                FavouritesReturnState favouritesReturn = new FavouritesReturnState(onFavouritesHandled, returnToFavourites);
                // Each key is bound to exactly one holder here, so swapping keys would hand code
                // that reads one key the holder meant for another.
                providedValues[0] = RouteKeys.KEY_BYTE_15.bind(patternRequest);
                providedValues[1] = RouteKeys.KEY_BYTE_16.bind(navigateAction);
                providedValues[2] = RouteKeys.KEY_BYTE_17.bind(returnFocus);
                providedValues[3] = RouteKeys.KEY_BYTE_22.bind(guideReturn);
                providedValues[4] = RouteKeys.KEY_BYTE_23.bind(favouritesReturn);
                // HomeRouteContent is built on each call from displayCallback, navController and
                // action, is wrapped by rememberComposableLambda under a fixed key, and runs with
                // the five locals in place.
                ComposeUtilKt.ProvideLocals(providedValues, ObjectsUtil.rememberComposableLambda(-926155803, new HomeRouteContent(displayCallback, navController, action), composer), composer, 48);
                return unitValue;
            }
            default:
                // Any kind other than 0 throws IllegalArgumentException; the constructor shown
                // sets only 0.
                throw new IllegalArgumentException("MainScreenContent2 kind " + kind + " is in MainScreenContent2Cases");
        }
    }
}
