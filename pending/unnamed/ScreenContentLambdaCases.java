package unnamed;

import kotlin.reflect.KClass;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import java.time.Clock;

/**
 * ScreenContentLambda's kinds 1 (the manage route's content) and 2 (a route's animated content), split off from it
 * with their lines kept: they wait on the lost manage action, the host state local and the route content's pieces.
 * One ChannelSource serving three screens. The constructor used fixes kind, and kind picks the
 * branch in invoke and which concrete type each Object field holds.
 */
public final class ScreenContentLambdaCases implements ChannelSource {

    /**
     * Only 0 and 1 get their own branch in invoke; any other value, including 2, runs the route
     * branch.
     */
    public final byte kind;
    public final NavController nav;
    public final Object source;
    public final MutableState state;
    public final Object holder;
    public final Object service;
    public final Object handler;
    public final Object listener;
    public final Object callback;

    /**
     * Kind 1: the parameter order differs from kind 0 and listener and callback hold
     * MutableStates, so match arguments by type, not by position.
     */
    public ScreenContentLambdaCases(RepositoryInput source, MutableState state, LifecycleOwner holder, NavController nav, MutableState listener, ApiService service, Invokable handler, MutableState callback) {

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

    /**
     * Kind 2: source and holder are routes, service and handler animated values, listener builds a
     * local provider and callback is the content.
     */
    public ScreenContentLambdaCases(KClass source, NavController nav, KClass holder, State service, State handler, MutableState state, SuspendFunction2 listener, DisplayCallback callback) {

        kind = 2;

        this.source = source;
        this.nav = nav;
        this.holder = holder;
        this.service = service;
        this.handler = handler;
        this.state = state;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object receiverObj, Object entryObj, Object composerObj, Object flagsObj) {

        byte kind = this.kind;

        Unit unit = Unit.INSTANCE;
        Object empty = ComposerConstants.EMPTY;

        switch (kind) {

            case 1: {
                RepositoryInput repo = (RepositoryInput) source;

                LifecycleOwner dependencyHolder = (LifecycleOwner) holder;

                MutableState listenerState = (MutableState) listener;

                ApiService api = (ApiService) service;

                Invokable onBack = (Invokable) handler;

                MutableState callbackState = (MutableState) callback;

                Receiver receiverRef = (Receiver) receiverObj;
                NavBackStackEntry entry = (NavBackStackEntry) entryObj;
                Composer c = (Composer) composerObj;
                int intValue = (Integer) flagsObj;

                receiverRef.getClass();
                entry.getClass();

                Paint2 factory = FactoryResolver.resolve(CommonUtils2.getPaintOrDefault(entry), c);
                Stroke extras = CommonUtils2.getStrokeOrDefault(entry);
                ReflectionHolder reflection = ReflectionHolder.helper;
                SettingsViewModel settings = (SettingsViewModel) ChangeCounter.viewModel(reflection.kotlinClass(SettingsViewModel.class), entry, factory, extras, c);
                RepositoryInput target = (repo == null) ? settings.settings : repo;
                boolean syncChanged = c.changedInstance(repo) | c.changed(state) | c.changedInstance(target);
                Object syncEffect = c.rememberedValue();
                if (syncChanged || syncEffect == empty) {
                    Object func = new ConditionalValueSetter(repo, state, target, (byte) 1);
                    c.updateRememberedValue(func);
                    syncEffect = func;
                }

                ComposeUtilKt.sideEffect((Supplier2) syncEffect, c);

                // Consumed before the tab action because, unlike kind 0, kind 1's tab handler also
                // captures the host state holder.
                HostStateHolder tn = (HostStateHolder) c.consume(HostStateLocals.LOCAL);

                NavController nav = this.nav;
                boolean tabChanged = c.changedInstance(dependencyHolder) | c.changedInstance(nav) | c.changedInstance(tn);
                Object tabValue = c.rememberedValue();
                if (tabChanged || tabValue == empty) {
                    Object func1 = new ItemsFetch(dependencyHolder, nav, tn, (byte) 14);
                    c.updateRememberedValue(func1);
                    tabValue = func1;
                }
                Supplier2 onTabSelected = (Supplier2) tabValue;

                CoroutineUtils.bindTab(target, WelcomeTab.MANAGE, entry, onTabSelected, c, 0x38 | intValue << 3 & 0x380);

                DisplayController gb = (DisplayController) c.consume(DisplayLocals.LOCAL);

                // Here PlaylistViewModel is scoped to the current owner, not to the back stack
                // entry as in kind 0.
                ViewModelOwner owner = ViewModelHolder.current(c);
                // Without an owner, fail is called and no group is opened; if fail returns, invoke
                // returns null instead of Unit.
                if (owner != null) {
                    Paint2 ownerFactory = FactoryResolver.resolve(CommonUtils2.getPaintOrDefault(owner), c);
                    Stroke ownerExtras = CommonUtils2.getStrokeOrDefault(owner);
                    PlaylistViewModel pl = (PlaylistViewModel) ChangeCounter.viewModel(reflection.kotlinClass(PlaylistViewModel.class), owner, ownerFactory, ownerExtras, c);

                    Object scopeValue = c.rememberedValue();
                    if (scopeValue == empty) {
                        scopeValue = ComposeUtilKt.rememberCoroutineScope(c);
                        c.updateRememberedValue(scopeValue);
                    }
                    CoroutineScope dh = (CoroutineScope) scopeValue;

                    boolean openChanged = c.changed(listenerState) | c.changedInstance(pl) | c.changedInstance(nav);
                    Object openValue = c.rememberedValue();
                    if (openChanged || openValue == empty) {
                        Object func2 = new ItemsFetch(listenerState, pl, nav, (byte) 15);
                        c.updateRememberedValue(func2);
                        openValue = func2;
                    }
                    Supplier2 openAction = (Supplier2) openValue;

                    boolean manageChanged = c.changedInstance(dh) | c.changedInstance(api) | c.changedInstance(onBack)
                            | c.changedInstance(nav) | c.changed(listenerState) | c.changed(callbackState) | c.changed(gb);
                    Object manageValue = c.rememberedValue();
                    if (manageChanged || manageValue == empty) {
                        Object func3 = new ManageAction(dh, api, onBack, nav, listenerState, callbackState, gb);
                        c.updateRememberedValue(func3);
                        manageValue = func3;
                    }
                    Supplier2 manageAction = (Supplier2) manageValue;

                    c.startReplaceGroup(550856348);
                    boolean refreshChanged = c.changedInstance(pl);
                    Object refreshValue = c.rememberedValue();
                    if (refreshChanged || refreshValue == empty) {
                        refreshValue = new RefreshContinuation(pl, null, (byte) 1);
                        c.updateRememberedValue(refreshValue);
                    }
                    ComposeUtilKt.launchedEffect((SuspendFunction2) refreshValue, c, unit);

                    ConnectionState connection = ((UiHolder) CoroutineIntrinsics.collectAsState(pl.getUiState(), c, 0).getValue()).getConnectionState();
                    Clock clock = pl.getClock();
                    boolean flagsChanged = c.changedInstance(pl);
                    Object flagsValue = c.rememberedValue();
                    if (flagsChanged || flagsValue == empty) {
                        flagsValue = new DispatchAction3(pl, (byte) 14);
                        c.updateRememberedValue(flagsValue);
                    }

                    // Unlike kind 0, openAction is always passed as the retry action.
                    ScreenRenderer.render(connection, clock, manageAction, openAction, (Supplier2) (ItemStateFlags) flagsValue, openAction, null, true, c, 12582912);
                    c.end(false);
                } else {
                    Preconditions3.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    unit = null;
                }

                return unit;
            }
            default: {
                KClass route = (KClass) source;

                KClass parentRoute = (KClass) holder;

                State firstState = (State) service;

                State secondState = (State) handler;

                SuspendFunction2 provider = (SuspendFunction2) listener;

                DisplayCallback content = (DisplayCallback) callback;

                Receiver receiverRef = (Receiver) receiverObj;
                NavBackStackEntry entry = (NavBackStackEntry) entryObj;
                Composer c = (Composer) composerObj;
                ((Integer) flagsObj).intValue();

                receiverRef.getClass();
                entry.getClass();
                // Route decoded from the entry for this route class and handed to the content
                // below.
                Object ds = ScreenRenderer.toRoute(entry, route);

                NavController nav = this.nav;
                // The open and close actions use the same keys but are distinct objects in
                // separate slots, told apart by their byte tag.
                boolean openChanged = c.changedInstance(nav) | c.changedInstance(route);
                Object openValue = c.rememberedValue();
                if (openChanged || openValue == empty) {
                    openValue = new ModelActionCoroutine(nav, route, (byte) 0);
                    c.updateRememberedValue(openValue);
                }
                Supplier2 openAction = (Supplier2) openValue;

                boolean parentChanged = c.changedInstance(nav) | c.changedInstance(route) | c.changedInstance(parentRoute);
                Object parentValue = c.rememberedValue();
                if (parentChanged || parentValue == empty) {
                    parentValue = new ItemsFetch(nav, route, parentRoute, (byte) 29);
                    c.updateRememberedValue(parentValue);
                }
                Supplier2 parentAction = (Supplier2) parentValue;

                boolean closeChanged = c.changedInstance(nav) | c.changedInstance(route);
                Object closeValue = c.rememberedValue();
                if (closeChanged || closeValue == empty) {
                    closeValue = new ModelActionCoroutine(nav, route, (byte) 1);
                    c.updateRememberedValue(closeValue);
                }
                Supplier2 closeAction = (Supplier2) closeValue;

                // Each branch opens a group with its own key, so switching between them keeps
                // their slots apart; both close with c.end(false).
                if (ComposeUtilKt.shouldShowPlaceholder(firstState, secondState, entry)) {
                    c.startReplaceGroup(-436980100);
                    boolean actionChanged = c.changed(state) | c.changedInstance(entry);
                    Object actionValue = c.rememberedValue();
                    if (actionChanged || actionValue == empty) {
                        actionValue = new ModelActionCoroutine2(state, entry, (byte) 0);
                        c.updateRememberedValue(actionValue);
                    }
                    Invokable k = (Invokable) actionValue;
                    // Two locals: whatever provider builds from the parent and close actions, and
                    // ON_ACTION bound to k.
                    ChannelSource2[] locals = new ChannelSource2[2];
                    locals[0] = (ChannelSource2) provider.invoke(parentAction, closeAction);
                    locals[1] = RouteKeys.ON_ACTION.provides(k);

                    ComposeUtilKt.provide(locals, CoroutineIntrinsics.composableLambda(1696905781, new TaskDispatcher(content, ds, openAction, parentAction, closeAction), c), c, 48);
                    c.end(false);
                } else {
                    c.startReplaceGroup(-436559182);
                    c.end(false);
                }

                return unit;
            }
        }
    }
}
