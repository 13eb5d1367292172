/*
 * Dispatches one-argument callbacks by kind: invoke casts the captured object and the argument to
 * the types the selected branch needs and returns UnitValue.INSTANCE, a computed value or a
 * Boolean. Branches share no state except resumed, which only kind 10 reads and sets, so one
 * instance resumes its sink at most once however often it is called. The kinds cover inset rulers,
 * glow drawing, lazy holder and view-tree owner lookup, repository invalidation, list dragging,
 * and small adapters that forward to a listener, filter or map. Values without a case of their own
 * run the default branch, which expects a Launcher and a Boolean.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Lazy;

import androidx.compose.runtime.State;
import kotlin.Unit;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import app.norverio.R;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

// Single-argument function object; kind selects which captured behaviour runs. TaggedLambda's
// kinds other than 13, 21 and 27, split off from it with their lines kept: each names a class or
// member with no file (Compose insets rulers, GraphicsLayer, VectorGroup, LazyListState, ...).
public final class TaggedLambdaOtherCases implements Invokable {

    public final byte kind;

    public final Object captured;

    /**
     * Starts false and is only set by kind 10.
     */
    private final AtomicBoolean resumed = new AtomicBoolean(false);

    public TaggedLambdaOtherCases(Object captured, byte kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        // Defaults that branches return when they do nothing: consumed 0 for kind 18, result null
        // for kinds 5, 18 and 20, index 0 as the loop start in kind 0, and accepted true when kind
        // 19 has no filter.
        float consumed = 0.0F;
        ListLayoutInfo shiftedLayout = null;
        Object result = null;
        int index = 0;
        boolean accepted = true;
        Object captured = this.captured;
        switch (kind) {
            case 0:
                {
                    HostViewHolder holder = (HostViewHolder) captured;
                    InsetRulerScope scope = (InsetRulerScope) arg;
                    Handler3 view = holder.view;
                    // Rulers are filled only while at least one ruler user is counted on the
                    // view's insets listener; otherwise the scope is left untouched.
                    if (view.getInsetsListener().rulerUsers.getIntValue() > 0) {
                        RulerSet rulerSet = InsetRulers.rulerSet;
                        scope.rulersUsed = true;
                        LayoutCoordinator coordinator = scope.coordinator;
                        Coordinates coordinates = coordinator.getCoordinates();
                        // The origin is still unset: capture position and size once.
                        if (IntOffsets.isEqual(scope.origin, 9223372034707292159L)) {
                            scope.origin = NodeUtils.roundToIntOffset(coordinates.localToRoot(0L));
                            scope.size = coordinates.getSize();
                        }
                        coordinator.getLayoutNode().measurePass.invalidate();
                        long size = coordinates.getSize();
                        InsetsMap insets = view.getInsetsListener().insets;
                        // The size packs width in the high 32 bits and height in the low 32, so
                        // 0x0000_0280_0000_01E0 gives width 640 and height 480.
                        int width = (int) (size >> 32);
                        int height = (int) (size & 0xffffffffL);
                        // Every inset type provides its current and maximum values; while the
                        // inset animates, its source and target values are provided as well,
                        // between those two.
                        for (InsetType type : InsetRulers.TYPES) {
                            Object entry = insets.get(type);
                            entry.getClass();
                            InsetState insetState = (InsetState) entry;
                            InsetRulers.applyRuler(scope, ((InsetTypeRulers) type).rulers, insetState.current, width, height);
                            if ((Boolean) insetState.animating.getValue()) {
                                InsetRulers.applyRuler(scope, insetState.sourceRulers, insetState.source, width, height);
                                InsetRulers.applyRuler(scope, insetState.targetRulers, insetState.target, width, height);
                            }
                            InsetRulers.applyRuler(scope, ((InsetTypeRulers) type).maximumRulers, insetState.maximum, width, height);
                        }
                        ValueList rectStates = view.getInsetsListener().rectStates;
                        // Rect rulers and rect states are parallel lists read at the same index,
                        // so they must stay equal in length and order; each Rect edge feeds the
                        // matching ruler.
                        if (rectStates.isNotEmpty()) {
                            RulerList rectRulers = view.getInsetsListener().rectRulers;
                            Object[] content = rectStates.content;
                            int count = rectStates.size;
                            for (; index < count; index++) {
                                State rectState = (MutableState) content[index];
                                RectRulers rulers = (RectRulers) rectRulers.get(index);
                                Rect value = (Rect) rectState.getValue();
                                scope.provide(rulers.left(), value.left);
                                scope.provide(rulers.top(), value.top);
                                scope.provide(rulers.right(), value.right);
                                scope.provide(rulers.bottom(), value.bottom);
                            }
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    ShapeSpec shape = (ShapeSpec) captured;
                    CacheScope drawScope = (CacheScope) arg;
                    drawScope.getClass();
                    ShapeOutline outline = shape.createOutline(drawScope.drawParams.getSize(), drawScope.drawParams.getLayoutDirection(), drawScope);
                    ColorValue[] colors = new ColorValue[2];
                    long glowColor = PlayerStrings.glowColor;
                    colors[0] = new ColorValue(glowColor);
                    // The gradient fades from the glow colour to the same colour with alpha 0.
                    long transparent = ColorValue.withAlpha(0.0F, glowColor);
                    colors[1] = new ColorValue(transparent);
                    List colorList = ComposeUtilKt.listOf(colors);
                    // The size holds two float bit patterns, width high and height low; the
                    // gradient centre is half the width on the bottom edge, repacked the same way,
                    // so a 200 by 80 size gives a centre of (100, 80).
                    float centerX = Float.intBitsToFloat((int) (drawScope.drawParams.getSize() >> 32)) / 2.0F;
                    float bottom = Float.intBitsToFloat((int) (drawScope.drawParams.getSize() & 0xffffffffL));
                    long center = (long) Float.floatToRawIntBits(centerX) << 32
                            | Float.floatToRawIntBits(bottom) & 0xffffffffL;
                    float radiusScale = GlowTokens.radiusScale;
                    float radius = drawScope.getDensity() * radiusScale;
                    RadialBrush brush = new RadialBrush(colorList, center, radius);
                    float strokeScale = GlowTokens.strokeScale;
                    float strokeWidth = drawScope.getDensity() * strokeScale;
                    float inset = strokeWidth / 2.0F;
                    // The corner radius is 14 density-scaled units less half the stroke, floored
                    // at 0: at density 2 with a 6 px stroke that is 28 - 3 = 25.
                    float corner = drawScope.getDensity() * 14.0F - inset;
                    float cornerRadius = corner < 0.0F ? 0.0F : corner;
                    return drawScope.onDraw(new GlowDrawer(outline, brush, inset, strokeWidth, cornerRadius));
                }
            // Stores the Long argument, converted by LongConversions, in the captured holder.
            case 2:
                ((MutableLongHolder) captured).set(LongConversions.convert((Long) arg));
                return UnitValue.INSTANCE;
            // Stores the high 32 bits of the packed value as an int, so 0x0000_0280_0000_01E0
            // stores 640.
            case 3:
                ((MutableIntHolder) captured).set((int) (((PackedSize) arg).packedValue >> 32));
                return UnitValue.INSTANCE;
            case 4:
                {
                    CachedHolder holder = (CachedHolder) captured;
                    LocalValueMap locals = (LocalValueMap) arg;
                    HolderComponent component = holder.component;
                    // The component is created from holder.source on the first call and the same
                    // instance is returned afterwards.
                    if (component == null) {
                        component = new HolderComponent(holder.source);
                        holder.component = component;
                    }
                    return component;
                }
            case 5:
                {
                    OwnerLookup lookup = (OwnerLookup) captured;
                    LocalValueMap locals = (LocalValueMap) arg;
                    LocalKey viewKey = AndroidLocals.localView;
                    locals.getClass();
                    View current = ((ViewRef) CoroutineUtils.readLocal(locals, viewKey)).view;
                    // Walk up the view tree until a view carries the requested owner tag.
                    while (current != null) {
                        int tagId;
                        // lookup.kind 10 looks for the navigation-event dispatcher owner tag, any
                        // other value for the view-model store owner tag.
                        switch (lookup.kind) {
                            case 10:
                                tagId = R.id.view_tree_navigation_event_dispatcher_owner;
                                break;
                            default:
                                tagId = R.id.view_tree_view_model_store_owner;
                                break;
                        }
                        Object tag = current.getTag(tagId);
                        if (tag != null) {
                            result = tag;
                            break;
                        }
                        ViewParent parent = ViewUtils.parentOf(current);
                        // A parent that is not a View ends the walk, and the method then returns
                        // null.
                        if (parent instanceof View) {
                            current = (View) parent;
                            continue;
                        }
                        current = null;
                    }
                    return result;
                }
            case 6:
                {
                    SessionResources session = (SessionResources) captured;
                    Lazy resource = session.resource;
                    Throwable error = (Throwable) arg;
                    // A non-null Throwable is sent as an ErrorResult on the events channel before
                    // cleanup; a null one skips the report.
                    if (error != null) {
                        session.events.send(new ErrorResult(error));
                    }
                    // Checking isInitialized first means the resource is closed only if it was
                    // ever created, and is not created just to be closed.
                    if (resource.isInitialized()) {
                        ((Releasable) resource.getValue()).close();
                    }
                    return UnitValue.INSTANCE;
                }
            case 7:
                {
                    PlaybackController controller = (PlaybackController) captured;
                    boolean enabled = (Boolean) arg;
                    ToggleListener listener = controller.listener;
                    // Toggles are dropped while no listener is set.
                    if (listener != null) {
                        listener.onToggle(enabled);
                    }
                    return UnitValue.INSTANCE;
                }
            case 8:
                {
                    Repository repository = (Repository) captured;
                    ((ChangeEvent) arg).getClass();
                    RepoConfig config = repository.config;
                    config.getClass();
                    // The refresher is stopped only when the config is not offline; invalidation
                    // and the version bump happen in both cases.
                    if (!config.offline) {
                        repository.refresher.stop();
                    }
                    repository.invalidate();
                    AtomicFlow version = repository.version;
                    Object value;
                    // Retries compareAndSet until no other writer changed the value in between, so
                    // each concurrent bump counts: two callers racing from 5 leave 7.
                    while (!version.compareAndSet(value = version.getValue(), ((Number) value).longValue() + 1L)) {}
                    return UnitValue.INSTANCE;
                }
            case 9:
                {
                    ResolverCache cache = (ResolverCache) captured;
                    RequestKey key = (RequestKey) arg;
                    RequestSpec spec = key.spec;
                    int width = key.width;
                    int height = key.height;
                    // Resolves a new key built from the spec, width and height with null in the
                    // first position, and returns the value of the result.
                    return cache.resolve(new RequestKey(null, spec, width, height)).getValue();
                }
            case 10:
                {
                    ResultSink sink = (ResumableTask) captured;
                    Unit unit = Unit.INSTANCE;
                    // The flag belongs to this instance, so only its first call to win the
                    // swap resumes its sink.
                    if (this.resumed.compareAndSet(false, true)) {
                        sink.resume(unit);
                    }
                    return unit;
                }
            case 11:
                {
                    DrawLayerNode node = (DrawLayerNode) captured;
                    DrawingScope drawScope = (DrawingScope) arg;
                    CanvasHandle canvas = drawScope.getContext().getCanvas();
                    BiInvokable onDraw = node.onDraw;
                    // The canvas and current layer go to onDraw only when one is set; nothing is
                    // drawn otherwise.
                    if (onDraw != null) {
                        onDraw.invoke(canvas, (LayerHandle) drawScope.getContext().layer);
                    }
                    return UnitValue.INSTANCE;
                }
            case 12:
                {
                    ChangeDispatcher dispatcher = (ChangeDispatcher) captured;
                    ChangeSet changes = (ChangeSet) arg;
                    // The dispatcher applies the changes first; the optional onChange sees them
                    // afterwards.
                    dispatcher.apply(changes);
                    Invokable onChange = dispatcher.onChange;
                    if (onChange != null) {
                        onChange.invoke(changes);
                    }
                    return UnitValue.INSTANCE;
                }
            case 14:
                // Returns the HomeChannel at the Integer index.
                return (HomeChannel) ((ChannelList) captured).get((Integer) arg);
            case 15:
                {
                    PathShape path = (PathShape) captured;
                    DrawingScope drawScope = (DrawingScope) arg;
                    drawScope.getClass();
                    DrawingContext context = drawScope.getContext();
                    long size = context.getSize();
                    // The canvas is saved before clipping to the path, and restoreDrawState runs
                    // in finally, so the clip is undone even when fillRect throws.
                    context.getCanvas().save();
                    try {
                        ((DrawingContext) ((ContextHolder) context.owner).context).getCanvas().clip(path, 0);
                        DrawingScope.fillRect(drawScope, Palette.fill, 0L, 0L, 0.0F, null, 0, 126);
                    } finally {
                        ComposeHelpers.restoreDrawState(context, size);
                    }
                    return UnitValue.INSTANCE;
                }
            case 16:
                {
                    ListPosition position = (ListPosition) captured;
                    ScopeContext scopeContext = (ScopeContext) arg;
                    // List and grid positions share the adapter class and are told apart by its
                    // kind, 0 here and 2 for grids.
                    return new PositionAdapter(position, (byte) 0);
                }
            case 17:
                {
                    GridPosition position = (GridPosition) captured;
                    ScopeContext scopeContext = (ScopeContext) arg;
                    return new PositionAdapter(position, (byte) 2);
                }
            case 18:
                {
                    DraggableListState state = (DraggableListState) captured;
                    // The delta is negated on entry and the consumed amount negated again on
                    // return, so callers see consumption in their own sign.
                    float delta = -(Float) arg;
                    // Nothing is consumed and 0 is returned when dragging backward with no room
                    // backward, or forward with no room forward.
                    if ((!(delta < 0.0F) || state.canScrollBackward()) && (!(delta > 0.0F) || state.canScrollForward())) {
                        // A pending amount above half a pixel on entry is reported as an error,
                        // but the drag continues.
                        if (!(Math.abs(state.pendingScroll) <= 0.5F)) {
                            Checks.reportError("entered drag with non-zero pending scroll");
                        }
                        state.dragging = true;
                        // Sub-pixel deltas build up in pendingScroll and the layout shifts only
                        // once the total exceeds half a pixel: 0.3 then 0.4 gives 0.7, which
                        // shifts by 1.
                        if (Math.abs(state.pendingScroll += delta) > 0.5F) {
                            float pending = state.pendingScroll;
                            int round = Math.round(pending);
                            // The shifted layout is used only when the layout and any prefetch
                            // info both shift; then it is applied and a scroll event fired,
                            // otherwise a remeasure is forced and the current layout reported.
                            ListLayoutInfo shifted = ((ListLayoutInfo) state.layoutInfo.getValue()).shiftedBy(round, !state.reversed);
                            if (shifted != null) {
                                ListLayoutInfo prefetch = state.prefetchInfo;
                                if (prefetch != null) {
                                    ListLayoutInfo shiftedPrefetch = prefetch.shiftedBy(round, true);
                                    if (shiftedPrefetch != null) {
                                        state.prefetchInfo = shiftedPrefetch;
                                        shiftedLayout = shifted;
                                        result = shiftedLayout;
                                    }
                                } else {
                                    shiftedLayout = shifted;
                                    result = shiftedLayout;
                                }
                            } else {
                                shiftedLayout = shifted;
                                result = shiftedLayout;
                            }
                            if (result != null) {
                                state.applyLayout(shiftedLayout, state.reversed, true);
                                state.scrollEvents.setValue(UnitValue.INSTANCE);
                                state.notifyScrolled(pending - state.pendingScroll, shiftedLayout);
                            } else {
                                UiNode remeasurement = state.remeasurement;
                                if (remeasurement != null) {
                                    remeasurement.forceRemeasure();
                                }
                                state.notifyScrolled(pending - state.pendingScroll, state.currentLayout());
                            }
                        }
                        // Any amount still pending above half a pixel counts as not consumed and
                        // is cleared: a delta of 5 with 1.2 left over consumes 3.8.
                        if (!(Math.abs(state.pendingScroll) <= 0.5F)) {
                            delta -= state.pendingScroll;
                            state.pendingScroll = 0.0F;
                        }
                        consumed = delta;
                    }
                    return -consumed;
                }
            case 19:
                {
                    ValueFilter filter = (ValueFilter) captured;
                    // A null filter accepts every value.
                    return filter != null ? filter.accepts(arg) : accepted;
                }
            case 20:
                {
                    LinkedHashMap map = (LinkedHashMap) captured;
                    String key = (String) arg;
                    key.getClass();
                    String value = (String) map.get(key);
                    // Returns a NamedValue pair when the map holds the key, and null otherwise.
                    return value != null ? new NamedValue(key, value) : result;
                }
            case 22:
                {
                    KeySource source = (KeySource) captured;
                    String key = (String) arg;
                    key.getClass();
                    // True when the key is absent from the source's keys.
                    return !source.getKeys().contains(key);
                }
            case 23:
                {
                    EventRelay relay = (EventRelay) captured;
                    UiEvent event = (UiEvent) arg;
                    EventReceiver receiver = relay.receiver;
                    if (receiver != null) {
                        receiver.onEvent(event);
                    }
                    return UnitValue.INSTANCE;
                }
            case 24:
                {
                    Coordinator coordinator = (Coordinator) captured;
                    ResourceEntry entry = (ResourceEntry) arg;
                    entry.getClass();
                    coordinator.release(entry, true);
                    return UnitValue.INSTANCE;
                }
            case 25:
                ((ValueList) captured).add((TrackedItem) arg);
                // Reports true for every item appended.
                return Boolean.TRUE;
            case 26:
                {
                    PageSource source = (PageSource) captured;
                    PageState pageState = (PageState) arg;
                    pageState.getClass();
                    List pages = source.pages;
                    pages.getClass();
                    // The page state is given the source's list object itself.
                    pageState.pages = pages;
                    return UnitValue.INSTANCE;
                }
            case 28:
                {
                    FocusTracker tracker = (FocusTracker) captured;
                    FocusInfo info = (FocusInfo) arg;
                    info.getClass();
                    // Only losing focus clears the flag; gaining focus leaves it as it is.
                    if (!info.hasFocus()) {
                        tracker.focused = false;
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    Launcher launcher = (Launcher) captured;
                    // The launcher's block is started only on false; a true argument does nothing.
                    if (!(Boolean) arg) {
                        CoroutineUtils.launch(launcher.scope, null, null, new LaunchBlock(launcher, null, (byte) 0), 3);
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }
}
