/*
 * invoke() switches on kind, casts first and second to that case's operand types and runs one
 * small UI or import action, mostly returning Unit. State changes go through the operands:
 * view-model setters, compare-and-set loops on a MutableStateFlow, NavController calls and
 * selection fields. Case 26 returns a pager item and case 29 a list of stored rows. A kind without
 * a case here throws IllegalArgumentException.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;
import java.util.Iterator;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Bundles many small actions behind one Supplier2. kind picks the action in invoke(), and first
 * and second are its two operands, cast to whatever that action expects. A mismatched pair throws
 * ClassCastException only when invoked.
 * Kind 1 is the multi-view screen's reload on resume, kind 3 the add-source form's submit, kind 5 the
 * unlock screen's done step (UnlockRouteContent runs it once the entitlement turns active), kind 15 the update
 * banner's tap (the event shown is dismissed), kind 26 the film
 * list's selected card (its grid's focus requester) and kind 27 a film row's see-all, kind 29 the film import's
 * stored rows; the other kinds are split
 * off into LoadJobCases (pending/).
 */
public final class LoadJob implements Supplier2 {
    // Selects which of the bundled actions invoke() runs.
    public final byte kind;
    public final Object first;
    public final Object second;

    public LoadJob(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        switch (kind) {
            case 1: {
                MultiViewModel model = (MultiViewModel) this.first;
                // second holds a Supplier2 inside a MutableState; the current supplier is invoked
                // and its result unboxed as a Boolean.
                boolean ready = ((Boolean) ((Supplier2) ((MutableState) this.second).getValue()).invoke()).booleanValue();
                // The start flag (stopRequested) is cleared before the launch. Later calls with ready still true
                // then do nothing until it is set again.
                if (ready && model.getStopRequested() && !model.stopped) {
                    model.setStopRequested(false);
                    // The minimum delay is re-read from the interval supplier on each restart,
                    // before the new job starts.
                    model.setMinDelay(((Number) model.getRefreshIntervalFlow().invoke()).longValue());
                    // Cancels any earlier job, so initJob keeps at most one launched coroutine.
                    Job job = model.getInitJob();
                    if (job != null) {
                        job.cancel((CancellationException) null);
                    }
                    model.setInitJob(CoroutineUtils.launchJob(ScopeProvider2.scopeOf(model), null, null, MultiViewModelPartsKt.asLaunchBlock(new FavouriteToggleCoroutine(model, true, null)), 3));
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                Unit unitValue = Unit.INSTANCE;
                PlaylistViewModel viewModel = (PlaylistViewModel) this.first;
                NavController controller = (NavController) this.second;
                MutableStateFlow stateFlow = viewModel.getState();
                FormState form = ((PlaylistScreenState) stateFlow.getValue()).getForm();
                // A submit while the form is busy is ignored, and the state is left as it is.
                if (form.getBusy()) {
                    return unitValue;
                }
                FormState current = form;
                Iterator iter = form.fields().iterator();
                while (iter.hasNext()) {
                    // Validation is chained: each field is checked against the form returned for
                    // the previous field, so errors accumulate in current.
                    current = PlaylistViewModel.validate(current, (FormField) iter.next(), true);
                }
                Iterator fieldIter = current.fields().iterator();
                Object targetStep = null;
                // Fields are scanned in fields() order, and the loop stops at the first one with a
                // recorded error.
                while (fieldIter.hasNext()) {
                    Object step = fieldIter.next();
                    if (current.getErrors().get((FormField) step) != null) {
                        targetStep = step;
                        break;
                    }
                }
                // Pre-incrementing requestCounter gives each focus request a fresh number, so a
                // repeat submit on the same field still produces a request that differs from the
                // last one.
                if (targetStep != null) {
                    // Focus the first field that has an error.
                    FormState focused = FormState.copy(current, null, null, null, false, new FocusRequest(java.util.Collections.singletonList((FormField) targetStep), ++viewModel.requestCounter), false, 47);
                    Object currentState;
                    // The compare-and-set loop re-reads the state until its swap succeeds, so an
                    // update landing between the read and the write is not overwritten by a stale
                    // copy.
                    do {
                        currentState = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(currentState, PlaylistScreenState.copy((PlaylistScreenState) currentState, false, focused, null, 5)));
                    return unitValue;
                }
                LabeledText config;
                // Mode ordinal 0 reads one playlist link, 1 reads server, username and password,
                // and any other ordinal reaches Errors.noWhenBranch.
                int modeIndex = current.getMode().ordinal();
                if (modeIndex != 0) {
                    if (modeIndex != 1) {
                        Errors.noWhenBranch();
                        return null;
                    }
                    String server = current.valueFor(FormField.SERVER);
                    String username = current.valueFor(FormField.USERNAME);
                    String password = current.valueFor(FormField.PASSWORD);
                    ClassFinderKey group = UrlUtils3.defaultLink();
                    // Without a default link group, no config is built and the form is only
                    // written back.
                    if (group != null) {
                        CleanMode textKind = CleanMode.TEXT;
                        String cleanUser = UrlUtils3.cleanUrl(username, textKind);
                        String cleanPassword = UrlUtils3.cleanUrl(password, textKind);
                        UrlResult parsed = UrlUtils3.classifyUrlStrict(UrlUtils3.cleanUrl(server, CleanMode.SERVER));
                        if (parsed instanceof Address) {
                            // A plain address needs both the cleaned username and the cleaned
                            // password to be non-empty; otherwise config stays null.
                            if (cleanUser.length() != 0 && cleanPassword.length() != 0) {
                                config = new FailureValue(((Address) parsed).label, cleanUser, cleanPassword, group.message, null);
                            } else {
                                config = null;
                            }
                        } else if (parsed instanceof XtreamLogin) {
                            XtreamLogin credentials = (XtreamLogin) parsed;
                            String base = credentials.scheme;
                            // A typed credential wins, and an empty field falls back to the one
                            // parsed from the server URL. Example: user typed and password blank,
                            // with a URL carrying password p1, gives the typed user with p1.
                            String user = cleanUser.length() == 0 ? credentials.username : cleanUser;
                            String pass = cleanPassword.length() == 0 ? credentials.password : cleanPassword;
                            config = new FailureValue(base, user, pass, group.message, null);
                        } else {
                            config = null;
                        }
                    } else {
                        config = null;
                    }
                } else {
                    String link = current.valueFor(FormField.PLAYLIST);
                    ClassFinderKey group = UrlUtils3.defaultLink();
                    if (group != null) {
                        UrlResult parsed = UrlUtils3.classifyUrl(UrlUtils3.cleanUrl(link, CleanMode.LINK), true);
                        // An address becomes a PlaylistSource, a link that parses as an Xtream
                        // login becomes credentials, and anything else leaves config null.
                        if (parsed instanceof Address) {
                            config = new PlaylistSource(((Address) parsed).label, group.message, null);
                        } else if (parsed instanceof XtreamLogin) {
                            XtreamLogin credentials = (XtreamLogin) parsed;
                            config = new FailureValue(credentials.scheme, credentials.username, credentials.password, group.message, null);
                        } else {
                            config = null;
                        }
                    } else {
                        config = null;
                    }
                }
                // Unusable input only stores the validated form, so its field errors show without
                // any navigation.
                if (config == null) {
                    Object currentState;
                    do {
                        currentState = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(currentState, PlaylistScreenState.copy((PlaylistScreenState) currentState, false, current, null, 5)));
                    return unitValue;
                } else {
                    Object currentState;
                    do {
                        currentState = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(currentState, PlaylistScreenState.copy((PlaylistScreenState) currentState, false, FormState.copy(current, null, null, null, false, null, true, 31), null, 5)));
                    BatchSource batchSource = viewModel.getRepository();
                    batchSource.getClass();
                    // The job from startImport is handed to the view model before navigating to
                    // the importing screen.
                    viewModel.applyPlaylist(BatchSource.startImport(batchSource, config, new ConnectTask(batchSource, config, null)));
                    ImportingRoute route = ImportingRoute.INSTANCE;
                    NavOptionsBlock options = new NavOptionsBlock((byte) 29);
                    controller.navigate(route, options);
                    return unitValue;
                }
            }
            case 5: {
                NavController controller = (NavController) this.first;
                UnlockRoute route = (UnlockRoute) this.second;
                NavDestination destination = controller.getCurrentDestination();
                if (destination != null) {
                    // Nothing happens unless the unlock route is still the current destination, so
                    // a late or repeated call does not pop some other screen.
                    if (NavDestination.Companion.hasRoute(destination, ReflectionHolder.factory.classOf(UnlockRoute.class))) {
                        // The entry gate moves on to Home. Otherwise a value is left in the
                        // previous entry's saved values before popping back to it.
                        if (route.isEntryGate) {
                            HomeRoute next = HomeRoute.INSTANCE;
                            NavOptionsBlock options = new NavOptionsBlock((byte) 28);
                            controller.navigate(next, options);
                        } else {
                            NavBackStackEntry previous = controller.getPreviousBackStackEntry();
                            if (previous != null) {
                                SavedStateHandle values = previous.getSavedStateHandle();
                                if (values != null) {
                                    values.set("homeDoneChip", "UNLOCKED");
                                }
                            }
                            controller.popBackStack();
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 15: {
                UpdatePresenter updatePresenter = (UpdatePresenter) this.first;
                EventWrapper update = (EventWrapper) this.second;
                UpdateManager manager = updatePresenter.state;
                long updateId = update.id;
                MutableStateFlow updateAvailable = manager.mutableEvents;
                EventWrapper shown = (EventWrapper) updateAvailable.getValue();
                // Only the event with the same id is cleared; if a newer event has replaced it,
                // that one stays shown.
                if (shown != null && shown.id == updateId) {
                    updateAvailable.setValue(null);
                }
                return UnitValue.INSTANCE;
            }
            case 26: {
                PageLoader2 pager = (PageLoader2) this.first;
                IndexedSelection selection = (IndexedSelection) this.second;
                // A negative list index is read as 0.
                return pager.itemAt(Math.max(selection.itemValue.get(), 0));
            }
            case 27: {
                StateOwner browser = (StateOwner) this.first;
                VodBrowseList group = (VodBrowseList) this.second;
                IndexedSelection selection = browser.selection;
                String groupId = group.key;
                Job job = browser.job;
                if (job != null) {
                    // Any running browser job is cancelled and dropped before the selection moves.
                    job.cancel(null);
                }
                browser.job = null;
                // The group's lookup entry is set to its last card index. Example: 12 cards store
                // 11, and 0 cards store -1.
                selection.lookup.put(groupId, group.cards - 1);
                selection.label.setValue(groupId);
                selection.itemValue.setIntValue(0);
                return UnitValue.INSTANCE;
            }
            case 29: {
                // The film session's stored rows (LoadJobCases' default reads them through the pending
                // VodImportRepository; the import's store reads them here).
                CatalogSync context = (CatalogSync) this.first;
                FilmSyncSession session = (FilmSyncSession) this.second;
                return context.store.loadExisting(session.id, MediaKind.FILM);
            }
            default:
                // A kind without a case here fails at once instead of returning a value.
                throw new IllegalArgumentException("LoadJob kind " + kind + " is in LoadJobCases");
        }
    }
}
