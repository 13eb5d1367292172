/*
 * Composes the main activity's root screen. It collects navigation, clock, billing and
 * pending-import flows as state, runs an effect keyed on entitlement and pending import, and
 * places a top-start box whose layout callback can hide the splash. Once a navigation start is
 * available, it builds remembered bundles for import gating, pairing and shell actions, plus a
 * remembered finish reference, and passes them with the start destination to
 * AppNavHost.PopupDialogContent. Each bundle is rebuilt only when one of its key values reports a
 * change. The splash overlay is drawn after the box in every executed pass.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.lifecycle.ViewModelLazy;
import app.norverio.MainActivity;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

public final class MainScreenContent3 implements SuspendFunction2 {
    /**
     * Supplies the view models, billing, navigator and late-set fields that each pass reads;
     * changedInstance on it keys the effect lambda and the finish reference.
     */
    public final MainActivity activity;
    public final Flow vmHeader$delegate;
    public final String title$delegate;
    public final Flow authHeader$delegate;
    public final boolean $ffdecoderEnabled;

    public MainScreenContent3(MainActivity mainActivity, Flow codec3, String str, Flow codec32, boolean z) {
        this.activity = mainActivity;
        this.vmHeader$delegate = codec3;
        this.title$delegate = str;
        this.authHeader$delegate = codec32;
        this.$ffdecoderEnabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MainActivity mainActivity = this.activity;
        // Within this method both lazies are read through getValue only in the executed branch.
        ViewModelLazy pairingModel = mainActivity.settingsViewModelLazy;
        ViewModelLazy clockModel = mainActivity.clockedStateViewModelLazy;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        int instanceCount = MainActivity.$stable;
        // shouldExecute gets the lowest changed bit and whether the two low bits differ from 2,
        // which is false when changed is 2; when it returns false, skipToGroupEnd skips the whole
        // body.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // All four collections run on every executed pass, in this order and before any
            // branching, so their remembered slots keep fixed positions.
            State startState = CoroutineIntrinsics.collectAsState(mainActivity.dataSyncViewModel().navigationStart, composer, 0);
            State entriesState = CoroutineIntrinsics.collectAsState(((ClockedStateViewModel) clockModel.getValue()).getUiState(), composer, 0);
            State entitlementState = CoroutineIntrinsics.collectAsState(((SubscriptionManager) mainActivity.getBilling()).getState(), composer, 0);
            State pendingImportState = CoroutineIntrinsics.collectAsState(mainActivity.dataSyncViewModel().pendingImport, composer, 0);
            Entitlement entitlement = (Entitlement) entitlementState.getValue();
            Boolean pendingImport = (Boolean) pendingImportState.getValue();
            // A null pending-import value fails here rather than reaching the effect keys.
            pendingImport.getClass();
            // The effect lambda is recreated when the pending-import state object or the activity
            // instance changes; launchedEffectPair itself is keyed by the current entitlement and
            // pending-import values.
            boolean effectChanged = composer.changed(pendingImportState) | composer.changedInstance(mainActivity);
            Object effect = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (effectChanged || effect == empty) {
                effect = new MainEffectLambda((byte) 2, null, mainActivity, pendingImportState);
                composer.updateRememberedValue(effect);
            }
            ComposeUtilKt.launchedEffectPair(entitlement, pendingImport, (SuspendFunction2) effect, composer);
            // Until the flows emit, the title state starts from title$delegate and the decoder
            // state starts from $ffdecoderEnabled.
            State titleState = CoroutineIntrinsics.collectAsState(this.vmHeader$delegate, this.title$delegate, composer, 0);
            Boolean ffdecoderEnabled = this.$ffdecoderEnabled;
            State ffdecoderState = CoroutineIntrinsics.collectAsState(this.authHeader$delegate, ffdecoderEnabled, composer, 0);
            Object splashRemembered = composer.rememberedValue();
            // Remembered with no keys, so the splash flag starts true only once and keeps any
            // later value across recompositions.
            if (splashRemembered == empty) {
                splashRemembered = KClassUtils.mutableStateOf(Boolean.TRUE);
                composer.updateRememberedValue(splashRemembered);
            }
            MutableState splashVisible = (MutableState) splashRemembered;
            // Remembered once against the same splashVisible state, then attached to the root box
            // as its layout callback.
            Object hideRemembered = composer.rememberedValue();
            if (hideRemembered == empty) {
                hideRemembered = new StateLambda(splashVisible, (byte) 5);
                composer.updateRememberedValue(hideRemembered);
            }
            Invokable hideSplash = (Invokable) hideRemembered;
            Combinable modifier = ComposeHelpers.onGloballyPositioned(IdentityModifier.INSTANCE, hideSplash);
            MeasurePolicy measurePolicy = BoxLayouts.measurePolicy(UiConstants.TOP_START, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, modifier);
            ComposeUiNode.Companion.getClass();
            // The box node is created on first insertion and reused afterwards. Its measure
            // policy, locals and key hash are set before applyPending, and the materialized
            // modifier is set after it.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Layout2.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiConstants.setMeasurePolicy, composer, measurePolicy);
            NodeUpdater.set(UiConstants.setLocals, composer, locals);
            Integer keyHashBoxed = keyHash;
            NodeUpdater.set(UiConstants.setKeyHash, composer, keyHashBoxed);
            NodeUpdater.applyPending(composer);
            NodeUpdater.set(UiConstants.setModifier, composer, materialized);
            // The start value decides the branch; splashState ends up as splashVisible on both
            // paths, so the splash render below always reads the same flag.
            NavigationStart start = (NavigationStart) startState.getValue();
            State splashState;
            // With no navigation start yet, an empty replace group stands in for the content, so
            // only the splash is drawn. The two branches use distinct group keys, which keeps
            // their remembered slots apart.
            if (start == null) {
                composer.startReplaceGroup(814144705);
                composer.endGroup(false);
                splashState = splashVisible;
            } else {
                composer.startReplaceGroup(814144706);
                boolean notApplied = !mainActivity.dataSyncViewModel().started;
                boolean gateUnlock;
                // gateUnlock is true only when the entitlement is not unlocked and the navigator
                // reports a pending destination; an unlocked entitlement never consults the
                // navigator.
                if (!((Entitlement) entitlementState.getValue()).isUnlocked()) {
                    UnlockDestinationHost unlockHost = mainActivity.navigator;
                    // An unset navigator ends with an exception here instead of
                    // continuing with null. The same pattern guards each late-set activity field
                    // below.
                    if (unlockHost == null) {
                        ObjectsUtil.throwUninitialized("navigator");
                        throw null;
                    }
                    if (unlockHost.isPending()) {
                        gateUnlock = true;
                    } else {
                        gateUnlock = false;
                    }
                } else {
                    gateUnlock = false;
                }
                // getClass rejects a null entitlement before the flags below are taken.
                Entitlement currentEntitlement = (Entitlement) entitlementState.getValue();
                currentEntitlement.getClass();
                // All three flags come from the same entitlement state: for a non-null value,
                // notPending and isPending are opposites, and isLapsed marks an expired
                // entitlement.
                boolean notPending = !(currentEntitlement instanceof Initializing);
                boolean isPending = (Entitlement) entitlementState.getValue() instanceof Initializing;
                boolean isLapsed = (Entitlement) entitlementState.getValue() instanceof ExpiredEntitlement;
                DataSyncViewModel viewModel = mainActivity.dataSyncViewModel();
                InitHolder billing = mainActivity.getBilling();
                // The unlock callback is rebuilt only on first composition or when the view model
                // or billing object reports a change.
                boolean unlockChanged = composer.changed(viewModel) | composer.changed(billing);
                Object unlockRemembered = composer.rememberedValue();
                if (unlockChanged || unlockRemembered == empty) {
                    unlockRemembered = new ActivityLambda(mainActivity, (byte) 5);
                    composer.updateRememberedValue(unlockRemembered);
                }
                Supplier2 onUnlock = (Supplier2) unlockRemembered;
                DataSyncViewModel gateViewModel = mainActivity.dataSyncViewModel();
                ReopenOption importState = start.reopen;
                List entries = (List) entriesState.getValue();
                Boolean pendingValue = (Boolean) pendingImportState.getValue();
                splashState = splashVisible;
                boolean pendingFlag = pendingValue;
                // The | operator, not ||, makes every changed call run on each pass, so the number
                // of compared values stays the same whether or not an earlier one reports a
                // change.
                boolean gateChanged = composer.changed(gateViewModel) | composer.changed(importState) | composer.changedBoolean(notApplied)
                        | composer.changedBoolean(gateUnlock) | composer.changedBoolean(notPending) | composer.changed(entries)
                        | composer.changedBoolean(isPending) | composer.changedBoolean(isLapsed) | composer.changedBoolean(pendingFlag)
                        | composer.changed(onUnlock);
                Object gateRemembered = composer.rememberedValue();
                if (gateChanged || gateRemembered == empty) {
                    // On rebuild, the import state, entries and pending flag are read again from
                    // start and from the states.
                    ReopenOption currentImportState = start.reopen;
                    DataSyncViewModel markTarget = mainActivity.dataSyncViewModel();
                    // These function references bind the view model instance current at rebuild
                    // time. If getDataSyncViewModel returns a different object, gateChanged is raised
                    // and new references are created.
                    DispatchTask markApplied = new DispatchTask(0, markTarget, DataSyncViewModel.class, "markApplied", "markApplied()V", 0, (byte) 16);
                    DataSyncViewModel gateTarget = mainActivity.dataSyncViewModel();
                    ApiService shouldGate = new ApiService(1, gateTarget, DataSyncViewModel.class, "shouldGateAfterImport",
                            "shouldGateAfterImport(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 22);
                    DataSyncViewModel destinationTarget = mainActivity.dataSyncViewModel();
                    ApiService resolveDestination = new ApiService(1, destinationTarget, DataSyncViewModel.class, "resolvePostImportDestination",
                            "resolvePostImportDestination(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0,
                            (byte) 23);
                    List currentEntries = (List) entriesState.getValue();
                    boolean currentPending = (Boolean) pendingImportState.getValue();
                    // The bundle takes notApplied, notPending, gateUnlock, isPending and isLapsed
                    // from this pass, together with the markApplied, shouldGateAfterImport and
                    // resolvePostImportDestination references and the unlock callback.
                    gateRemembered = new ImportGateParams(currentImportState, notApplied, markApplied, notPending, gateUnlock, shouldGate, resolveDestination, currentEntries, isPending, isLapsed, currentPending, onUnlock);
                    composer.updateRememberedValue(gateRemembered);
                }
                ImportGateParams gateParams = (ImportGateParams) gateRemembered;
                // The pairing content lambda is created on every pass under a fixed key, but it
                // reaches the pairing bundle only when that bundle is rebuilt.
                DisplayCallback pairingContent = ObjectsUtil.composableLambda(539309475, new DispatchAdapter(mainActivity, (byte) 2), composer);
                RepositoryInput pairingLifecycle = mainActivity.preferences;
                // preferences and favorites are checked here for the change keys and checked again
                // inside the rebuild block, where the bundle is built from the re-read fields.
                if (pairingLifecycle == null) {
                    ObjectsUtil.throwUninitialized("preferences");
                    throw null;
                }
                TvReadinessGate phonePlayBridge = mainActivity.favorites;
                if (phonePlayBridge == null) {
                    ObjectsUtil.throwUninitialized("favorites");
                    throw null;
                }
                // title and ffdecoder are this pass's state values, used as keys; the rebuild
                // block reads the states again for the stored values.
                String title = (String) titleState.getValue();
                boolean ffdecoder = (Boolean) ffdecoderState.getValue();
                SettingsViewModel pairingUi = (SettingsViewModel) pairingModel.getValue();
                ZapController playbackHub = mainActivity.getZap();
                // The change keys compare the settings view model itself, while the bundle stores
                // its incoming and outgoing channels as read at rebuild time.
                boolean pairingChanged = composer.changed(pairingLifecycle) | composer.changed(phonePlayBridge) | composer.changed(title)
                        | composer.changedBoolean(ffdecoder) | composer.changed(pairingUi) | composer.changed(playbackHub);
                Object pairingRemembered = composer.rememberedValue();
                if (pairingChanged || pairingRemembered == empty) {
                    RepositoryInput lifecycle = mainActivity.preferences;
                    if (lifecycle == null) {
                        ObjectsUtil.throwUninitialized("preferences");
                        throw null;
                    }
                    TvReadinessGate bridge = mainActivity.favorites;
                    if (bridge == null) {
                        ObjectsUtil.throwUninitialized("favorites");
                        throw null;
                    }
                    String currentTitle = (String) titleState.getValue();
                    boolean currentFfdecoder = (Boolean) ffdecoderState.getValue();
                    PairingChannel incoming = ((SettingsViewModel) pairingModel.getValue()).incoming;
                    PairingChannel outgoing = ((SettingsViewModel) pairingModel.getValue()).outgoing;
                    ZapController hub = mainActivity.getZap();
                    pairingRemembered = new PairingParams(lifecycle, bridge, currentTitle, currentFfdecoder, incoming, outgoing, pairingContent, hub, 516);
                    composer.updateRememberedValue(pairingRemembered);
                }
                PairingParams pairingParams = (PairingParams) pairingRemembered;
                VodHides vodHides = mainActivity.signatureMatcher;
                if (vodHides == null) {
                    ObjectsUtil.throwUninitialized("signatureMatcher");
                    throw null;
                }
                CrashReportManager crashLog = mainActivity.appState;
                if (crashLog == null) {
                    ObjectsUtil.throwUninitialized("appState");
                    throw null;
                }
                // This is the clock view model used as a key; the rebuild block reads the lazy
                // again for the switchTo reference.
                ClockedStateViewModel clockedState = (ClockedStateViewModel) clockModel.getValue();
                MemoryTrimmer memoryTrim = mainActivity.imageCache;
                if (memoryTrim == null) {
                    ObjectsUtil.throwUninitialized("imageCache");
                    throw null;
                }
                ActiveSession uiSession = mainActivity.getMultiViewEngine();
                ZapController shellHub = mainActivity.getZap();
                // Shell actions are rebuilt when the signature matcher, app state, clock view
                // model, image cache, multi-view engine or zap controller reports a change.
                boolean shellChanged = composer.changed(vodHides) | composer.changed(crashLog) | composer.changed(clockedState)
                        | composer.changed(memoryTrim) | composer.changed(uiSession) | composer.changed(shellHub);
                Object shellRemembered = composer.rememberedValue();
                if (shellChanged || shellRemembered == empty) {
                    // Each member is a bound function reference to the object read just before it,
                    // so hideFilmTab and hideSeriesTab both target the same signature matcher
                    // instance.
                    ApiService deferLocaleRecreate = new ApiService(1, mainActivity, MainActivity.class, "setDeferLocaleRecreate", "setDeferLocaleRecreate$app(Z)V",
                            0, (byte) 20);
                    VodHides hides = mainActivity.signatureMatcher;
                    if (hides == null) {
                        ObjectsUtil.throwUninitialized("signatureMatcher");
                        throw null;
                    }
                    ThreeArgFunctionRef hideFilmTab = new ThreeArgFunctionRef(3, hides, VodHides.class, "hideFilmTab",
                            "hideFilmTab(Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0, (byte) 3);
                    if (hides == null) {
                        ObjectsUtil.throwUninitialized("signatureMatcher");
                        throw null;
                    }
                    ThreeArgFunctionRef hideSeriesTab = new ThreeArgFunctionRef(3, hides, VodHides.class, "hideSeriesTab",
                            "hideSeriesTab(Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0, (byte) 4);
                    CrashReportManager log = mainActivity.appState;
                    if (log == null) {
                        ObjectsUtil.throwUninitialized("appState");
                        throw null;
                    }
                    DispatchTask crashCount = new DispatchTask(0, log, CrashReportManager.class, "count", "count()I", 0, (byte) 15);
                    ClockedStateViewModel clocked = (ClockedStateViewModel) clockModel.getValue();
                    ActionDispatcher6 switchTo = new ActionDispatcher6(2, clocked, ClockedStateViewModel.class, "switchTo",
                            "switchTo(JLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 5);
                    MemoryTrimmer trim = mainActivity.imageCache;
                    if (trim == null) {
                        ObjectsUtil.throwUninitialized("imageCache");
                        throw null;
                    }
                    // addTrimListener is bound to the image cache read in the rebuild block; as
                    // with the other late-set fields, a null cache throws before any bundle is
                    // built.
                    ApiService addTrimListener = new ApiService(1, trim, MemoryTrimmer.class, "addTrimListener",
                            "addTrimListener(Lkotlin/jvm/functions/Function0;)Lkotlin/jvm/functions/Function0;", 0,
                            (byte) 21);
                    ActivityLambda firstAction = new ActivityLambda(mainActivity, (byte) 6);
                    ActivityLambda secondAction = new ActivityLambda(mainActivity, (byte) 7);
                    shellRemembered = new ShellActions(deferLocaleRecreate, hideFilmTab, hideSeriesTab, crashCount, switchTo, addTrimListener, firstAction, secondAction, 224);
                    composer.updateRememberedValue(shellRemembered);
                }
                ShellActions shellActions = (ShellActions) shellRemembered;
                OnboardingStep destination = start.destination;
                // The finish reference is rebuilt only when the activity instance changes;
                // otherwise PopupDialogContent keeps receiving the same reference.
                boolean finishChanged = composer.changedInstance(mainActivity);
                Object finishRemembered = composer.rememberedValue();
                if (finishChanged || finishRemembered == empty) {
                    DispatchTask finishRef = new DispatchTask(0, mainActivity, MainActivity.class, "finish", "finish()V", 0, (byte) 13);
                    composer.updateRememberedValue(finishRef);
                    finishRemembered = finishRef;
                }
                // The body lambda is built under a fixed key with the activity, this pass's
                // gateUnlock, and the entitlement and pending-import state objects.
                AppNavHost.PopupDialogContent(destination, (Function0) finishRemembered, null, null, gateParams, pairingParams, shellActions, null,
                        ObjectsUtil.composableLambda(2010425034, new MainScreenBody(mainActivity, gateUnlock, entitlementState, pendingImportState), composer),
                        composer, 100663296);
                // Closes the replace group for the non-null branch; the following endGroup(true)
                // closes the box node opened by startReusableNode.
                composer.endGroup(false);
            }
            composer.endGroup(true);
            // The splash is drawn after the box node closes, in both branches, from the remembered
            // splash flag.
            SplashScreens.render(0, composer, (Boolean) splashState.getValue());
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
