/*
 * Composable body of the guide screen, run by a Composer with change flags. When the composer
 * allows execution it derives a title, mode tabs, group labels and a selected index from the
 * WatchingState in state and from uiState, emits one layout node, and fills it with a GuideHeader
 * followed by a ChannelMenu whose content is a ChannelListComposable3 lambda. View model actions
 * are wrapped as function references kept in the composer's remembered slots and rebuilt only when
 * the view model instance changes. When execution is not needed the whole group is skipped.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function4;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import app.norverio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ChannelListComposable implements SuspendFunction2 {

    public final WatchingViewModel watchingViewModel;
    public final HomeUiState uiState;
    /**
     * Holds the WatchingState read for the request list, the programme and the content lambda.
     */
    public final MutableState state;
    public final ScreenCallbacks callbacks;
    public final Deferred2 paddingValues;
    /**
     * Read as a java.time.Instant for the header; any other value type would fail the cast at the
     * GuideHeader call.
     */
    public final MutableState displaySettings;
    /**
     * Holds the Set of hidden entries handed to ChannelMenu.
     */
    public final MutableState hiddenIds;
    public final PlaybackViewModel playbackViewModel;
    public final MutableState listState;
    public final MutableState guideState;
    /**
     * Only forwarded to the content lambda.
     */
    public final Counter watchedChannelsLimit;

    public ChannelListComposable(WatchingViewModel watchingViewModel, HomeUiState uiState, MutableState state, ScreenCallbacks callbacks, Deferred2 paddingValues, MutableState displaySettings, MutableState hiddenIds, PlaybackViewModel playbackViewModel, MutableState listState, MutableState guideState, Counter watchedChannelsLimit) {
        this.watchingViewModel = watchingViewModel;
        this.uiState = uiState;
        this.state = state;
        this.callbacks = callbacks;
        this.paddingValues = paddingValues;
        this.displaySettings = displaySettings;
        this.hiddenIds = hiddenIds;
        this.playbackViewModel = playbackViewModel;
        this.listState = listState;
        this.guideState = guideState;
        this.watchedChannelsLimit = watchedChannelsLimit;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object p1, Object p2) {
        Composer rc = (Composer) p1;
        int flags = (Integer) p2;
        // Passes bit 0 of the flags and whether the low two bits differ from 2; if shouldExecute
        // refuses, nothing below runs and the group is skipped in the else branch.
        if (rc.shouldExecute(flags & 1, (flags & 3) != 2)) {
            MutableState stateValue = this.state;
            ChannelList request = ((WatchingState) stateValue.getValue()).list;
            EmptyRequest emptyRequest = EmptyRequest.INSTANCE;
            // A missing list becomes EmptyRequest.INSTANCE, and equality with that instance is
            // what later marks the favourites view and picks the favourites label.
            if (request == null) {
                request = emptyRequest;
            }
            WatchingViewModel viewModel = this.watchingViewModel;
            // Read once and handed to the content lambda unchanged.
            long timestamp = viewModel.rankedAt;
            HomeUiState homeState = this.uiState;

            // Screen title: the group source when known, otherwise the current channel's name.
            ResultItem source;
            // The channel branch never leaves title null: a missing programme, channel or name
            // ends as the empty string.
            String title;
            if (homeState != null && (source = homeState.country) != null) {
                title = UiUtils.joinTitle(source.name, source.detail);
            } else {
                Config details = ((WatchingState) stateValue.getValue()).programme;
                ChannelInfo2 channel;
                if (details != null && (channel = details.channel) != null) {
                    title = channel.name;
                } else {
                    title = null;
                }
                if (title == null) {
                    title = "";
                }
            }

            List tabs;
            // Uses homeState.modes only when it is non-empty; a null homeState, null modes or an
            // empty list all fall back to the two modes LIVE_TV then GUIDE.
            if (homeState != null) {
                tabs = homeState.modes;
                if (tabs != null) {
                    if (tabs.isEmpty()) {
                        tabs = null;
                    }
                    if (tabs == null) {
                        tabs = ListFactory.listOfVarargs(new Mode[]{Mode.LIVE_TV, Mode.GUIDE});
                    }
                } else {
                    tabs = ListFactory.listOfVarargs(new Mode[]{Mode.LIVE_TV, Mode.GUIDE});
                }
            } else {
                tabs = ListFactory.listOfVarargs(new Mode[]{Mode.LIVE_TV, Mode.GUIDE});
            }

            // Both labels are resolved once per pass and reused for group labels, fallback labels
            // and the selected label.
            String allLabel = ResourcesKt.getString(R.string.vod_tab_all, rc);
            String favouritesLabel = ResourcesKt.getString(R.string.list_favourites, rc);

            // Group title: the current channel's group, otherwise a non-blank search query.
            Config currentDetails = ((WatchingState) stateValue.getValue()).programme;
            // Labeled block: a usable category name breaks out early and skips the search
            // fallback. Example: a category of spaces is blank, so it becomes null; with a
            // SearchRequest whose query is "news" the title is "news", and with any other request
            // it ends as the empty string. categoryDisplayName is dereferenced without a null
            // check.
            String groupTitle;
            resolveGroup:
            {
                if (currentDetails != null) {
                    ChannelInfo2 channel = currentDetails.channel;
                    if (channel != null) {
                        groupTitle = channel.categoryDisplayName;
                        if (groupTitle.length() <= 0 || TextChecks.isBlank(groupTitle)) {
                            groupTitle = null;
                        }
                        if (groupTitle != null) {
                            break resolveGroup;
                        }
                    }
                }
                SearchRequest search;
                if (request instanceof SearchRequest) {
                    search = (SearchRequest) request;
                } else {
                    search = null;
                }
                // The query is assigned inside the condition, so groupTitle holds it only when
                // search is non-null.
                if (search == null || (groupTitle = search.query) == null || TextChecks.isBlank(groupTitle)) {
                    groupTitle = null;
                }
                if (groupTitle == null) {
                    groupTitle = "";
                }
            }

            Iterable groups;
            if (homeState != null) {
                groups = homeState.tabs;
            } else {
                groups = null;
            }
            List labels;
            // Each branch opens a replace group under its own key and closes it with end(false) on
            // the same path; these keys must stay fixed and distinct so the composer can tell the
            // branches apart between passes.
            if (groups == null) {
                rc.startReplaceGroup(-2009976047);
                rc.end(false);
                labels = null;
            } else {
                rc.startReplaceGroup(-2009976046);
                ArrayList groupLabels = new ArrayList<>(ListFactory.collectionSizeOrDefault(groups, 10));
                labels = groupLabels;
                // One label per tab, in tab order, so label indices match the tab indices searched
                // below. Example: a config with a null rating and a blank name gives the empty
                // string, while a null config gives the favourites label.
                for (ChannelEntry group : (Iterable<ChannelEntry>) groups) {
                    String label;
                    // An IdRequest tab is checked before favourites, so it shows the All label
                    // even if it also counts as favourites.
                    if (group.channelList instanceof IdRequest) {
                        rc.startReplaceGroup(-455178310);
                        rc.end(false);
                        label = allLabel;
                    } else if (group.isFavourites()) {
                        rc.startReplaceGroup(-455176735);
                        rc.end(false);
                        label = favouritesLabel;
                    } else {
                        rc.startReplaceGroup(-1225525993);
                        FetchConfig config = group.config;
                        if (config == null) {
                            rc.startReplaceGroup(-1225513129);
                            rc.end(false);
                            label = null;
                        } else {
                            rc.startReplaceGroup(-1225513128);
                            AgeRating kind = config.rating;
                            if (kind == null) {
                                rc.startReplaceGroup(1898535643);
                                rc.end(false);
                                label = null;
                            } else {
                                rc.startReplaceGroup(1898535644);
                                int i;
                                // Maps the rating's ordinal to a category string, so reordering
                                // the AgeRating constants changes the labels; an ordinal above 13
                                // goes to Errors.throwUnsupported.
                                switch (kind.ordinal()) {
                                    case 0:
                                        i = R.string.category_events;
                                        break;
                                    case 1:
                                        i = R.string.category_entertainment;
                                        break;
                                    case 2:
                                        i = R.string.category_news;
                                        break;
                                    case 3:
                                        i = R.string.category_sport;
                                        break;
                                    case 4:
                                        i = R.string.category_movies;
                                        break;
                                    case 5:
                                        i = R.string.category_series;
                                        break;
                                    case 6:
                                        i = R.string.category_docs;
                                        break;
                                    case 7:
                                        i = R.string.category_kids;
                                        break;
                                    case 8:
                                        i = R.string.category_music;
                                        break;
                                    case 9:
                                        i = R.string.category_lifestyle;
                                        break;
                                    case 10:
                                        i = R.string.category_local;
                                        break;
                                    case 11:
                                        i = R.string.category_religion;
                                        break;
                                    case 12:
                                        i = R.string.category_adult;
                                        break;
                                    case 13:
                                        i = R.string.category_other;
                                        break;
                                    default:
                                        Errors.throwUnsupported();
                                        return null;
                                }
                                label = ResourcesKt.getString(i, rc);
                                rc.end(false);
                            }
                            // Reached with null when rating is null; then the config name is used
                            // and a blank name becomes the empty string.
                            if (label == null) {
                                label = config.name;
                                if (TextChecks.isBlank(label)) {
                                    label = null;
                                }
                                if (label == null) {
                                    label = "";
                                }
                            }
                            rc.end(false);
                        }
                        // Still null only when config was null, which shows as the favourites
                        // label.
                        if (label == null) {
                            label = favouritesLabel;
                        }
                        rc.end(false);
                    }
                    groupLabels.add(label);
                }
                rc.end(false);
            }
            // Without tabs a single label comes from the request type, checked in this order:
            // IdRequest gives All, EmptyRequest gives favourites, SearchRequest gives the group
            // title, Listener3 gives no labels, and any other type goes to
            // Errors.throwUnsupported.
            if (labels == null) {
                if (request instanceof IdRequest) {
                    labels = ListFactory.listOfSingle(allLabel);
                } else if (request.equals(emptyRequest)) {
                    labels = ListFactory.listOfSingle(favouritesLabel);
                } else if (request instanceof SearchRequest) {
                    // An empty group title is passed as null instead of as an empty label.
                    labels = ListFactory.listOfNullable(groupTitle.length() > 0 ? groupTitle : null);
                } else {
                    if (!(request instanceof Listener3)) {
                        Errors.throwUnsupported();
                        return null;
                    }
                    labels = EmptyList.INSTANCE;
                }
            }

            // With tabs, selectedIndex is the first tab whose channelList equals the request, or
            // -1 when none match; without tabs it is 0 whenever a fallback label exists. Example:
            // tabs All, Favourites, News with the request equal to News's list gives 2.
            int selectedIndex = -1;
            List groupList;
            if (homeState != null && (groupList = homeState.tabs) != null) {
                int index = 0;
                for (ChannelEntry group : (List<ChannelEntry>) groupList) {
                    if (Equality.areEqual(group.channelList, request)) {
                        selectedIndex = index;
                        break;
                    }
                    index++;
                }
            } else if (!labels.isEmpty()) {
                selectedIndex = 0;
            }

            Combinable baseModifier = Modifiers.EMPTY;
            Arrangement.Vertical arrangement = Arrangements.TOP;
            // The element the first commit added here (ModifierElement kind 3) has no body in any file: the box fills the screen.
            Combinable modifier = baseModifier;
            MeasurePolicy measurePolicy = BoxLayouts.measurePolicy(UiConstants.TOP_START, false);
            int hashCode = Long.hashCode(rc.compoundKeyHash);
            CompositionLocalMap locals = rc.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(rc, modifier);
            // Creates the layout node on first insertion and reuses the existing one otherwise;
            // everything emitted before rc.end(true) becomes its child.
            rc.startReusableNode();
            if (rc.inserting) {
                rc.createNode(Layout2.CONSTRUCTOR);
            } else {
                rc.useNode();
            }
            NodeUpdater.set(NodeUpdater.SET_MEASURE_POLICY, rc, measurePolicy);
            NodeUpdater.set(NodeUpdater.SET_LOCALS, rc, locals);
            Integer hash = hashCode;
            NodeUpdater.set(NodeUpdater.SET_HASH, rc, hash);
            NodeUpdater.endUpdate(rc);
            NodeUpdater.set(NodeUpdater.SET_MODIFIER, rc, materialized);

            // The header's insets local was lost: the safe drawing insets stand for it. Its restart lambda
            // (ScheduledWorkRunner) takes a Clock and an Instant here: the view model's clock and the time that
            // displaySettings holds.
            PaddingValues insets = UiTypeUtils.safeDrawingInsets(rc);
            // labels and selectedIndex are built from the same tab list, so the index points at
            // the label of the tab matching the request.
            UiTypeUtils.GuideHeader(title, tabs, labels, selectedIndex, viewModel.clock, (java.time.Instant) this.displaySettings.getValue(), null, insets, rc, 0);

            // getOrNull yields null for -1 or an index past the end, which brings in the same
            // request-type fallback as above, except that a search uses groupTitle even when empty
            // and Listener3 gives the empty string.
            String selectedLabel = (String) ListUtils.getOrNull(selectedIndex, labels);
            if (selectedLabel == null) {
                if (request instanceof IdRequest) {
                    selectedLabel = allLabel;
                } else if (request.equals(emptyRequest)) {
                    selectedLabel = favouritesLabel;
                } else if (request instanceof SearchRequest) {
                    selectedLabel = groupTitle;
                } else {
                    if (!(request instanceof Listener3)) {
                        Errors.throwUnsupported();
                        return null;
                    }
                    selectedLabel = "";
                }
            }
            // True also when the WatchingState list was null, since that case became emptyRequest.
            boolean isFavourites = request.equals(emptyRequest);
            Set hidden = (Set) this.hiddenIds.getValue();

            // Each of the six callbacks is rebuilt only when changedInstance reports a different
            // view model or the slot is still empty; otherwise the remembered object is reused, so
            // ChannelMenu receives stable references. The six remember steps must keep their
            // order, since each rememberedValue call reads the next slot.
            boolean h = rc.changedInstance(viewModel);
            Object rr = rc.rememberedValue();
            Object emptyMarker = ComposerConstants.EMPTY;
            if (h || rr == emptyMarker) {
                // One-argument reference to the view model's addToFavourites(String); the next two
                // follow the same pattern for removeFromFavourites and hideChannel.
                rr = new PlayerActionFunction(1, viewModel, WatchingViewModel.class, "addToFavourites", "addToFavourites(Ljava/lang/String;)V", 0, (byte) 14);
                rc.updateRememberedValue(rr);
            }
            Invokable addToFavourites = (Invokable) rr;
            boolean h2 = rc.changedInstance(viewModel);
            Object rr2 = rc.rememberedValue();
            if (h2 || rr2 == emptyMarker) {
                rr2 = new PlayerActionFunction(1, viewModel, WatchingViewModel.class, "removeFromFavourites", "removeFromFavourites(Ljava/lang/String;)V", 0, (byte) 15);
                rc.updateRememberedValue(rr2);
            }
            Invokable removeFromFavourites = (Invokable) rr2;
            boolean h3 = rc.changedInstance(viewModel);
            Object rr3 = rc.rememberedValue();
            if (h3 || rr3 == emptyMarker) {
                rr3 = new PlayerActionFunction(1, viewModel, WatchingViewModel.class, "hideChannel", "hideChannel(Ljava/lang/String;)V", 0, (byte) 16);
                rc.updateRememberedValue(rr3);
            }
            Invokable hideChannel = (Invokable) rr3;
            boolean h4 = rc.changedInstance(viewModel);
            Object rr4 = rc.rememberedValue();
            if (h4 || rr4 == emptyMarker) {
                // Suspending references: moveTargets takes one string, moveChannel takes three.
                rr4 = new FunctionReference2(2, viewModel, WatchingViewModel.class, "moveTargets", "moveTargets(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 4);
                rc.updateRememberedValue(rr4);
            }
            SuspendFunction2 moveTargets = (SuspendFunction2) rr4;
            boolean h5 = rc.changedInstance(viewModel);
            Object rr5 = rc.rememberedValue();
            if (h5 || rr5 == emptyMarker) {
                rr5 = new FunctionReference4(4, viewModel, WatchingViewModel.class, "moveChannel", "moveChannel(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 9);
                rc.updateRememberedValue(rr5);
            }
            Function4 moveChannel = (Function4) rr5;
            // A missing homeState passes null to isSubscriptionError.
            boolean subscriptionError = MiscUtilsKt.isSubscriptionError(homeState != null ? homeState.notice : null);
            Supplier2 onBack = this.callbacks.onBack;
            boolean h6 = rc.changedInstance(viewModel);
            Object rr6 = rc.rememberedValue();
            if (h6 || rr6 == emptyMarker) {
                rr6 = new PlayerActionTask(0, viewModel, WatchingViewModel.class, "menuOpened", "menuOpened()V", 0, (byte) 12);
                rc.updateRememberedValue(rr6);
            }
            Supplier2 onMenuOpened = (Supplier2) rr6;
            Deferred2 border = this.paddingValues;
            // Content lambda under key 135932020, capturing the resolved request, the rankedAt
            // value and the shared states, so the list inside the menu works from the same request
            // as the header.
            DisplayCallback content = Equality.composableLambda(135932020, new ChannelListComposable3(viewModel, this.playbackViewModel, request, timestamp, this.listState, border, this.guideState, stateValue, this.watchedChannelsLimit), rc);
            // The same padding value goes both to the menu and, through the lambda, to its
            // content.
            CommonUtils.ChannelMenu(selectedLabel, isFavourites, hidden, addToFavourites, removeFromFavourites, hideChannel, moveTargets, moveChannel, subscriptionError, onBack, onMenuOpened, null, true, border, content, rc, 0, 28032, 2048);
            // Closes the layout node started by startReusableNode.
            rc.end(true);
        } else {
            rc.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
