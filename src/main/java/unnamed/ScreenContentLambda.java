/*
 * Composes an import screen for one navigation back stack entry, in one of two variants fixed by
 * the constructor. Both variants obtain a SettingsViewModel with the entry as owner and fall back
 * from the given RepositoryInput to its settings. They sync that value into state through a side
 * effect, bind a welcome tab and remember their actions in the composer's slots, rebuilt only when
 * a key changes. Each then starts a refresh effect and renders the PlaylistViewModel's UI state
 * with ScreenRenderer.render. Kind 0 gets the playlist model from the nav controller and entry;
 * kind 1 gets it from the current ViewModelStoreOwner and gives up without one.
 */
package unnamed;

import kotlin.reflect.KClass;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.compose.animation.AnimatedContentScope;
import java.time.Clock;

/**
 * One ChannelSource serving three screens. The constructor used fixes kind, and kind picks the
 * branch in invoke and which concrete type each Object field holds. Kind 0 is the Importing route's content, kind 1
 * the manage route's (the same import screen while the phone manages the sources); kind 2 (a route's animated content)
 * is split off into ScreenContentLambdaCases (pending/).
 */
public final class ScreenContentLambda implements ChannelSource {

    /**
     * Only 0 and 1 have their branch here; kind 2 is ScreenContentLambdaCases'.
     */
    public final byte kind;
    /**
     * Set by both constructors; each branch reads it and uses it as a key of several remembered
     * actions.
     */
    public final NavController nav;
    public final Object source;
    public final MutableState state;
    public final Object holder;
    public final Object service;
    public final Object handler;
    /**
     * Holds a Supplier2 for kind 0 and a MutableState for kind 1, as callback does; the other
     * Object fields hold the same types in both kinds.
     */
    public final Object listener;
    public final Object callback;

    /**
     * Both constructors take eight arguments and are told apart by parameter types, so the
     * argument order chooses the kind.
     */
    public ScreenContentLambda(NavController nav, RepositoryInput source, MutableState state, LifecycleOwner holder, ApiService service, Invokable handler, Supplier2 listener, Supplier2 callback) {

        kind = 0;

        this.nav = nav;
        this.source = source;
        this.state = state;
        this.holder = holder;
        this.service = service;
        this.handler = handler;
        this.listener = listener;
        this.callback = callback;
    }

    public ScreenContentLambda(RepositoryInput source, MutableState state, LifecycleOwner holder, NavController nav, MutableState listener, ApiService service, Invokable handler, MutableState callback) {

        kind = 1;

        this.source = source;
        this.state = state;
        this.holder = holder;
        this.nav = nav;
        this.listener = listener;
        this.service = service;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object receiverObj, Object entryObj, Object composerObj, Object flagsObj) {

        byte kind = this.kind;

        Unit unit = Unit.INSTANCE;
        Object empty = ComposerConstants.EMPTY;

        switch (kind) {

            case 0: {
                RepositoryInput repo = (RepositoryInput) source;

                LifecycleOwner dependencyHolder = (LifecycleOwner) holder;

                ApiService api = (ApiService) service;

                Invokable onBack = (Invokable) handler;

                Supplier2 supplier = (Supplier2) listener;

                Supplier2 secondSupplier = (Supplier2) callback;

                AnimatedContentScope receiverRef = (AnimatedContentScope) receiverObj;
                NavBackStackEntry entry = (NavBackStackEntry) entryObj;
                Composer c = (Composer) composerObj;
                int intValue = (Integer) flagsObj;

                // getClass on null throws NullPointerException, so a null receiver or entry stops
                // invoke before any composer call.
                receiverRef.getClass();
                entry.getClass();
                NavController nav = this.nav;
                // Taken from the nav controller and entry here, whereas kind 1 takes it from the
                // current ViewModelStoreOwner.
                PlaylistViewModel pl = CoroutineLauncher.rememberPlaylistViewModel(nav, entry, c);

                ViewModelProvider.Factory p = FactoryResolver.resolve(CommonUtils2.getPaintOrDefault(entry), c);
                CreationExtras s = CommonUtils2.getStrokeOrDefault(entry);
                // Obtained with the entry as owner, using the factory resolved for the entry and
                // the entry's creation extras.
                SettingsViewModel settings = (SettingsViewModel) FactoryResolver.viewModel(ReflectionHolder.helper.kotlinClass(SettingsViewModel.class), entry, p, s, c);
                // A non-null repo wins; with repo null the settings model's own settings are used,
                // and target is what the sync effect, tab binding and settings action receive.
                RepositoryInput target = (repo == null) ? settings.settings : repo;
                // The | operator runs every check on each composition, as the composer records
                // each one; changed compares by equality, changedInstance by identity.
                boolean syncChanged = c.changedInstance(repo) | c.changed(state) | c.changedInstance(target);

                Object syncEffect = c.rememberedValue();
                if (syncChanged || syncEffect == empty) {
                    Object func = new ConditionalValueSetter(repo, state, target, (byte) 3);
                    c.updateRememberedValue(func);
                    syncEffect = func;
                }

                // The setter is rebuilt only when repo, state or target changes, and is passed to
                // sideEffect on every composition.
                ComposeUtilKt.sideEffect((Supplier2) syncEffect, c);

                // OnboardingShown is rebuilt when the lifecycle owner or nav controller is a new
                // instance and becomes the tab callback for bindTab.
                boolean tabChanged = c.changedInstance(dependencyHolder) | c.changedInstance(nav);
                Object tabValue = c.rememberedValue();
                if (tabChanged || tabValue == empty) {
                    Object func1 = new OnboardingShown(dependencyHolder, nav);
                    c.updateRememberedValue(func1);
                    tabValue = func1;
                }
                Supplier2 onTabSelected = (Supplier2) tabValue;
                // Precedence makes the flag 0x38 | ((intValue << 3) & 0x380); for intValue 0x70
                // that is 0x380 | 0x38 = 0x3B8, for 0 it is 0x38.
                CoroutineUtils.bindTab(target, WelcomeTab.WELCOME, entry, onTabSelected, c, 0x38 | intValue << 3 & 0x380);

                // Only passed on, as a remember key and as a ScopedLaunch argument.
                SoftwareKeyboardController gb = (SoftwareKeyboardController) c.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());

                // Remembered without keys, so one scope instance is kept while this slot lives,
                // and the actions keyed on it are not rebuilt by recomposition.
                Object scopeValue = c.rememberedValue();
                if (scopeValue == empty) {
                    scopeValue = ComposeUtilKt.rememberCoroutineScope(c);
                    c.updateRememberedValue(scopeValue);
                }
                CoroutineScope scopeRef = (CoroutineScope) scopeValue;

                // A rebuilt back step is itself a key of launchAction, so a change to api or
                // onBack cascades to launchAction, openAction and settingsAction.
                boolean backChanged = c.changedInstance(api) | c.changedInstance(onBack);
                Object backValue = c.rememberedValue();
                if (backChanged || backValue == empty) {
                    Object func2 = new PostImportStep(api, onBack);
                    c.updateRememberedValue(func2);
                    backValue = func2;
                }
                Invokable backAction = (Invokable) backValue;

                // gb is a key, so a new keyboard controller from the composition local rebuilds
                // launchAction.
                boolean launchChanged = c.changedInstance(scopeRef) | c.changedInstance(backAction) | c.changedInstance(nav) | c.changed(gb);
                Object launchValue = c.rememberedValue();
                if (launchChanged || launchValue == empty) {
                    Object func3 = new ScopedLaunch(scopeRef, backAction, nav, gb, (byte) 6);
                    c.updateRememberedValue(func3);
                    launchValue = func3;
                }
                Supplier2 launchAction = (Supplier2) launchValue;

                // Eight keys, including launchAction; any change yields a new ProcessAction, which
                // render receives in up to two argument slots.
                boolean openChanged = c.changedInstance(pl) | c.changedInstance(nav) | c.changed(launchAction)
                        | c.changedInstance(scopeRef) | c.changedInstance(onBack) | c.changedInstance(api)
                        | c.changed(supplier) | c.changed(secondSupplier);
                Object openValue = c.rememberedValue();
                if (openChanged || openValue == empty) {
                    Object func4 = new ProcessAction(pl, nav, launchAction, scopeRef, secondSupplier, onBack, api, supplier, (byte) 1);
                    c.updateRememberedValue(func4);
                    openValue = func4;
                }
                Supplier2 openAction = (Supplier2) openValue;

                // Bound to the same target the sync effect uses, so a new repo or settings model
                // rebuilds it.
                boolean settingsChanged = c.changedInstance(settings) | c.changedInstance(target) | c.changed(launchAction);
                Object settingsValue = c.rememberedValue();
                if (settingsChanged || settingsValue == empty) {
                    Object func5 = new TaskDispatcher4(settings, target, launchAction, (byte) 16);
                    c.updateRememberedValue(func5);
                    settingsValue = func5;
                }
                Supplier2 settingsAction = (Supplier2) settingsValue;

                // The group closes at the c.end(false) before return and wraps the refresh effect,
                // the UI-state collection and the render.
                c.startReplaceGroup(1621254380);
                boolean refreshChanged = c.changedInstance(pl);
                Object refreshValue = c.rememberedValue();
                if (refreshChanged || refreshValue == empty) {
                    // Rebuilt only for a new playlist model; launchedEffect receives the constant
                    // Unit as its third argument.
                    refreshValue = new RefreshContinuation(pl, null, (byte) 0);
                    c.updateRememberedValue(refreshValue);
                }
                ComposeUtilKt.launchedEffect((SuspendFunction2) refreshValue, c, unit);
                // Collected as a State so this lambda reads the current PlaylistScreenState; both
                // connection and the cancel check take getPosition from it.
                State uiState = CoroutineIntrinsics.collectAsState(pl.getUiState(), c, 0);
                ImportUi connection = ((PlaylistScreenState) uiState.getValue()).getPosition();
                Clock clock = pl.getClock();
                boolean flagsChanged = c.changedInstance(pl);
                Object flagsValue = c.rememberedValue();
                if (flagsChanged || flagsValue == empty) {
                    flagsValue = new DispatchAction3(pl, (byte) 12);
                    c.updateRememberedValue(flagsValue);
                }
                Supplier2 flags = (Supplier2) flagsValue;

                ImportUi currentConnection = ((PlaylistScreenState) uiState.getValue()).getPosition();
                // The cancel button is withheld (null) while a PendingConnection reports active; any other
                // state passes openAction as cancel.
                PendingConnection pending = (currentConnection instanceof PendingConnection) ? (PendingConnection) currentConnection : null;
                Supplier2 cancelAction = (pending != null && pending.isActive()) ? null : openAction;

                // In order: position, clock, settings action, open action, flags action, cancel
                // action (possibly null), null, true, the composer and a fixed flags value.
                ScreenRenderer.render(connection, clock, settingsAction, openAction, flags, cancelAction, null, true, c, 12582912);
                c.end(false);

                return unit;
            }
            case 1: {
                RepositoryInput repo = (RepositoryInput) source;

                LifecycleOwner dependencyHolder = (LifecycleOwner) holder;

                MutableState listenerState = (MutableState) listener;

                ApiService api = (ApiService) service;

                Invokable onBack = (Invokable) handler;

                MutableState callbackState = (MutableState) callback;

                AnimatedContentScope receiverRef = (AnimatedContentScope) receiverObj;
                NavBackStackEntry entry = (NavBackStackEntry) entryObj;
                Composer c = (Composer) composerObj;
                int intValue = (Integer) flagsObj;

                receiverRef.getClass();
                entry.getClass();

                // Same settings lookup, repo fallback and sync setter as kind 0, except that the
                // setter carries tag 1 instead of 3.
                ViewModelProvider.Factory factory = FactoryResolver.resolve(CommonUtils2.getPaintOrDefault(entry), c);
                CreationExtras extras = CommonUtils2.getStrokeOrDefault(entry);
                ReflectionHolder reflection = ReflectionHolder.helper;
                SettingsViewModel settings = (SettingsViewModel) FactoryResolver.viewModel(reflection.kotlinClass(SettingsViewModel.class), entry, factory, extras, c);
                RepositoryInput target = (repo == null) ? settings.settings : repo;
                boolean syncChanged = c.changedInstance(repo) | c.changed(state) | c.changedInstance(target);
                Object syncEffect = c.rememberedValue();
                if (syncChanged || syncEffect == empty) {
                    Object func = new ConditionalValueSetter(repo, state, target, (byte) 1);
                    c.updateRememberedValue(func);
                    syncEffect = func;
                }

                ComposeUtilKt.sideEffect((Supplier2) syncEffect, c);

                // The host state is a third key of the tab action, so a new host state instance
                // rebuilds it.
                HostStateHolder tn = (HostStateHolder) c.consume(HostStateLocals.LOCAL);

                NavController nav = this.nav;
                boolean tabChanged = c.changedInstance(dependencyHolder) | c.changedInstance(nav) | c.changedInstance(tn);
                Object tabValue = c.rememberedValue();
                if (tabChanged || tabValue == empty) {
                    Object func1 = new TaskDispatcher4(dependencyHolder, nav, tn, (byte) 14);
                    c.updateRememberedValue(func1);
                    tabValue = func1;
                }
                Supplier2 onTabSelected = (Supplier2) tabValue;

                // Same tab binding and flag arithmetic as kind 0, with the MANAGE tab.
                CoroutineUtils.bindTab(target, WelcomeTab.MANAGE, entry, onTabSelected, c, 0x38 | intValue << 3 & 0x380);

                SoftwareKeyboardController gb = (SoftwareKeyboardController) c.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());

                // With no ViewModelStoreOwner the else branch calls Preconditions3.fail and invoke
                // yields null instead of Unit; otherwise the playlist model is obtained with that
                // owner, not the entry.
                ViewModelStoreOwner owner = ViewModelHolder.current(c);
                if (owner != null) {
                    ViewModelProvider.Factory ownerFactory = FactoryResolver.resolve(CommonUtils2.getPaintOrDefault(owner), c);
                    CreationExtras ownerExtras = CommonUtils2.getStrokeOrDefault(owner);
                    PlaylistViewModel pl = (PlaylistViewModel) FactoryResolver.viewModel(reflection.kotlinClass(PlaylistViewModel.class), owner, ownerFactory, ownerExtras, c);

                    Object scopeValue = c.rememberedValue();
                    if (scopeValue == empty) {
                        scopeValue = ComposeUtilKt.rememberCoroutineScope(c);
                        c.updateRememberedValue(scopeValue);
                    }
                    // Kept across recompositions as in kind 0; here only manageAction captures it.
                    CoroutineScope dh = (CoroutineScope) scopeValue;

                    boolean openChanged = c.changed(listenerState) | c.changedInstance(pl) | c.changedInstance(nav);
                    Object openValue = c.rememberedValue();
                    if (openChanged || openValue == empty) {
                        Object func2 = new TaskDispatcher4(listenerState, pl, nav, (byte) 15);
                        c.updateRememberedValue(func2);
                        openValue = func2;
                    }
                    Supplier2 openAction = (Supplier2) openValue;

                    // Seven keys; the keyboard controller and both MutableStates compare by
                    // equality, the rest by identity.
                    boolean manageChanged = c.changedInstance(dh) | c.changedInstance(api) | c.changedInstance(onBack)
                            | c.changedInstance(nav) | c.changed(listenerState) | c.changed(callbackState) | c.changed(gb);
                    Object manageValue = c.rememberedValue();
                    if (manageChanged || manageValue == empty) {
                        Object func3 = new ManageAction(dh, api, onBack, nav, listenerState, callbackState, gb);
                        c.updateRememberedValue(func3);
                        manageValue = func3;
                    }
                    Supplier2 manageAction = (Supplier2) manageValue;

                    // The group closes at the c.end(false) before the else and wraps the refresh
                    // effect, the state read and the render.
                    c.startReplaceGroup(550856348);
                    boolean refreshChanged = c.changedInstance(pl);
                    Object refreshValue = c.rememberedValue();
                    if (refreshChanged || refreshValue == empty) {
                        refreshValue = new RefreshContinuation(pl, null, (byte) 1);
                        c.updateRememberedValue(refreshValue);
                    }
                    ComposeUtilKt.launchedEffect((SuspendFunction2) refreshValue, c, unit);

                    ImportUi connection = ((PlaylistScreenState) CoroutineIntrinsics.collectAsState(pl.getUiState(), c, 0).getValue()).getPosition();
                    Clock clock = pl.getClock();
                    boolean flagsChanged = c.changedInstance(pl);
                    Object flagsValue = c.rememberedValue();
                    if (flagsChanged || flagsValue == empty) {
                        flagsValue = new DispatchAction3(pl, (byte) 14);
                        c.updateRememberedValue(flagsValue);
                    }

                    // openAction fills both the open and the cancel slots, with no
                    // PendingConnection check as in kind 0.
                    ScreenRenderer.render(connection, clock, manageAction, openAction, (Supplier2) flagsValue, openAction, null, true, c, 12582912);
                    c.end(false);
                } else {
                    Preconditions3.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    unit = null;
                }

                return unit;
            }
            default:
                // Any kind other than 0 or 1 throws, with a message naming
                // ScreenContentLambdaCases.
                throw new IllegalArgumentException("ScreenContentLambda kind " + kind + " is in ScreenContentLambdaCases");
        }
    }
}
