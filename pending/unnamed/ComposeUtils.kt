/*
 * Collects top-level helpers for a Compose app: focus-tree search and focus bounds, coroutine Job
 * and frame-clock checks, slot-buffer writes, index and constraint guards, an emoji font provider
 * lookup, and a single playlist parse pass that reports to a listener. The country-suggestion
 * functions share one pipeline: CategoryMatcher.match gives the matches, their names are
 * lowercased with Locale.ROOT, filterVisibleItems turns country codes into candidates, and
 * SuggestionFilter or the seen-store snapshot narrows those down. AnimatedContentHost,
 * NavigationBackHandler and GuideScreen are composables that keep their working state in
 * remembered objects keyed on their inputs. GuideScreen shows one overlay at a time, driven by
 * three state holders: overlay, overlayVisible and detailsSource. The @JvmField values at the top
 * are module-wide instances, exposed to Java as plain static fields.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.norverio.R
import java.time.Clock
import java.time.Instant
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

@JvmField
val indexedLambda14 = IndexedLambda(14.toByte())

@JvmField
val indexedLambda15 = IndexedLambda(15.toByte())

@JvmField
val sharedRegistry = SharedRegistry()

/**
 * A single shared empty node backed by zero-length arrays, so callers can reuse one instance
 * instead of allocating empty ones.
 */
@JvmField
val emptyLongKeyedNode = LongKeyedNode(0, LongArray(0), arrayOfNulls<Any>(0))

/** A helper function for creating a conditional modifier */
fun Modifier.conditionalModifier(
    conditional: Boolean = true,
    otherwise: EventChannel? = null,
): Modifier {
    // When the flag is false the identity Modifier is appended, and then() returns the receiver
    // unchanged. When it is true a ZeroIndexElement wrapping the channel is appended.
    return this.then(
        when (conditional) {
            true -> ZeroIndexElement(otherwise)
            false -> Modifier
        },
    )
}

/** Depth-first search below [root] for the first attached focus target that is active, captured or an active parent. */
fun findFirstFocusTarget(root: FocusTargetNode): FocusTargetNode? {
    // A detached root has no live child chain to walk, so the search yields null at once.
    if (!root.node.isAttached) return null
    // An explicit stack stands in for recursion. Removing from the end makes the walk depth-first,
    // visiting the most recently pushed subtree next.
    val stack = NodeVector(arrayOfNulls<ModifierNode>(16))
    val parent = root.node
    val firstChild = parent.child
    // With no modifier child on the root, the search starts from the children of its layout node
    // instead.
    if (firstChild == null) {
        addLayoutNodeChildren(stack, parent)
    } else {
        stack.add(firstChild)
    }
    while (stack.size != 0) {
        // The cast is unchecked. Every entry pushed here is a ModifierNode, either a direct child
        // or one added by addLayoutNodeChildren.
        var current: ModifierNode? = stack.removeAt(stack.size - 1) as ModifierNode
        // If no node below this one carries the 0x400 kind bit, its own chain has nothing to
        // offer, so the search jumps straight to its layout children.
        if (current!!.aggregateChildKindSet and 0x400 == 0) {
            addLayoutNodeChildren(stack, current)
            continue
        }
        // Walks down the child chain until it reaches the first node whose own kindSet has the
        // 0x400 bit.
        while (current != null) {
            if (current.kindSet and 0x400 != 0) {
                var branches: NodeVector? = null
                var running: ModifierNode? = current
                // running visits that node and any of its delegates that carry the bit. Extra
                // branches wait in the branches vector until running becomes null.
                while (running != null) {
                    if (running is FocusTargetNode) {
                        if (running.node.isAttached) {
                            // Ordinals 0, 1 and 2 end the whole search with this node. Ordinal 3
                            // falls through to the next deferred branch. Any other ordinal throws.
                            when (running.focusState.ordinal) {
                                0, 1, 2 -> return running
                                3 -> Unit
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    } else if (running.kindSet and 0x400 != 0 && running is DelegatingNode) {
                        // Scans the delegate chain and counts the delegates that carry the bit.
                        var delegate = running.delegate
                        var count = 0
                        while (delegate != null) {
                            if (delegate.kindSet and 0x400 != 0) {
                                // Example with two matching delegates A and B: at A the count is 1
                                // and running becomes A. At B the count is 2, so A and B are both
                                // queued in branches and running is cleared.
                                count++
                                if (count == 1) {
                                    running = delegate
                                } else {
                                    if (branches == null) {
                                        branches = NodeVector(arrayOfNulls<ModifierNode>(16))
                                    }
                                    if (running != null) {
                                        branches.add(running)
                                        running = null
                                    }
                                    branches.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        // Exactly one match means the loop goes around again with running set to
                        // that delegate, without touching branches.
                        if (count == 1) continue
                    }
                    // Zero or several matches, or a focus target that did not return, resume from
                    // the queued branches. A null result ends the loop.
                    running = popOrNull(branches)
                }
                // Only the first marked node in a chain is examined. Its later siblings in the
                // same chain are not walked.
                break
            }
            current = current.child
        }
    }
    // The stack ran dry without finding a target in states 0 to 2.
    return null
}

/**
 * A context without a Job throws IllegalStateException carrying the context's text.
 */
fun requireJob(context: CoroutineContext): Job =
    context[Job] ?: error("Current context doesn't contain Job in it: $context")

/**
 * Both awaitWithContext and any frame-driven code rely on this check. Without a clock in the
 * context, the call throws instead of suspending forever.
 */
fun requireFrameClock(context: CoroutineContext): MonotonicFrameClock =
    context[MonotonicFrameClock]
        ?: error("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.")

/**
 * A CompletionJob takes its internal path, always with the cancelling flag set to true. Any other
 * Job is adapted through CompletionAdapter, using the handler's own onCancelling flag and
 * invokeImmediately set to true.
 */
fun invokeOnCompletionOf(job: Job, handler: CompletionNode): DisposableHandle {
    if (job is CompletionJob) {
        return job.invokeOnCompletionInternal(true, handler)
    }
    return job.invokeOnCompletion(handler.onCancelling, true, CompletionAdapter(handler, 12.toByte()))
}

/**
 * A context with no Job counts as active, so code running outside a job is never treated as
 * cancelled.
 */
fun isJobActive(context: CoroutineContext): Boolean = context[Job]?.isActive ?: true

/**
 * Ready means the coordinator's layout node is both placed and attached. A missing coordinator or
 * layout node gives false.
 */
fun FocusTargetNode.isLayoutReady(): Boolean {
    val layoutNode = coordinator?.layoutNode
    if (layoutNode != null && layoutNode.isPlaced()) {
        val current = coordinator?.layoutNode
        if (current != null && current.isAttached()) {
            return true
        }
    }
    return false
}

/** Whether [name] is an end-to-end header, i.e. not one of the hop-by-hop headers. */
fun isEndToEndHeader(name: String): Boolean =
    !"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(name, ignoreCase = true) &&
        !"Proxy-Authenticate".equals(name, ignoreCase = true) && !"Proxy-Authorization".equals(name, ignoreCase = true) &&
        !"TE".equals(name, ignoreCase = true) && !"Trailers".equals(name, ignoreCase = true) &&
        !"Transfer-Encoding".equals(name, ignoreCase = true) && !"Upgrade".equals(name, ignoreCase = true)

/**
 * True for a node under a lookahead root that either begins a lookahead scope (its parent has no
 * lookahead root, or it has no parent) or is flagged as detached from its parent's lookahead.
 */
fun LayoutNode2.isLookaheadPlaced(): Boolean =
    lookaheadRoot != null &&
        (parentNode()?.lookaheadRoot == null || layoutDelegate.detachedFromParentLookahead)

/** Whether the playlist has country suggestions that are neither dismissed nor snoozed. */
suspend fun hasUnseenSuggestions(
    countryNames: ((String) -> String?)?,
    store: PlaylistStore,
    seenStore: SeenStore,
    language: String,
    nowMs: Long,
): Boolean {
    // Without a name lookup nothing can qualify as a suggestion, so the check short-circuits
    // before any store reads.
    if (countryNames == null) return false
    val playlist = store.currentPlaylist() ?: return false
    val groups = store.groupTitles()
    val codes = store.countryCodes()
    val matches = CategoryMatcher.match(playlist, groups, language, codes)
    val matchedNames = HashSet<String>()
    for (match in matches) {
        // Match names are lowercased with Locale.ROOT so that filterVisibleItems can compare them
        // with the lowercased country names, whatever the device locale.
        matchedNames.add(match.name.lowercase(Locale.ROOT))
    }
    val candidates = filterVisibleItems(countryNames, matchedNames, codes)
    if (candidates.isEmpty()) return false
    val hasMatches = matches.isNotEmpty()
    val snapshot = seenStore.snapshot()
    // Snooze times in the snapshot are compared in whole seconds. For example, nowMs 1,500,999
    // becomes 1500, and a snoozeUntil of exactly 1500 already counts as expired.
    val nowSeconds = nowMs / 1000L
    return candidates.any { code ->
        val state = snapshot.stateOf(code)
        // When the playlist already has matches, a code also needs a zero dismissedAt. Without
        // matches, only the snooze is checked.
        if (hasMatches) {
            state.dismissedAt == 0L && state.snoozeUntil <= nowSeconds
        } else {
            state.snoozeUntil <= nowSeconds
        }
    }
}

fun newScrollBehavior(
    state: StateHolder,
    config: ScrollConfig,
    orientation: Orientation,
): Modifier = ScrollBehavior(state, config, orientation)

/**
 * The builder block runs first. Its popUpTo fields are read only after it returns, so assignments
 * made in any order inside the block all take effect.
 */
fun buildConfig(block: ConfigBuilder2.() -> Unit): BuiltConfig {
    val builder = ConfigBuilder2()
    builder.block()
    val launchSingleTop = builder.launchSingleTop
    val restoreState = builder.restoreState
    val routeClass = builder.popUpToRouteClass
    val options = builder.optionsBuilder
    val inclusive: Boolean
    val saveState: Boolean
    val popUpToId: Int
    // A route class takes precedence over a numeric id. It is copied into options.popUpToTarget,
    // and the id becomes -1.
    if (routeClass != null) {
        inclusive = builder.popUpToInclusive
        saveState = builder.popUpToSaveState
        options.popUpToTarget = routeClass
        popUpToId = -1
    } else {
        popUpToId = builder.popUpToId
        inclusive = builder.popUpToInclusive
        saveState = builder.popUpToSaveState
    }
    // The target is read back from options, so it is also set when the block assigned
    // options.popUpToTarget directly, even without a route class.
    val target = options.popUpToTarget as RouteClass?
    val enterAnim = options.enterAnim
    if (target != null) {
        val exitAnim = options.exitAnim
        // With a class target, the stored id is the route hash of the class's serializer, not
        // popUpToId. The class itself is kept on the result as well.
        val targetId = routeHash(serializerOf(target))
        val config = BuiltConfig(launchSingleTop, restoreState, targetId, inclusive, saveState, enterAnim, exitAnim)
        config.popUpToRouteClass = target
        return config
    }
    val exitAnim = options.exitAnim
    return BuiltConfig(launchSingleTop, restoreState, popUpToId, inclusive, saveState, enterAnim, exitAnim)
}

fun parseRangeSpec(raw: String): RangeSpec? {
    // The limit of 2 splits only at the first colon. For "1:2:3" the second part is "2:3", which
    // fails to parse, so the result is null.
    val parts = raw.split(':', limit = 2)
    if (parts.size != 2) return null

    val start = parts[0].toLongOrNull() ?: return null
    val end = parts[1].toLongOrNull() ?: return null

    // Both ends must be positive and different. Order is not checked, so "10:5" yields
    // RangeSpec(10, 5), while "5:5", "0:3" and "-1:4" yield null.
    if (start <= 0 || end <= 0 || start == end) return null

    return RangeSpec(start, end)
}

suspend fun loadSuggestionsSuspend(
    playlist: Playlist,
    groupTitles: List<String>,
    language: String,
    countryCodes: List<String>,
    countryNames: ((String) -> String?)?,
    snapshot: SeenSnapshot,
    nowMs: Long,
    store: PlaylistStore,
): SuggestionResult {
    val matches = CategoryMatcher.match(playlist, groupTitles, language, countryCodes)
    // Counts only the matches whose source is MatchSource.USER. The count is computed before any
    // suggestions are merged in.
    val userCount = matches.count { it.source == MatchSource.USER }
    val hasMatches = matches.isNotEmpty()
    // With no name lookup, the result holds the raw matches and an empty candidate set.
    if (countryNames == null) {
        return SuggestionResult(matches, userCount, hasMatches, emptySet())
    }
    val matchedNames = HashSet<String>()
    for (match in matches) {
        matchedNames.add(match.name.lowercase(Locale.ROOT))
    }
    val candidates = filterVisibleItems(countryNames, matchedNames, countryCodes)
    val candidateSet = candidates.toSet()
    val suggestions = if (candidates.isEmpty()) {
        emptyList()
    } else {
        // Dismissed keys are taken from the first value of the preference flow. This suspends
        // until that flow emits, and it casts store.source to PreferenceFlows.
        val dismissed = (store.source as PreferenceFlows).dismissedKeys.first()
        // The fifth argument is true here and false in buildSuggestionBundle. The two callers
        // filter the same candidates under that one differing flag.
        SuggestionFilter.filter(candidates, snapshot, nowMs, hasMatches, true, language, dismissed)
    }
    var items: List<CategoryMatch> = matches
    if (suggestions.isNotEmpty()) {
        // Merged suggestions are appended after the existing matches, so matches keep their
        // positions at the front.
        items = matches + CategoryMatcher.merge(countryNames, matchedNames, suggestions)
    }
    // The candidate set is returned even when filtering left no suggestions, so callers still see
    // every code that was eligible.
    return SuggestionResult(items, userCount, hasMatches, candidateSet)
}

/** Collects the new country suggestions of a playlist, marking it as checked when there is nothing to suggest. */
suspend fun buildSuggestionBundle(
    playlistId: Long,
    now: Instant,
    nowMs: Long,
    countryNames: ((String) -> String?)?,
    store: PlaylistStore,
    seenStore: SeenStore,
    language: String,
): SuggestionBundle? {
    // A missing playlist returns null without marking anything checked.
    val playlist = store.playlist(playlistId) ?: return null
    val channels = store.channels(playlistId)
    // An empty channel list marks the playlist checked at now and ends there. The same happens
    // below when there are no candidates, including when countryNames is null.
    if (channels.isEmpty()) {
        store.markChecked(now, playlistId)
        return null
    }
    val groups = store.groupTitlesFor(playlistId)
    val codes = store.countryCodesFor(playlistId)
    val matches = CategoryMatcher.match(playlist, groups, language, codes)
    val hasMatches = matches.isNotEmpty()
    val matchedNames = HashSet<String>()
    for (match in matches) {
        matchedNames.add(match.name.lowercase(Locale.ROOT))
    }
    val candidates = filterVisibleItems(countryNames, matchedNames, codes)
    // filterVisibleItems returns an empty list for a null countryNames, so a missing lookup lands
    // here too.
    if (candidates.isEmpty()) {
        store.markChecked(now, playlistId)
        return null
    }
    val snapshot = seenStore.snapshot()
    val dismissed = (store.source as PreferenceFlows).dismissedKeys.first()
    val suggestions = SuggestionFilter.filter(candidates, snapshot, nowMs, hasMatches, false, language, dismissed)
    // Suggestions that are all filtered out return null without marking the playlist checked, so
    // it is examined again on a later call.
    if (suggestions.isEmpty()) return null
    val knownKeys: Set<String> = if (!hasMatches) {
        emptySet()
    } else {
        // Known keys are loaded on the seen store's dispatcher, and only when matches exist.
        // Otherwise an empty set is used.
        withContext(seenStore.dispatcher) { seenStore.knownKeys(playlistId) }
    }
    val merged = CategoryMatcher.merge(countryNames, matchedNames, suggestions)
    if (merged.isNotEmpty()) {
        return SuggestionBundle(channels, hasMatches, candidates, snapshot, merged, knownKeys)
    }
    return null
}

fun SlotBuffer.setSlot(index: Int, value: Any?) {
    // Indexes are relative to the first slot of the top frame. For example, slotIndex 20 with a
    // top frame of 5 slots puts index 2 at slots[17]. Requires at least one frame.
    slots[slotIndex - frames[frameCount - 1].slotCount + index] = value
}

fun SlotBuffer.setSlotPair(index: Int, value: Any?, otherIndex: Int, otherValue: Any?) {
    // Both writes share one base computed from the top frame, so the two indexes address the same
    // frame.
    val base = slotIndex - frames[frameCount - 1].slotCount
    val values = slots
    values[index + base] = value
    values[base + otherIndex] = otherValue
}

fun IntBounds.toAndroidRect(): Rect = Rect(left, top, right, bottom)

fun Rect2.toAndroidRectF(): RectF = RectF(left, top, right, bottom)

/**
 * Mode 0 maps to CLAMP, 1 to REPEAT and 2 to MIRROR. Mode 3 maps to DECAL on API 31 and above and
 * to CLAMP below that. Every other value maps to CLAMP.
 */
fun tileModeOf(mode: Int): Shader.TileMode {
    if (mode == 0) return Shader.TileMode.CLAMP
    if (mode == 1) return Shader.TileMode.REPEAT
    if (mode == 2) return Shader.TileMode.MIRROR
    if (mode == 3) {
        // DECAL exists only from API 31, so older devices fall back to CLAMP.
        if (Build.VERSION.SDK_INT >= 31) {
            return Shader.TileMode.DECAL
        }
        return Shader.TileMode.CLAMP
    }
    return Shader.TileMode.CLAMP
}

@Composable
fun AnimatedContentHost(
    transition: ContentTransition,
    modifier: Modifier,
    transitionSpec: (ContentTransitionScope) -> ContentTransform,
    contentAlignment: ContentAlignment,
    contentKey: (Any?) -> Any?,
    content: ContentLambda,
) {
    // The size handler is remembered once for the lifetime of this call site and passed to the
    // implementation unchanged.
    val sizeHandler = remember { SizeAnimations.none }
    AnimatedContentHostImpl(transition, modifier, transitionSpec, contentAlignment, contentKey, sizeHandler, content)
}

fun RectF.toRect2(): Rect2 = Rect2(left, top, right, bottom)

@Composable
fun AnimatedContentHostImpl(
    transition: ContentTransition,
    modifier: Modifier,
    transitionSpec: (ContentTransitionScope) -> ContentTransform,
    contentAlignment: ContentAlignment,
    contentKey: (Any?) -> Any?,
    sizeHandler: (PendingSizeChange) -> Any?,
    content: ContentLambda,
) {
    LocalLayoutInfo.current
    // The scope and the visible-state list are rebuilt only when the transition object itself
    // changes.
    val rootScope = remember(transition) { ContentTransitionScope(transition, contentAlignment) }
    // Holds the states composed at the same time during an animation. It is a snapshot state list,
    // so changes to it recompose the Layout below.
    val currentlyVisible = remember(transition) {
        mutableStateListOf(transition.transitionState.currentState())
    }
    val pendingTarget = transition.pendingTarget
    val target = transition.target
    val transitionState = transition.transitionState
    // The content cache is reset whenever the transition or its pending target changes.
    val contentMap = remember(transition, pendingTarget.value) { ContentMap() }
    // If the current state is not in the list, the list is reset to hold only that state.
    if (!currentlyVisible.contains(transitionState.currentState())) {
        currentlyVisible.clear()
        currentlyVisible.add(transitionState.currentState())
    }
    // Once the transition has settled with nothing pending, the list is trimmed to the current
    // state alone and the scope picks up the latest alignment.
    if (transitionState.currentState() == target.value && pendingTarget.value == null) {
        if (currentlyVisible.size != 1 || currentlyVisible[0] != transitionState.currentState()) {
            currentlyVisible.clear()
            currentlyVisible.add(transitionState.currentState())
        }
        if (contentMap.size != 1 || contentMap.containsEntryFor(transitionState.currentState())) {
            contentMap.clear()
        }
        rootScope.contentAlignment = contentAlignment
    }
    val pending = pendingTarget.value
    if (pending != null && pending != transitionState.currentState()) {
        // A pending state replaces any entry with the same content key, so two states sharing a
        // key never compose twice.
        val index = currentlyVisible.indexOfFirst { contentKey(it) == contentKey(pending) }
        if (index == -1) {
            currentlyVisible.add(pending)
        } else if (currentlyVisible[index] != pending) {
            currentlyVisible[index] = pending
        }
    }
    if (transitionState.currentState() != target.value) {
        // The target is moved to the end of the list, making it the last child emitted. For
        // example, [A, B] with target A becomes [B, A].
        val index = currentlyVisible.indexOfFirst { contentKey(it) == contentKey(target.value) }
        if (index == -1) {
            currentlyVisible.add(target.value)
        } else if (currentlyVisible[index] != target.value || index != currentlyVisible.size - 1) {
            currentlyVisible.removeAt(index)
            currentlyVisible.add(target.value)
        }
    }
    val pendingValue = pendingTarget.value
    // A size change exists only while there is a pending value, and it is recomputed when that
    // value changes.
    val sizeChange = remember(pendingValue) {
        if (pendingValue != null) PendingSizeChange(rootScope, target.value, pendingValue) else null
    }
    val sizeResult = remember(sizeChange, sizeHandler) {
        if (sizeChange != null) sizeHandler(sizeChange) else null
    }
    // A non-null result from the size handler ends this composition after calling
    // Unreachable.failCast.
    if (sizeResult != null) {
        Unreachable.failCast()
        return
    }
    // The cache is rebuilt when it is missing the target, the current state or the pending state.
    // One remembered composable lambda is created per visible state.
    if (!(contentMap.containsKey(target.value) && contentMap.containsKey(transitionState.currentState()) &&
            (pendingValue == null || contentMap.containsKey(pendingValue)))
    ) {
        contentMap.clear()
        for (index in 0 until currentlyVisible.size) {
            val stateForContent = currentlyVisible[index]
            contentMap.put(
                stateForContent,
                rememberComposableLambda(
                    427839334,
                    true,
                    ContentItemLambda(stateForContent, transition, sizeChange, transitionSpec, rootScope, currentlyVisible, content),
                ),
            )
        }
    }
    val segment = transition.segment()
    // The transform is recomputed only when the scope, the transition segment or the pending
    // target changes.
    val contentTransform = remember(rootScope, segment, pendingTarget.value) { transitionSpec(rootScope) }
    val rootTransition = rootScope.transition
    val animateSize = remember(rootScope) { mutableStateOf(false) }
    val sizeTransform = rememberUpdatedState(contentTransform.sizeTransform)
    // animateSize stays true from the start of a transition that has a size transform until the
    // transition settles, even if that transform becomes null in between.
    if (rootTransition.transitionState.currentState() == rootTransition.target.value) {
        animateSize.value = false
    } else if (sizeTransform.value != null) {
        animateSize.value = true
    }
    var sizeModifier: Modifier = Modifier
    val sizeAnimation: DeferredAnimation?
    if (animateSize.value) {
        // Size animation and clipping are set up only while animateSize is true. Otherwise the
        // size element receives a null animation.
        sizeAnimation = createDeferredAnimation(rootScope.transition, IntSizeConverter)
        sizeModifier = remember(sizeAnimation) { Modifier.clipToBounds() }
    } else {
        sizeAnimation = null
    }
    val layoutModifier = modifier.then(sizeModifier.then(SizeAnimationElement(sizeAnimation, sizeTransform, rootScope)))
    val measurePolicy = remember { ContentMeasurePolicy(rootScope) }
    Layout(
        content = {
            for (index in 0 until currentlyVisible.size) {
                val stateForContent = currentlyVisible[index]
                // Each state is composed under its content key, so its composition follows the key
                // when the list is reordered.
                key(contentKey(stateForContent)) {
                    contentMap.get(stateForContent)?.invoke()
                }
            }
        },
        modifier = layoutModifier,
        measurePolicy = measurePolicy,
    )
}

fun cornerRadiusToString(packed: Long): String {
    // The high 32 bits hold the x radius and the low 32 bits hold the y radius, each as raw float
    // bits.
    val xBits = (packed shr 32).toInt()
    val x = Float.fromBits(xBits)
    val yBits = (packed and 0xffffffffL).toInt()
    // The circular form is used only when both floats compare equal. NaN is never equal to itself,
    // so it always produces the elliptical form.
    if (x == Float.fromBits(yBits)) {
        return "CornerRadius.circular(" + formatOneDecimal(Float.fromBits(xBits)) + ")"
    }
    return "CornerRadius.elliptical(" + formatOneDecimal(Float.fromBits(xBits)) + ", " +
        formatOneDecimal(Float.fromBits(yBits)) + ")"
}

@Composable
fun NavigationBackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    // The local owner is preferred, then the fallback. If neither is present, composition fails
    // with IllegalStateException.
    val owner: Any = LocalNavigationEventOwner.current ?: fallbackBackOwner()
        ?: error("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.")
    // Either entry of the pair may be null, depending on which owner interfaces the owner object
    // implements.
    val dispatchers = remember(owner) {
        val navigationOwner = owner as? NavigationEventOwner
        val dispatcher = navigationOwner?.dispatcher()
        val backPressedOwner = owner as? BackPressedOwner
        val backDispatcher = backPressedOwner?.backDispatcher()
        DispatcherPair(dispatcher, backDispatcher)
    }
    val compositeKey = currentCompositeKeyHash
    // The composite key hash ties the handler to this position in the composition, and the handler
    // is rebuilt when that position or the dispatchers change.
    val handler = remember(dispatchers, compositeKey) {
        val eventHandler = BackEventHandler(HandlerInfo(owner, compositeKey))
        eventHandler.progressCallback = BackProgressCallback(13.toByte())
        eventHandler
    }
    // SideEffect runs after every successful composition, so the handler always receives the
    // latest onBack, even though onBack is not a key for the handler itself.
    SideEffect(remember(handler, onBack) { PairCallback(handler, onBack, 5.toByte()) })
    // Enabling re-runs whenever enabled or the handler changes. Registration re-runs only when the
    // dispatchers or the handler change.
    DisposableEffect(enabled, handler, null, remember(handler, enabled) { EnableHandlerEffect(handler, enabled, 1.toByte()) })
    DisposableEffect(dispatchers, handler, remember(dispatchers, handler) { RegisterHandlerEffect(dispatchers, handler, 0.toByte()) })
}

suspend fun <R> awaitWithContext(onFrame: (Long) -> R): R =
    requireFrameClock(coroutineContext).withFrameNanos(FrameCallbackAdapter(onFrame, 1.toByte()))

fun newActiveDeferred(): ActiveDeferred {
    val deferred = ActiveDeferred(true)
    // Calling initParentJob with null gives the deferred no parent, so it is not cancelled
    // together with any outer job.
    deferred.initParentJob(null)
    return deferred
}

@Composable
fun GuideScreen(
    state: GuideState,
    onItemClick: (Any?) -> Unit,
    onItemMove: (Any?, Any?) -> Unit,
    onItemLongClick: (Any?) -> Unit,
    onBack: () -> Unit,
    onItemOpen: (Any?) -> Unit,
    onItemPlay: (Any?) -> Unit,
    onExit: () -> Unit,
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit,
    clock: Clock,
    onScrollToTop: () -> Unit,
    reminders: ReminderSchedule?,
    onSearch: (() -> Unit)?,
    playlistName: String,
    onRenamePlaylist: ((Any?) -> Unit)?,
    onManagePlaylists: (() -> Unit)?,
    lockedIds: Set<String>,
    onToggleFavorite: ((Any?) -> Unit)?,
    onToggleHidden: ((Any?) -> Unit)?,
    onShowEpg: ((Any?) -> Unit)?,
    onChannelAction: ((Any?, Any?) -> Unit)?,
    onOverlayDismissed: () -> Unit,
    bannerKind: BannerKind?,
    bannerMessage: String?,
    onBannerClick: () -> Unit,
    playlists: List<Any?>,
    onSwitchPlaylist: ((Any?) -> Unit)?,
    onTruncationClick: (Any?) -> Unit,
    onHeaderAction: (Any?) -> Unit,
    extraOffset: Int,
    gridConfig: GridConfig,
    itemContent: ContentLambda,
    compact: Boolean,
    rowHeight: Int,
    columnWidth: Int,
    timelineHeight: Int,
    showTimeline: Boolean,
    onPageUp: () -> Unit,
    onPageDown: () -> Unit,
    onFocusChange: (Any?) -> Unit,
    onNextDay: () -> Unit,
    onPreviousDay: () -> Unit,
    onOpenPanel: ((Any?, Any?) -> Unit)?,
    onPanelAction: ((Any?, Any?, Any?, Any?) -> Any?)?,
    highlightIndex: Int?,
    onOpenSettings: (() -> Unit)?,
    gridTheme: GridTheme,
    onPanelVisibilityChange: (Boolean, Boolean) -> Unit,
    headsUp: SubscriptionStatus?,
    headsUpTag: String?,
    onHeadsUpDismiss: () -> Unit,
    notice: String?,
    noticeTag: Long?,
    noticeDurationMs: Long,
    onNoticeDismiss: () -> Unit,
) {
    val rows = state.rows
    val source = state.source
    // Without a source or rows, only an empty full-size box is drawn, and none of the state below
    // is created.
    if (source == null || rows.isEmpty()) {
        Box(modifier.fillMaxSize())
        return
    }
    val resources = rememberLocalizedResources()
    val scope = rememberCoroutineScope()
    // Reminders reach the model only while the state allows them to be shown.
    val activeReminders = if (state.showReminders) reminders else null
    val scrollOffset = state.scrollOffset
    val currentIndex = state.currentIndex
    val sortMode = state.sortMode
    val channelMode = state.channelMode
    val extras = state.extras
    val preview = state.preview
    // Enums are keyed by ordinal, with -1 standing for a null channel mode. The model is rebuilt
    // when any listed input changes.
    val model = remember(
        source, rows, scrollOffset, currentIndex, sortMode.ordinal, channelMode?.ordinal ?: -1,
        extras, preview, highlightIndex, resources, clock, activeReminders,
    ) {
        resources.buildModel(source, state, clock, activeReminders, highlightIndex)
    }
    // && binds tighter than ||. Switching playlists counts only with more than one playlist and a
    // callback, while any one of search, rename, settings or manage is enough. For example, one
    // playlist plus onSearch gives true.
    val menuAvailable = playlists.size > 1 && onSwitchPlaylist != null || onSearch != null ||
        onRenamePlaylist != null || onOpenSettings != null || onManagePlaylists != null
    val canOpenPanel = onOpenPanel != null && onPanelAction != null
    // Detail actions exist when any toggle or EPG callback is set, or when the channel mode is
    // searchable and onSearch is set.
    val hasDetailActions = !(onToggleFavorite == null && onToggleHidden == null && onShowEpg == null &&
        (!isSearchableMode(state.channelMode) || onSearch == null))
    val canShowDetails = hasDetailActions || canOpenPanel
    val canShowInfo = onChannelAction != null || onSearch != null
    // overlay chooses what is shown and overlayVisible drives the animation. Keeping them separate
    // lets content stay on screen while it animates out.
    val overlay = remember { mutableStateOf<GuideOverlay?>(null) }
    val overlayVisible = remember { mutableStateOf(false) }
    val detailsSource = remember { mutableStateOf<ProgramDetails?>(null) }
    val toast = remember { mutableStateOf<ToastState?>(null) }
    val actionIndex = remember { mutableIntStateOf(0) }
    val panelShown = remember { mutableStateOf(false) }
    val showOverlay = overlayVisible.value && overlay.value != null
    val animation = rememberOverlayAnimation(showOverlay)
    // Reports overlay and panel visibility again whenever either one changes.
    LaunchedEffect(panelShown.value, showOverlay) {
        onPanelVisibilityChange(showOverlay, panelShown.value)
    }
    // Once the overlay is hidden and its animation has stopped, the overlay and its details are
    // cleared. Clearing them earlier would blank the sheet during its exit animation.
    LaunchedEffect(showOverlay, animation.isRunning()) {
        if (!showOverlay && !animation.isRunning()) {
            overlay.value = null
            detailsSource.value = null
        }
    }
    val detailsOverlay = overlay.value as? DetailsOverlay
    // The focused item's id is passed on only while the overlay is actually showing.
    val detailsTitle = if (showOverlay) detailsOverlay?.item?.id else null
    Box(modifier.fillMaxSize()) {
        val focusedColumn = state.focusedColumn
        val moveCallback = remember(onItemMove) { MoveCallback(onItemMove, 0.toByte()) }
        val longClickCallback = remember(onItemLongClick) { ItemCallback(onItemLongClick, 1.toByte()) }
        val openCallback = remember(onItemOpen, canShowDetails, onOverlayDismissed, onOpenPanel, onPanelAction, scope) {
            OpenItemCallback(onItemOpen, canShowDetails, onOverlayDismissed, onOpenPanel, onPanelAction, scope, overlay, detailsSource, overlayVisible)
        }
        val playCallback = remember(onItemPlay, canShowInfo, model, state, onOverlayDismissed, source) {
            PlayItemCallback(onItemPlay, canShowInfo, model, state, onOverlayDismissed, source, overlay, overlayVisible)
        }
        val initialIndex = state.initialIndex
        val menuCallback = remember(menuAvailable, onOverlayDismissed) {
            OpenMenuCallback(menuAvailable, onOverlayDismissed, overlay, overlayVisible)
        }
        val header = state.header
        // The grid offset is the state's own offset plus the caller's extra offset.
        val offset = state.indexOffset + extraOffset
        val columns = state.columns
        val panelFlagSetter = remember { StateFlagSetter(panelShown, 4.toByte()) }
        GuideGrid(
            model, currentIndex, focusedColumn, onItemClick, moveCallback, longClickCallback, onBack, openCallback,
            playCallback, onExit, null, true, onRefresh, onScrollToTop, onSearch, initialIndex, menuCallback,
            showOverlay, menuAvailable, animation, detailsTitle, header, onHeaderAction, offset, gridConfig,
            itemContent, compact, rowHeight, columnWidth, timelineHeight, showTimeline, onPageUp, onPageDown,
            onFocusChange, onNextDay, onPreviousDay, columns, gridTheme, panelFlagSetter,
        )
        val currentOverlay = overlay.value
        // The overlay is still composed while its exit animation runs, not only while it is shown.
        if (currentOverlay != null && (showOverlay || animation.isRunning())) {
            if (currentOverlay == MenuOverlay) {
                // Every menu action first hides the overlay and then runs its callback. A null
                // callback leaves that menu entry null.
                val dismiss = remember { HideOverlayCallback(overlayVisible, 4.toByte()) }
                val search = if (onSearch == null) null else remember(onSearch) {
                    HideOverlayThenCallback(onSearch, overlayVisible, 4.toByte())
                }
                val rename = if (onRenamePlaylist == null) null else remember(onRenamePlaylist) {
                    HideOverlayThenArgCallback(onRenamePlaylist, overlayVisible, 1.toByte())
                }
                val settings = if (onOpenSettings == null) null else remember(onOpenSettings) {
                    HideOverlayThenCallback(onOpenSettings, overlayVisible, 0.toByte())
                }
                val manage = if (onManagePlaylists == null) null else remember(onManagePlaylists) {
                    HideOverlayThenCallback(onManagePlaylists, overlayVisible, 1.toByte())
                }
                val switchPlaylist = if (onSwitchPlaylist == null) null else remember(onSwitchPlaylist) {
                    HideOverlayThenArgCallback(onSwitchPlaylist, overlayVisible, 0.toByte())
                }
                PlaylistMenu(dismiss, animation, showOverlay, search, playlistName, rename, settings, manage, playlists, switchPlaylist)
            } else if (currentOverlay is DetailsOverlay) {
                // Adult-category rows show a masked item until the item is unlocked. An
                // out-of-range current index gives a null row, and the item stays unmasked.
                val row = rows.getOrNull(state.currentIndex) as GuideRow?
                val category = row?.channel?.category
                val item = if (category == ChannelCategory.ADULT && !currentOverlay.item.unlocked) {
                    ProgramItem.masked(currentOverlay.item)
                } else {
                    currentOverlay.item
                }
                val lockedRow = rows.getOrNull(state.currentIndex) as GuideRow?
                val rowLocked = lockedRow != null && lockedRow.isLocked()
                // An unlocked item is never treated as locked. Otherwise it is locked when its row
                // is locked or its id is in lockedIds.
                val locked = !item.unlocked && (rowLocked || lockedIds.contains(item.id))
                val details = detailsSource.value
                val options = remember(details, resources) { resources.optionsFor(details) }
                val sources = remember(details, resources) {
                    // Missing details give an empty source list. Labels come from sourceLabel
                    // using the current resources and locale.
                    details?.sources()?.map { entry ->
                        val id = entry.id()
                        val label = sourceLabel(resources.resources, resources.locale, entry.id(), entry.name())
                        SourceOption(id, label, entry.selected())
                    } ?: emptyList()
                }
                if (hasDetailActions) {
                    val toggle = remember(item, locked, onToggleHidden, onToggleFavorite) {
                        DetailsToggleCallback(item, locked, onToggleHidden, onToggleFavorite, actionIndex, toast, overlayVisible)
                    }
                    val showEpg = remember(onShowEpg, currentOverlay) {
                        OverlayItemCallback(onShowEpg, currentOverlay, actionIndex, toast, overlayVisible, 0.toByte())
                    }
                    val dismiss = remember { HideOverlayCallback(overlayVisible, 1.toByte()) }
                    val searchable = isSearchableMode(state.channelMode)
                    val search = if (onSearch == null) null else remember(onSearch) {
                        HideOverlayThenCallback(onSearch, overlayVisible, 2.toByte())
                    }
                    // Option and source selection exist only when both details and onPanelAction
                    // are present.
                    val optionSelected = if (details == null || onPanelAction == null) null else remember(scope, onPanelAction, currentOverlay, details) {
                        PanelLaunchCallback(scope, overlayVisible, onPanelAction, currentOverlay, details, actionIndex, toast, 0.toByte())
                    }
                    val sourceSelected = if (details == null || onPanelAction == null) null else remember(scope, onPanelAction, currentOverlay, details) {
                        PanelLaunchCallback(scope, overlayVisible, onPanelAction, currentOverlay, details, actionIndex, toast, 1.toByte())
                    }
                    ProgramDetailsSheet(
                        item, locked, toggle, showEpg, dismiss, animation, showOverlay, searchable, search,
                        options, sources, optionSelected, sourceSelected,
                    )
                } else if (details != null && onPanelAction != null) {
                    val panelItem = currentOverlay.item
                    val optionSelected = remember(scope, onPanelAction, currentOverlay, details) {
                        PanelLaunchCallback(scope, overlayVisible, onPanelAction, currentOverlay, details, actionIndex, toast, 2.toByte())
                    }
                    val sourceSelected = remember(scope, onPanelAction, currentOverlay, details) {
                        PanelLaunchCallback(scope, overlayVisible, onPanelAction, currentOverlay, details, actionIndex, toast, 3.toByte())
                    }
                    val dismiss = remember { HideOverlayCallback(overlayVisible, 2.toByte()) }
                    ProgramPanel(panelItem, options, sources, optionSelected, sourceSelected, dismiss, animation, showOverlay, null)
                }
            } else if (currentOverlay is ChannelInfoOverlay) {
                val title = currentOverlay.title()
                val subtitle = model.title
                val search = if (onSearch == null) null else remember(onSearch) {
                    HideOverlayThenCallback(onSearch, overlayVisible, 3.toByte())
                }
                val action = remember(onChannelAction, currentOverlay) {
                    OverlayItemCallback(onChannelAction, currentOverlay, actionIndex, toast, overlayVisible, 1.toByte())
                }
                val dismiss = remember { HideOverlayCallback(overlayVisible, 3.toByte()) }
                ChannelInfoSheet(title, subtitle, action, dismiss, search, animation, showOverlay)
            } else {
                // Any overlay other than the menu, details or channel-info overlay fails
                // composition.
                throw NoWhenBranchMatchedException()
            }
        }
        val toastState = toast.value
        val truncation = state.truncation
        // The banner is elevated whenever the model has a mode. Without a mode, it is elevated
        // only for a positive channel count.
        val elevated = if (model.mode == null) {
            val count = model.channelCount
            count != null && count > 0
        } else {
            true
        }
        // Only one banner shows, in this order of priority: toast, caller banner, truncation
        // notice, heads-up, then the plain notice.
        if (toastState != null) {
            val onClick = remember(toastState) { PairCallback(toastState, toast, 13.toByte()) }
            StatusBanner(
                kind = toastState.kind,
                onClick = onClick,
                elevated = elevated,
                timestamp = toastState.timestamp,
                mode = model.mode,
                message = toastState.message,
                detail = toastState.detail,
            )
        } else if (bannerKind != null) {
            StatusBanner(
                kind = bannerKind,
                onClick = onBannerClick,
                elevated = elevated,
                mode = model.mode,
                message = bannerMessage,
            )
        } else if (truncation != null) {
            val onClick = remember(onTruncationClick, truncation) { PairCallback(onTruncationClick, truncation, 14.toByte()) }
            StatusBanner(
                kind = BannerKind.LIVE_TRUNCATED,
                onClick = onClick,
                elevated = elevated,
                count = truncation.count(),
                timestamp = truncation.timestamp(),
                mode = model.mode,
            )
        } else if (headsUp != null && headsUp != PlaylistHeadsNow) {
            HeadsUpBanner(playlistHeadsUpText(headsUp), headsUpTag, 2500L, onHeadsUpDismiss, elevated, model.mode)
        } else if (notice != null) {
            HeadsUpBanner(notice, noticeTag, noticeDurationMs, onNoticeDismiss, elevated, model.mode)
        }
    }
}

fun newStandaloneJob(): StandaloneJob = StandaloneJob(null)

fun cancelJob(context: CoroutineContext, cause: CancellationException?) {
    // Does nothing when the context carries no Job.
    context[Job]?.cancel(cause)
}

fun checkIndexInRange(index: Int, size: Int) {
    // Valid read positions run from 0 to size - 1. For size 3, index 3 throws.
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

fun requireNonNull(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

fun checkInsertIndex(index: Int, size: Int) {
    // Unlike the read check, index equal to size is accepted here, which allows appending. For
    // size 3, index 3 passes and index 4 throws.
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

fun checkSubRange(fromIndex: Int, toIndex: Int, size: Int) {
    // Bounds are checked before order, so fromIndex -1 with toIndex 0 throws
    // IndexOutOfBoundsException. With size 6, fromIndex 5 and toIndex 2 pass the bounds check and
    // reach the IllegalArgumentException below.
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

fun checkScrollConstraints(
    constraints: Long,
    orientation: Orientation,
) {
    if (orientation == Orientation.Vertical) {
        // Int.MAX_VALUE is how Compose constraints mark an unbounded maximum. A scroll container
        // along that axis has no finite viewport, so measuring fails fast.
        if (Constraints.maxHeight(constraints) == Int.MAX_VALUE) {
            error("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
        }
    } else {
        if (Constraints.maxWidth(constraints) == Int.MAX_VALUE) {
            error("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
        }
    }
}

// Generate emoji font provider configuration for the app. This allows text with emoji characters
// to be rendered correctly and consistently as long as they are included in the EmojiCompat
// font source.
fun findEmojiFontProvider(context: Context): FontRequestHolder? {
    val packageManager = context.packageManager
    // A null package manager throws NullPointerException with this message.
    requireNonNull(packageManager, "Package manager required to locate emoji font provider")

    val fontProviderQuery = Intent("androidx.content.action.LOAD_EMOJI_FONT")

    // Find installed system APKs which implement the emoji font provider and take the first one
    val providerInfo = packageManager.queryIntentContentProviders(fontProviderQuery, 0)
        .asSequence()
        .filter { resolveInfo -> resolveInfo.providerInfo != null }
        .map { resolveInfo -> resolveInfo.providerInfo }
        .filter { applicationInfo -> applicationInfo.applicationInfo != null }
        .firstOrNull { applicationInfo ->
            (applicationInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) ==
                ApplicationInfo.FLAG_SYSTEM
        }

    // Configuration stays null when no system provider is found or its package cannot be read, and
    // the function then returns null.
    var configuration: FontRequest? = null
    if (providerInfo != null) {
        val authority = providerInfo.authority
        val packageName = providerInfo.packageName

        var signatures: MutableList<ByteArray>? = null
        try {
            // signatures is assigned only after getPackageInfo succeeds, so a
            // NameNotFoundException leaves it null, and no font request is built.
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            signatures = ArrayList()
            for (signature in packageInfo.signatures!!) {
                signatures.add(signature.toByteArray())
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            Log.wtf("emoji2.text.DefaultEmojiConfig", ex)
        }

        if (signatures != null) {
            // The provider's certificates are passed as one set, wrapped in a singleton list.
            configuration =
                FontRequest(
                    authority,
                    packageName,
                    "emojicompat-emoji-font",
                    Collections.singletonList(signatures),
                    null,
                    null,
                )
        }
    }

    // Return the config or null if a provider was not found
    return if (configuration != null) {
        FontRequestHolder(EmojiSource(context, configuration))
    } else {
        null
    }
}

/** Returns the normalized country codes whose display names are not already among [urlCategories]. */
fun filterVisibleItems(
    countryMap: ((String) -> String?)?,
    urlCategories: HashSet<String>,
    sizes: List<String>,
): List<String> {
    // A null name lookup yields no candidates at all.
    if (countryMap == null) return emptyList()
    val result = ArrayList<String>()
    val seen = HashSet<String>()

    for (code in sizes) {
        // A code is normalized twice. The second pass must give a code listed in COUNTRY_CODES,
        // otherwise the entry is dropped.
        val key = CountryCodes.normalizeCountryCode(code) ?: continue
        val canonical = CountryCodes.normalizeCountryCode(key) ?: continue
        // seen.add runs only for recognized codes, and it drops later entries that normalize to
        // the same key. Output keeps the input order.
        if (!CountryCodes.COUNTRY_CODES.contains(canonical) || !seen.add(key)) continue

        // Codes whose display name is missing or blank after trimming are skipped.
        val similar = countryMap(key)?.trim()?.takeIf { it.isNotEmpty() } ?: continue
        // The name is lowercased with Locale.ROOT so that it compares the same way as the
        // lowercased match names built by callers.
        if (!urlCategories.contains(similar.lowercase(Locale.ROOT))) result.add(key)
    }

    return result
}

fun ensureJobActive(context: CoroutineContext) {
    val job = context[Job]
    // A missing Job is treated as active. A cancelled job rethrows its own cancellation exception.
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}

fun sameValue(first: Long, second: Long): Boolean = first == second

/** Runs one parse pass, reporting metrics and progress to [listener] and [sink]; always releases [ownerRef]. */
fun parsePlaylist(
    store: PlaylistStore,
    input: SourceInput,
    options: ParseOptions,
    onEntry: (Any?) -> Any?,
    channels: List<Any?>,
    groups: List<Any?>,
    now: Instant,
    timeoutMs: Long,
    highlightIndex: Int?,
    sourceName: String?,
    epgUrl: String?,
    label: String?,
    onProgress: () -> Any?,
    onWarning: () -> Any?,
    onCancel: () -> Any?,
    deadlineMs: Long,
    nextPage: ((Any?) -> Any?)?,
    listener: ParseListener,
    sink: ParseSink,
    ownerRef: AtomicReference<Any?>,
    owner: () -> Any?,
): ParseResult {
    // onStart runs before the try, so a failure there skips the parse and also the ownership
    // release in finally.
    listener.onStart(groups)
    @Suppress("UNCHECKED_CAST")
    val nanoClock = store.source as () -> Any
    // The parse is timed with the store's clock. The difference of its two readings is what
    // buildParseMetrics receives.
    val start = (nanoClock() as Number).toLong()
    val result: ParseResult
    try {
        @Suppress("UNCHECKED_CAST")
        val parser = PlaylistParser(
            PlaylistStore(store.loader as SourceLoader, input, store.entryFactory as (Any?) -> Any?),
            options,
            nanoClock,
            store.cancelSignal as () -> Any?,
            onEntry,
        )
        // If the parse throws, no listener callback after onStart runs. The exception propagates
        // after ownership is released.
        result = parser.parse(
            channels,
            groups,
            now,
            timeoutMs,
            label,
            onProgress,
            sourceName = sourceName,
            epgUrl = epgUrl,
            onWarning = onWarning,
            onCancel = onCancel,
            deadlineMs = deadlineMs,
        )
        val metrics = buildParseMetrics(result, (nanoClock() as Number).toLong() - start)
        @Suppress("UNCHECKED_CAST")
        val metricSink = store.metricSink as (Any?) -> Any?
        for (metric in metrics) {
            metricSink(metric)
        }
        listener.onResult(result)
        // Without a next-page function, the result is complete only if parsing ended at LIST_END
        // and every entry is playable. With one, coversRequested decides instead.
        val complete = if (nextPage == null) {
            if (result.endReason() == EndReason.LIST_END) {
                result.entries().all { isPlayableEntry(it) }
            } else {
                false
            }
        } else {
            coversRequested(channels, result)
        }
        listener.onComplete(complete)
        sink.accept(result, true)
        listener.onFinish()
        // A next cursor is passed only when the listener wants more and channels remain. Otherwise
        // null is passed.
        listener.onNextCursor(if (listener.hasMore() && hasRemaining(channels, result)) result.nextCursor() else null)
    } finally {
        // Ownership is released whether the parse succeeds or throws.
        releaseOwnership(ownerRef, owner)
    }
    return result
}

fun FocusTargetNode.activeFocusTarget(): FocusTargetNode? {
    // The owner's focus owner is cast to DefaultFocusOwner. A missing or detached active target
    // gives null.
    val target = (requireOwner(this).focusOwner as DefaultFocusOwner).activeFocusTargetNode()
    if (target != null && target.isAttached) {
        return target
    }
    return null
}

fun Modifier.clearFocusProperties(): Modifier = this.then(FocusPropertiesElement.INSTANCE)

fun FocusTargetNode.boundsOf(): Rect2 {
    if (isAttached) {
        val coordinator = coordinator
        if (coordinator != null) {
            // Bounds are measured only in a root that is still attached. A detached node, a
            // missing coordinator or a detached root gives Rect2.empty.
            var root: Coordinates? = findRootCoordinates(coordinator)
            if (!root!!.isAttachedToRoot()) {
                root = null
            }
            if (root != null) {
                return boundsIn(root)
            }
        }
    }
    return Rect2.empty
}
