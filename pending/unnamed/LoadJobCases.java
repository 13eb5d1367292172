/*
 * invoke() switches on kind and runs one small action over the two operands. The actions cover UI
 * state resets, back-stack trims and pops, callback forwarding, coroutine launches, text-field
 * handle positioning and episode upserts. Most cases return Unit, but 6 returns built episode
 * entities, 17 login data, 20 a PackedOffset, 23 an index range, 24 merged labels and the default
 * case models read for a film session. Case 12 nests case 6 by building a kind 6 instance and
 * running it inside a repository transaction. Any kind without its own case, negative bytes
 * included, falls into the default query.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Lazy;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.textclassifier.TextClassification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Bundles many small actions behind one Supplier2. kind picks the action in invoke(), and first
 * and second are its two operands, cast to whatever that action expects. A mismatched pair throws
 * ClassCastException only when invoked.
 * Split off from LoadJob with its lines kept: LoadJob (src) holds kinds 1 (the multi-view reload on resume), 3 (the add-source form's submit),
 * 5 (the unlock's done step), 15 (the update banner's tap), 26, 27 and 29.
 */
public final class LoadJobCases implements Supplier2 {
    // Selects which of the bundled actions invoke() runs.
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * Builds the kind 2 back-stack trim from a session holder and the entry to trim at.
     */
    public LoadJobCases(SessionHolder holder, NavBackStackEntry entry, boolean unused) {
        this.kind = (byte) 2;
        this.first = holder;
        this.second = entry;
    }

    public LoadJobCases(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds the kind 21 link-open action from the link holder and the launcher.
     */
    public LoadJobCases(Chain origin, LinkHolder holder, ActivityLauncher launcher) {
        this.kind = (byte) 21;
        this.first = holder;
        this.second = launcher;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        switch (kind) {
            case 0: {
                ((SuspendFunction2) this.first).invoke(((Holder2) this.second).value, null);
                return UnitValue.INSTANCE;
            }
            case 2: {
                SessionHolder holder = (SessionHolder) this.first;
                NavBackStackEntry entry = (NavBackStackEntry) this.second;
                // A null entry fails with NullPointerException here, before the lock is taken.
                entry.getClass();
                Object lock = holder.lock;
                // The read, filter and update all run under holder.lock, so two concurrent trims
                // cannot interleave their reads and writes of the list.
                synchronized (lock) {
                    StateStore entries = holder.entries;
                    Iterable current = (Iterable) entries.getValue();
                    ArrayList remaining = new ArrayList();
                    // Keeps the entries that come before the given one.
                    for (Object element : current) {
                        // Example: entries [a, b, c] trimmed at b keep [a]. If the entry is
                        // absent, every element is kept, and if it is first, the list becomes
                        // empty.
                        if (Equality.areEqual((NavBackStackEntry) element, entry)) {
                            break;
                        }
                        remaining.add(element);
                    }
                    entries.update(null, remaining);
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                NavController controller = (NavController) this.first;
                Supplier2 onEmpty = (Supplier2) this.second;
                onEmpty.getClass();
                NavDestination destination = controller.getCurrentDestination();
                if (destination != null) {
                    NavDestination.Companion noId = NavDestination.Companion;
                    // Acts only while the current destination's route is EntryRoute. With another
                    // route, or with no current destination, nothing happens.
                    if (Coroutines.hasRoute(destination, ReflectionHolder.factory.kotlinClass(EntryRoute.class))) {
                        NavBackStackEntry previous = controller.getPreviousBackStackEntry();
                        // With no entry beneath to pop to, the caller's onEmpty supplier runs
                        // instead of popBackStack.
                        if (previous == null) {
                            onEmpty.invoke();
                        } else {
                            controller.popBackStack();
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                VodStoreHandle store = (VodStoreHandle) this.first;
                ArrayList rows = (ArrayList) this.second;
                // The interner lives for the whole mapping and is closed in the finally block,
                // which passes along the failure when the loop threw.
                UrlInterner interner = new UrlInterner(store);
                Throwable failure = null;
                try {
                    // Capacity comes from the rows' size through collectionSizeOrDefault.
                    ArrayList<EpisodeEntity> results = new ArrayList<>(ComposeUtilKt.collectionSizeOrDefault(rows, 10));
                    for (EpisodeRow row : (ArrayList<EpisodeRow>) rows) {
                        long id = row.id;
                        String key = row.key;
                        String title = row.title;
                        int season = row.season;
                        int number = row.number;
                        String description = row.description;
                        Integer duration = row.duration;
                        String airDate = row.airDate;
                        Long seriesId = row.seriesId;
                        String path = row.path;
                        InternedUrl url = null;
                        if (path != null) {
                            // The episode URL is built from path, host and extension only when
                            // path is present. Without a path, url stays null whatever host holds.
                            url = interner.intern(MiscHelpers.buildUrl(path, row.host, row.extension), UrlKind.EPISODE_URL);
                        }
                        String stillPath = row.stillPath;
                        // A still URL is interned under its own UrlKind only when stillPath is
                        // present.
                        InternedUrl stillUrl = stillPath != null ? interner.intern(stillPath, UrlKind.EPISODE_STILL_URL) : null;
                        // addedAt is held in a wrapper whose value is unboxed to long, so it must
                        // hold a Number.
                        long addedAt = ((Number) row.addedAt.getValue()).longValue();
                        results.add(new EpisodeEntity(id, key, title, season, number, description, duration, airDate, seriesId, url, stillUrl, addedAt));
                    }
                    return results;
                } catch (Throwable e) {
                    failure = e;
                    throw e;
                } finally {
                    CharUtils.closeFinally(interner, failure);
                }
            }
            case 7: {
                FocusTarget target = (FocusTarget) this.first;
                MutableState currentFocus = (MutableState) this.second;
                FocusTarget currentInFocus = (FocusTarget) currentFocus.getValue();
                // Focus is cleared only when this target still holds it, so a focus that has since
                // moved to another target is kept.
                if (Equality.areEqual(currentInFocus, target)) {
                    currentFocus.setValue(null);
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                ((Callback) this.first).invoke(((RowItem) this.second).key);
                return UnitValue.INSTANCE;
            }
            case 9: {
                ((Callback) this.first).invoke(((GridItem) this.second).key);
                return UnitValue.INSTANCE;
            }
            case 10: {
                ((Callback) this.first).invoke(((ListItem) this.second).key);
                return UnitValue.INSTANCE;
            }
            case 11: {
                CoroutineScope scope = (CoroutineScope) this.first;
                PageLoader2 pager = (PageLoader2) this.second;
                // Starts a LoadPageTask for the pager in the given scope and returns without
                // waiting for it.
                CoroutineUtils.launch(scope, null, null, new LoadPageTask(pager, null, (byte) 2), 3);
                return UnitValue.INSTANCE;
            }
            case 12: {
                EntitlementHolder holder = (EntitlementHolder) this.first;
                ArrayList episodes = (ArrayList) this.second;
                VodImportRepository vodRepo = holder.repository;
                vodRepo.getClass();
                FilterContext writer = vodRepo.writer;
                writer.getClass();
                // An empty list skips the store check, the transaction and the dirty mark.
                if (!episodes.isEmpty()) {
                    VodStoreHandle store = ((VodImportRepository) writer.repository).store;
                    if (store == null) {
                        // Upserts need a prepared store; without one, Preconditions2.fail is
                        // called with this message and the case returns null.
                        Preconditions2.fail("RoomVodStore.prepare() must be called before upserts");
                        return null;
                    }
                    // A nested kind 6 action builds the entities over the same episodes inside a
                    // SEAL-mode transaction, and its returned list becomes summaries.
                    List summaries = (List) ((VodImportRepository) writer.repository).transaction(LockMode.SEAL, new LoadJobCases(store, episodes, (byte) 6));
                    ((VodImportRepository) writer.repository).afterCommit(new UpsertTask(writer, episodes, summaries, (byte) 22));
                    ChangeTracker changes = ((VodImportRepository) writer.repository).changes;
                    if (changes != null) {
                        // The change tracker, when present, is marked dirty on every non-empty
                        // upsert.
                        changes.dirty = true;
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 13: {
                FieldUpdater updater = (FieldUpdater) this.first;
                FieldKey fieldKey = (FieldKey) this.second;
                // Sets the keyed field in its section to true.
                updater.update(fieldKey.section, fieldKey.name, Boolean.TRUE);
                return UnitValue.INSTANCE;
            }
            case 14: {
                SeriesInfo seriesService = (SeriesInfo) this.first;
                SeriesPageState seriesPageState = (SeriesPageState) this.second;
                // While loading, only the loading flag is set and no season is chosen.
                if (seriesService.loadState == LoadState4.LOADING) {
                    seriesPageState.setLoading(true);
                } else {
                    SeriesPrimaryTarget hero = seriesService.primary;
                    // The primary target's season wins. Without one, the page's first season is
                    // used, and with no seasons nothing is selected.
                    Season seasonToShow = hero != null ? hero.season : null;
                    if (seasonToShow == null) {
                        seasonToShow = (Season) ListUtils.firstOrNull(seriesPageState.seasons);
                    }
                    if (seasonToShow != null) {
                        seriesPageState.selectSeason(seasonToShow, false);
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 16: {
                ((Callback) this.first).invoke((Selection) this.second);
                return UnitValue.INSTANCE;
            }
            case 17: {
                ContentClient contentClient = (ContentClient) this.first;
                XtreamConfig xtreamAuth = (XtreamConfig) this.second;
                // Logs in with the given config. A successful account yields its data, and
                // anything else reaches Preconditions2.fail.
                XtreamAccount account = ContentClient.login(contentClient, xtreamAuth, null, 6);
                if (account.success) {
                    return account.data;
                }
                Preconditions2.fail("Check failed.");
                return null;
            }
            case 18: {
                Context context = (Context) this.first;
                TextClassification classification = (TextClassification) this.second;
                // requestCode stays 0 when the classification has no text and is otherwise the
                // text's hash, so different texts usually get distinct request codes, which
                // Android uses to tell PendingIntents apart.
                int requestCode = 0;
                Intent launchIntent = classification.getIntent();
                String classificationText = classification.getText();
                if (classificationText != null) {
                    requestCode = classificationText.hashCode();
                }
                PendingIntent pending = PendingIntent.getActivity(context, requestCode, launchIntent, 201326592);
                // The PendingIntent for the classification's intent is handed to Helpers.dispatch.
                Helpers.dispatch(pending);
                return UnitValue.INSTANCE;
            }
            case 19: {
                CoroutineScope scope = (CoroutineScope) this.first;
                Callback block = (Callback) this.second;
                // UNDISPATCHED starts the task at once on the caller's thread, up to its first
                // suspension, instead of waiting for a dispatch.
                CoroutineUtils.launch(scope, null, CoroutineStart.UNDISPATCHED, new InvokeBlockTask((byte) 2, null, block), 1);
                return UnitValue.INSTANCE;
            }
            case 20: {
                SelectionManager manager = (SelectionManager) this.first;
                // The second operand holds a packed size; its high 32 bits are read below as an
                // int width.
                long size = ((PackedSize) ((MutableState) this.second).getValue()).packed;
                // Without a drag position, or with null or empty text, the unspecified offset is
                // returned.
                PackedOffset dragPosition = manager.currentDragPosition();
                // Packed "unspecified" offset, returned when no position applies.
                long result = 9205357640488583168L;
                if (dragPosition != null) {
                    long position = dragPosition.packed;
                    AnnotatedText text = manager.text();
                    if (text != null && text.text.length() != 0) {
                        SelectionHandle handle = (SelectionHandle) manager.draggingHandle.getValue();
                        int mapped;
                        if (handle == null) {
                            mapped = -1;
                        } else {
                            // Handle ordinals go through a switch map: mapped 1 or 2 reads the
                            // selection's start, 3 reads its end, and any other value calls
                            // Errors.noWhenBranch. No handle gives -1, which keeps the unspecified
                            // result.
                            mapped = HandleSwitchMapping.$SwitchMap$unnamed$SelectionHandle[handle.ordinal()];
                        }
                        if (mapped != -1) {
                            long bits;
                            if (mapped != 1 && mapped != 2) {
                                if (mapped != 3) {
                                    Errors.noWhenBranch();
                                    return null;
                                }
                                // The selection is packed as start in the high 32 bits and end in
                                // the low 32 bits.
                                bits = manager.fieldValue().selection & 0xffffffffL;
                            } else {
                                bits = manager.fieldValue().selection >> 32;
                            }
                            int offset = (int) bits;
                            FieldState state = manager.state;
                            if (state != null) {
                                LineMetrics layoutResult = state.layoutResult();
                                if (layoutResult != null) {
                                    FieldState currentState = manager.state;
                                    if (currentState != null) {
                                        AnnotatedText fieldText = currentState.textDelegate.text;
                                        if (fieldText != null) {
                                            // The offset is mapped through offsetMapping into
                                            // transformed text and clamped to 0..length, so
                                            // lineForOffset gets an offset within the text.
                                            int targetOffset = CollectionUtils.coerceInt(manager.offsetMapping.originalToTransformed(offset), 0, fieldText.text.length());
                                            // The drag position is converted to layout-local
                                            // coordinates, and its x is unpacked from the high 32
                                            // bits as raw float bits.
                                            float x = Float.intBitsToFloat((int) (layoutResult.toLocal(position) >> 32));
                                            TextLayout layout = layoutResult.layout;
                                            MultiParagraphLayout paragraphs = layout.paragraphs;
                                            int line = paragraphs.lineForOffset(targetOffset);
                                            float left = layout.lineLeft(line);
                                            float right = layout.lineRight(line);
                                            // x is clamped to the line's horizontal extent; taking
                                            // min and max covers lines whose left edge exceeds
                                            // their right.
                                            float clampedX = CollectionUtils.coerceFloat(x, Math.min(left, right), Math.max(left, right));
                                            if (PackedSize.same(size, 0L) || !(Math.abs(x - clampedX) > (int) (size >> 32) / 2)) {
                                                float top = paragraphs.lineTop(line);
                                                // y is the vertical middle of the line: top plus
                                                // half its height.
                                                float centerY = (paragraphs.lineBottom(line) - top) / 2.0F + top;
                                                // Packs clampedX into the high 32 bits and centerY
                                                // into the low 32 bits, each as raw float bits.
                                                result = (long) Float.floatToRawIntBits(clampedX) << 32
                                                        | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return new PackedOffset(result);
            }
            case 21: {
                LinkHolder targetMarker = (LinkHolder) this.first;
                ActivityLauncher navigator = (ActivityLauncher) this.second;
                // Only a UrlLink is opened; any other link target does nothing.
                LinkTarget currentOp = (LinkTarget) targetMarker.value;
                if (currentOp instanceof UrlLink) {
                    try {
                        String url = ((UrlLink) currentOp).url;
                        navigator.getClass();
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            navigator.context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // A missing activity is rethrown as IllegalArgumentException, which
                            // the outer catch drops, so a URL that cannot be opened still leaves
                            // the action returning Unit.
                            throw new IllegalArgumentException(StringHelpers.concat("Can't open ", url, "."), e);
                        }
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 22: {
                ViewMode tabs = ViewMode.Tabs;
                ModeSwitcher switcher = (ModeSwitcher) this.first;
                CoroutineScope scope = switcher.scope;
                ModeCallback callback = (ModeCallback) this.second;
                NavAction action = NavAction.DEFAULT;
                Deferred2 border = switcher.border;
                MutableState modeState = switcher.modeState;
                callback.getClass();
                // The tracker resets before any branch, even when the switcher is disabled.
                switcher.tracker.reset();
                // A disabled switcher sends the default action to handle and changes nothing else.
                if (!switcher.enabled) {
                    switcher.handle(action, null);
                } else {
                    ViewMode mode = switcher.currentMode();
                    // In grid mode with grid focus on, a current selection makes the browser jump
                    // to the end of the selected group. With no selection, the browser selection
                    // is reset and the mode falls back to Tabs.
                    if (mode == ViewMode.Grid && switcher.gridFocusEnabled) {
                        IndexedSelection selection = switcher.selection;
                        StateOwner browser = switcher.browser;
                        String selectedId = selection != null ? selection.selectedId() : null;
                        if (selectedId != null) {
                            if (browser != null) {
                                IndexedSelection sel = browser.selection;
                                String groupId = sel.selectedId();
                                if (groupId != null) {
                                    sel.openedIdState.setValue(null);
                                    int found = -1;
                                    int index = 0;
                                    for (VodBrowseList item : (List<VodBrowseList>) browser.groups) {
                                        if (Equality.areEqual(item.id, groupId)) {
                                            found = index;
                                            break;
                                        }
                                        index++;
                                    }
                                    // A group id missing from browser.groups leaves the selection
                                    // as it was, apart from the cleared openedId.
                                    if (found >= 0) {
                                        VodBrowseList group = (VodBrowseList) browser.groups.get(found);
                                        // The column is the group's last item and the scroll
                                        // offset is count minus 7, both floored at 0. Example: 10
                                        // items give column 9 and offset 3, and 0 items give 0 and
                                        // 0.
                                        int column = Math.max(0, group.count() - 1);
                                        sel.scrollOffsets.put(groupId, Math.max(0, group.count() - 7));
                                        sel.selectedIdState.setValue(groupId);
                                        sel.rowIndex.set(found);
                                        sel.columnIndex.set(column);
                                        browser.select(found);
                                        sel.setFocused(true);
                                        // The previous browser job is cancelled before the new
                                        // ScrollTask replaces it in browser.job.
                                        Job job = browser.job;
                                        if (job != null) {
                                            job.cancel(null);
                                        }
                                        browser.job = CoroutineUtils.launch(browser.scope, null, null, new ScrollTask(browser, groupId, column, null), 3);
                                    }
                                }
                            }
                        } else {
                            if (browser != null) {
                                // With no selection, the browser job is cancelled and cleared, and
                                // the selection goes back to row, column and vertical index 0 with
                                // focus on.
                                Job job = browser.job;
                                if (job != null) {
                                    job.cancel(null);
                                }
                                browser.job = null;
                                IndexedSelection sel = browser.selection;
                                sel.verticalIndex.set(0);
                                sel.openedIdState.setValue(null);
                                sel.selectedIdState.setValue(null);
                                sel.rowIndex.set(0);
                                sel.columnIndex.set(0);
                                sel.setFocused(true);
                            }
                            modeState.setValue(tabs);
                            // The mode-change task launches only when the border is not empty;
                            // each branch tags its ModeChangeTask with its own byte (0, 1 or 2).
                            if (!Composables.isEmpty(border)) {
                                CoroutineUtils.launch(scope, null, null, new ModeChangeTask(switcher, null, (byte) 0), 3);
                            }
                        }
                    } else {
                        // Ordinals 0 to 5 send the default action, 6 and 7 fall back to Tabs with
                        // their own cleanup, and any other ordinal reaches Errors.noWhenBranch.
                        switch (switcher.currentMode().ordinal()) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5: {
                                switcher.handle(action, null);
                                break;
                            }
                            case 6: {
                                modeState.setValue(tabs);
                                if (!Composables.isEmpty(border)) {
                                    CoroutineUtils.launch(scope, null, null, new ModeChangeTask(switcher, null, (byte) 1), 3);
                                }
                                int count = switcher.itemCount();
                                // The cursor goes back to the first item before that item is
                                // reported.
                                switcher.cursor.index = 0;
                                ItemList items = switcher.items;
                                if (count > 0 && items != null && items.size() > 0) {
                                    Object firstItem = items.get(0);
                                    // A loaded first item is reported to onItem at once. A null
                                    // placeholder instead starts a PrefetchTask tagged with the
                                    // current generation.
                                    if (firstItem != null) {
                                        switcher.onItem.invoke(0, firstItem);
                                    } else {
                                        int generation = switcher.generation;
                                        CoroutineUtils.launch(scope, null, null, new PrefetchTask(switcher, generation, items, null), 3);
                                    }
                                }
                                PageLoader2 pager = switcher.pager;
                                List keys = switcher.keys;
                                // With a pager present, a PagerTask is launched for the keys and
                                // the callback.
                                if (pager != null) {
                                    CoroutineUtils.launch(scope, null, null, new PagerTask(pager, keys, switcher, callback, null, (byte) 23), 3);
                                }
                                break;
                            }
                            case 7: {
                                // onReset runs before the mode changes back to Tabs.
                                switcher.onReset.invoke();
                                modeState.setValue(tabs);
                                if (!Composables.isEmpty(border)) {
                                    CoroutineUtils.launch(scope, null, null, new ModeChangeTask(switcher, null, (byte) 2), 3);
                                }
                                break;
                            }
                            default: {
                                Errors.noWhenBranch();
                                return null;
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 23: {
                PageLoader2 pager = (PageLoader2) this.first;
                List cards = (List) this.second;
                List loaded = pager.source.snapshot().loaded;
                // With nothing loaded, the empty range is returned without looking at the cards.
                if (loaded.isEmpty()) {
                    return CompactIntRange.EMPTY;
                }
                int firstIndex = Integer.MAX_VALUE;
                int lastIndex = -1;
                for (DataPoint point : (List<DataPoint>) loaded) {
                    // Each loaded point's index picks a card; indexes past the list and cards that
                    // are not a CardRange are skipped.
                    Object card = ListUtils.getOrNull(point.index, cards);
                    CardRange cardRange = card instanceof CardRange ? (CardRange) card : null;
                    if (cardRange != null) {
                        int start = cardRange.start;
                        if (start < firstIndex) {
                            firstIndex = start;
                        }
                        // Card ranges are end-exclusive, so the last covered index is end minus 1.
                        int end = cardRange.end - 1;
                        if (end > lastIndex) {
                            lastIndex = end;
                        }
                    }
                }
                // Example: loaded cards [3, 6) and [10, 12) give first 3 and last 11, so the range
                // is 3..11 with step 1. If no CardRange matched, lastIndex stays -1, below
                // firstIndex, and the range is empty.
                if (lastIndex >= firstIndex) {
                    return new CompactIntRange(firstIndex, lastIndex, 1);
                }
                return CompactIntRange.EMPTY;
            }
            case 24: {
                Iterable items = (List) this.first;
                Lazy prefix = (Lazy) this.second;
                PrefixRule rule = LabelPrefixes.DEFAULT_RULE;
                ArrayList labels = new ArrayList(ComposeUtilKt.collectionSizeOrDefault(items, 10));
                for (Object item : items) {
                    KeyRegistry registry = StringUtilsKt.REGISTRY;
                    String label = ((LabeledItem) item).label;
                    // The Lazy prefix is computed on first use and reused for every label, and an
                    // empty list never computes it.
                    String prefixValue = (String) prefix.getValue();
                    labels.add(StringUtilsKt.prefixed(label, prefixValue));
                }
                // LabelPrefixes.merge combines the prefixed labels in item order.
                return LabelPrefixes.merge(labels);
            }
            case 25: {
                Overlay overlay = (Overlay) this.first;
                MutableState shown = (MutableState) this.second;
                Overlay current = (Overlay) shown.getValue();
                // Reference comparison: only this exact overlay instance is dismissed.
                if (current == overlay) {
                    shown.setValue(null);
                }
                return UnitValue.INSTANCE;
            }
            case 28: {
                PresentationState presentState = (PresentationState) this.first;
                ModeSwitcher switcher = (ModeSwitcher) this.second;
                // Grid is restored only while the presentation is hidden; a visible presentation
                // leaves the mode alone.
                if (!presentState.visible) {
                    ViewMode grid = ViewMode.Grid;
                    MutableState modeState = switcher.modeState;
                    modeState.setValue(grid);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                SyncContext context = (SyncContext) this.first;
                FilmSyncSession session = (FilmSyncSession) this.second;
                VodImportRepository repository = context.repository;
                long sessionId = session.id;
                // Runs a query for the session id through performQuery on the database connection,
                // then maps the returned rows with toModels.
                List batch = (List) CollectionUtils.performQuery(repository.database.queries().connection, true, false, new QueryTask(sessionId, (byte) 0));
                return VodImportRepository.toModels(batch);
            }
        }
    }
}
