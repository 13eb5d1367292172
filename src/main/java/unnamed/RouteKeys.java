/*
 * Holds fifteen composition keys and the navigation helpers for leaving and entering mode screens.
 * The static block builds each KEY_BYTE_n as a ByteKeyHolder around a ProviderFactory2 made with
 * the same byte n. The three return helpers first write flags into the HomeRoute entry's
 * SavedStateHandle and then call resolveModeState, which pops the back stack until Home or a mode
 * screen is on top. Only when a mode screen was reached do they release the restorer and pop to
 * HomeRoute. renderContent installs a DisposableEffect driven by a remembered StateMachineTask.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavDestination;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.MutableState;
import kotlin.Result.Failure;
import kotlin.jvm.internal.Reflection;

/**
 * Composition keys and helpers for moving between mode routes. The mode root is Home (HomeRoute: live TV and the
 * guide are its own modes); the mode screens are the films browse (MoviesBrowseRoute, in MoviesGraph) and the series
 * browse (SeriesBrowseRouteSerializer, in SeriesGraph). Keys 15, 16, 17, 22 and 23 are Home's navigation locals
 * (MainScreenContent2 kind 0 provides them); key 29 is the route restorer.
 */
public abstract class RouteKeys {
    public static final ByteKeyHolder KEY_BYTE_15;
    public static final ByteKeyHolder KEY_BYTE_16;
    public static final ByteKeyHolder KEY_BYTE_17;
    public static final ByteKeyHolder KEY_BYTE_18;
    public static final ByteKeyHolder KEY_BYTE_19;
    public static final ByteKeyHolder KEY_BYTE_20;
    public static final ByteKeyHolder KEY_BYTE_21;
    public static final ByteKeyHolder KEY_BYTE_22;
    public static final ByteKeyHolder KEY_BYTE_23;
    public static final ByteKeyHolder KEY_BYTE_24;
    public static final ByteKeyHolder KEY_BYTE_25;
    public static final ByteKeyHolder KEY_BYTE_26;
    public static final ByteKeyHolder KEY_BYTE_27;
    public static final ByteKeyHolder KEY_BYTE_28;
    public static final ByteKeyHolder KEY_BYTE_29;

    static {
        // Each holder wraps a ProviderFactory2 made with the key's own number, and every holder is
        // given a second byte of 1.
        ProviderFactory2 token24 = new ProviderFactory2((byte) 24);
        KEY_BYTE_24 = new ByteKeyHolder(token24, (byte) 1);
        ProviderFactory2 token15 = new ProviderFactory2((byte) 15);
        KEY_BYTE_15 = new ByteKeyHolder(token15, (byte) 1);
        ProviderFactory2 token16 = new ProviderFactory2((byte) 16);
        KEY_BYTE_16 = new ByteKeyHolder(token16, (byte) 1);
        ProviderFactory2 token17 = new ProviderFactory2((byte) 17);
        KEY_BYTE_17 = new ByteKeyHolder(token17, (byte) 1);
        ProviderFactory2 token18 = new ProviderFactory2((byte) 18);
        KEY_BYTE_18 = new ByteKeyHolder(token18, (byte) 1);
        ProviderFactory2 token19 = new ProviderFactory2((byte) 19);
        KEY_BYTE_19 = new ByteKeyHolder(token19, (byte) 1);
        ProviderFactory2 token20 = new ProviderFactory2((byte) 20);
        KEY_BYTE_20 = new ByteKeyHolder(token20, (byte) 1);
        ProviderFactory2 token21 = new ProviderFactory2((byte) 21);
        KEY_BYTE_21 = new ByteKeyHolder(token21, (byte) 1);
        ProviderFactory2 token22 = new ProviderFactory2((byte) 22);
        KEY_BYTE_22 = new ByteKeyHolder(token22, (byte) 1);
        ProviderFactory2 token23 = new ProviderFactory2((byte) 23);
        KEY_BYTE_23 = new ByteKeyHolder(token23, (byte) 1);
        ProviderFactory2 token25 = new ProviderFactory2((byte) 25);
        KEY_BYTE_25 = new ByteKeyHolder(token25, (byte) 1);
        ProviderFactory2 token26 = new ProviderFactory2((byte) 26);
        KEY_BYTE_26 = new ByteKeyHolder(token26, (byte) 1);
        ProviderFactory2 token27 = new ProviderFactory2((byte) 27);
        KEY_BYTE_27 = new ByteKeyHolder(token27, (byte) 1);
        ProviderFactory2 token28 = new ProviderFactory2((byte) 28);
        KEY_BYTE_28 = new ByteKeyHolder(token28, (byte) 1);
        ProviderFactory2 token29 = new ProviderFactory2((byte) 29);
        KEY_BYTE_29 = new ByteKeyHolder(token29, (byte) 1);
    }

    public static final void renderContent(NavHostController controller, Object key, RouteRestorer restorer, Supplier2 content, Object launchedKey, Composer $composer, int $changed) {
        key.getClass();
        content.getClass();
        $composer.startRestartGroup(-1084582769);
        int $dirty = $changed;
        int i;
        // Two bits per input record whether it changed, and they are computed only when that
        // input's mask in $changed is clear. For controller 4 means changed and 2 unchanged; each
        // later input uses the same pair shifted left by three bits (32/16, 256/128, 2048/1024,
        // 16384/8192).
        if (($changed & 6) == 0) {
            i = ($composer.changedInstance(controller) ? 4 : 2) | $dirty;
        } else {
            i = $dirty;
        }
        if (($changed & 48) == 0) {
            i |= $composer.changedInstance(key) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            i |= $composer.changed(restorer) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            i |= $composer.changedInstance(content) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            i |= $composer.changedInstance(launchedKey) ? 16384 : 8192;
        }
        $dirty = i;
        // With $changed 0 and no input changed, $dirty is 2|16|128|1024|8192 = 9362, so the second
        // argument is false; any changed input, or bit 0 set in $changed, makes it true. When
        // shouldExecute returns false, skipToGroupEnd runs instead of the body.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 9363) != 9362)) {
            RouteRestorer restorer3;
            if (restorer == null) {
                // Without an explicit restorer the one from the composition is used.
                $composer.startReplaceGroup(1393019574);
                restorer3 = (RouteRestorer) $composer.consume(KEY_BYTE_29);
                $composer.end(false);
            } else {
                $composer.startReplaceGroup(1393018334);
                $composer.end(false);
                restorer3 = restorer;
            }
            // content reaches the effect only through this state, so a new content lambda is not
            // among the effect keys below.
            MutableState currentContent = KClassUtils.createState(content, $composer);
            // launchedKey restarts the effect through these keys but is not part of the remember
            // check, so changing it alone reuses the same StateMachineTask.
            Object[] keys = {restorer3, controller, key, launchedKey};
            boolean invalid$iv = $composer.changed(currentContent) | $composer.changed(restorer3) | $composer.changedInstance(key) | $composer.changedInstance(controller);
            Object it$iv = $composer.rememberedValue();
            // The effect is rebuilt when an input changed or the remembered slot still holds
            // ComposerConstants.EMPTY.
            if (invalid$iv || it$iv == ComposerConstants.EMPTY) {
                // The task gets the resolved restorer, whether it came from the caller or from
                // KEY_BYTE_29.
                it$iv = new StateMachineTask(restorer3, key, currentContent, controller);
                $composer.updateRememberedValue(it$iv);
            }
            EffectsAndCollections.DisposableEffect(keys, (Invokable) it$iv, $composer);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The stored CallWithDefaults keeps the caller's original arguments, a null restorer
            // included, so a re-run resolves the restorer from the composition again.
            endRestartGroup.d = new CallWithDefaults(controller, key, restorer, content, launchedKey, $changed);
        }
    }

    /**
     * Navigates to key unless the top screen already matches it: the films browse for MoviesGraph and the series
     * browse for SeriesGraph. Any other key always navigates.
     */
    public static void navigateIfNeeded(NavHostController controller, Object key, RouteRestorer restorer) {
        controller.getClass();
        key.getClass();
        // resolveModeState may pop entries before the check below, so this call can change the
        // back stack even when it then returns early. The check sees the destination left after
        // popping.
        boolean currentModePower = (Boolean) resolveModeState(controller).second;
        NavDestination s = controller.getCurrentDestination();
        boolean alreadyInTargetMode = false;
        if (s != null) {
            if (key.equals(MoviesGraph.INSTANCE)) {
                alreadyInTargetMode = NavDestination.Companion.hasRoute(s, Reflection.getOrCreateKotlinClass(MoviesBrowseRoute.class));
            } else if (key.equals(SeriesGraph.INSTANCE)) {
                alreadyInTargetMode = NavDestination.Companion.hasRoute(s, Reflection.getOrCreateKotlinClass(SeriesBrowseRouteSerializer.class));
            }
        }
        if (alreadyInTargetMode) {
            return;
        }
        // The restorer is released only when popping stopped on a mode screen and a restorer was
        // given.
        if (currentModePower && restorer != null) {
            restorer.release();
        }
        // Whether a mode screen was on top is passed to NavOptionsLambda, together with kind byte
        // 0.
        controller.navigate(key, new NavOptionsLambda((byte) 0, currentModePower));
    }

    /**
     * Marks the mode root's entry (Home, HomeRoute) to return to the guide, then pops back to it if a mode screen
     * (the films or series browse) was reached.
     */
    public static void returnToGuideAndRefresh(NavHostController controller, RouteRestorer restorer) {
        Object parent;
        try {
            // getBackStackEntry throws when HomeRoute is not on the back stack. The error is kept
            // as a Failure and mapped to null, so the flags are skipped but the popping below
            // still happens.
            parent = controller.getBackStackEntry(Reflection.getOrCreateKotlinClass(HomeRoute.class));
        } catch (Throwable maybeException) {
            parent = new Failure(maybeException);
        }
        NavBackStackEntry session = (NavBackStackEntry) (parent instanceof Failure ? null : parent);
        if (session != null) {
            SavedStateHandle savedState = session.getSavedStateHandle();
            if (savedState != null) {
                Boolean value = Boolean.TRUE;
                savedState.set("returnToGuideFromModeRoot", value);
                savedState.set("returnToGuide", value);
            }
        }
        Pair3 modeState = resolveModeState(controller);
        ((Boolean) modeState.first).booleanValue();
        boolean powerMode = (Boolean) modeState.second;
        // If no mode screen was reached, resolveModeState may still have popped entries, and the
        // method stops without popping to Home.
        if (!powerMode) {
            return;
        }
        if (restorer != null) {
            restorer.release();
        }
        // Pops down to HomeRoute, keeping it (inclusive false) and saving the state of the popped
        // entries (saveState true).
        controller.popBackStack(Reflection.getOrCreateKotlinClass(HomeRoute.class), false, true);
    }

    // Pops the back stack until the mode root or a mode screen is on top; first tells whether anything
    // was popped, second whether a mode screen was reached.
    public static final Pair3 resolveModeState(NavHostController controller) {
        boolean popped = false;
        while (true) {
            NavDestination s = controller.getCurrentDestination();
            // An empty back stack ends the search with no mode screen.
            if (s == null) {
                return new Pair3(Boolean.valueOf(popped), Boolean.FALSE);
            }
            if (NavDestination.Companion.hasRoute(s, Reflection.getOrCreateKotlinClass(HomeRoute.class))) {
                return new Pair3(Boolean.valueOf(popped), Boolean.FALSE);
            }
            // Example: with Home, the films browse and a details screen stacked, one pop removes
            // the details screen and the films browse stops the loop, giving (true, true).
            if (NavDestination.Companion.hasRoute(s, Reflection.getOrCreateKotlinClass(MoviesBrowseRoute.class)) || NavDestination.Companion.hasRoute(s, Reflection.getOrCreateKotlinClass(SeriesBrowseRouteSerializer.class))) {
                return new Pair3(Boolean.valueOf(popped), Boolean.TRUE);
            }
            // Stops when controller.popBackStack() reports false, so the loop ends even if the top does not
            // change.
            if (!controller.popBackStack()) {
                return new Pair3(Boolean.valueOf(popped), Boolean.FALSE);
            }
            popped = true;
        }
    }

    /**
     * Follows the same flow as returnToGuideAndRefresh but sets only focusPillOnReturn on Home's
     * entry.
     */
    public static void returnToGuideAndFocusPill(NavHostController controller, RouteRestorer restorer) {
        Object parent;
        try {
            parent = controller.getBackStackEntry(Reflection.getOrCreateKotlinClass(HomeRoute.class));
        } catch (Throwable maybeException) {
            parent = new Failure(maybeException);
        }
        NavBackStackEntry session = (NavBackStackEntry) (parent instanceof Failure ? null : parent);
        if (session != null) {
            SavedStateHandle savedState = session.getSavedStateHandle();
            if (savedState != null) {
                savedState.set("focusPillOnReturn", Boolean.TRUE);
            }
        }
        Pair3 modeState = resolveModeState(controller);
        ((Boolean) modeState.first).booleanValue();
        boolean powerMode = (Boolean) modeState.second;
        if (!powerMode) {
            return;
        }
        // Unlike the other helpers, this calls release without a null test, so a non-null restorer
        // is needed whenever a mode screen was reached.
        restorer.release();
        controller.popBackStack(Reflection.getOrCreateKotlinClass(HomeRoute.class), false, true);
    }

    /**
     * Follows the same flow again, setting only switchToLiveTv on Home's entry before popping back
     * to Home from a mode screen.
     */
    public static void switchToLiveTv(NavHostController controller, RouteRestorer restorer) {
        Object parent;
        try {
            parent = controller.getBackStackEntry(Reflection.getOrCreateKotlinClass(HomeRoute.class));
        } catch (Throwable maybeException) {
            parent = new Failure(maybeException);
        }
        NavBackStackEntry session = (NavBackStackEntry) (parent instanceof Failure ? null : parent);
        if (session != null) {
            SavedStateHandle savedState = session.getSavedStateHandle();
            if (savedState != null) {
                savedState.set("switchToLiveTv", Boolean.TRUE);
            }
        }
        Pair3 modeState = resolveModeState(controller);
        ((Boolean) modeState.first).booleanValue();
        boolean powerMode = (Boolean) modeState.second;
        if (!powerMode) {
            return;
        }
        if (restorer != null) {
            restorer.release();
        }
        controller.popBackStack(Reflection.getOrCreateKotlinClass(HomeRoute.class), false, true);
    }
}
