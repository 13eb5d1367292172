/*
 * Holds unrelated top-level helpers: building a route lookup tree, assembling remembered Compose
 * session state, rewriting type arguments, scrolling, converting subtitle cues and caption styles,
 * moving text-selection anchors, stepping over character boundaries, and packing numbers into
 * longs. Most functions stand alone, but a few call each other. buildNode calls itself once per
 * tree level. Subtitles uses toCueModel and toStyleModel, and selectionFor uses anchorFor. Both
 * character-boundary helpers depend on loadedEmojiCompat, and the builtin lookups share
 * overriddenBuiltin. No mutable state is shared at file level.
 */
package unnamed

import com.google.common.base.Preconditions
import io.ktor.http.HttpMethod
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import android.content.Context
import android.os.Parcel
import android.os.RemoteException
import android.text.Spanned
import android.text.TextUtils
import android.view.Surface
import android.view.Window
import androidx.compose.animation.core.animate
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import java.text.BreakIterator
import java.util.ArrayDeque
import java.util.Locale
import java.util.Objects
import kotlin.math.roundToLong

/**
 * Any non-null input, even an empty string, becomes the same fixed marker. Null becomes the text
 * "null", so the output shows whether a value was present without showing the value.
 */
public fun redact(target: String?): String {
    return target?.let {
        "[redacted]"
    }
    ?: "null"
}

/**
 * Builds one tree level from sibling route records and recurses into their merged children.
 * Whenever the routes cannot form one unambiguous node, it returns null, and every recursive
 * caller passes that null up through `?: return null`. So one unsupported child selector anywhere
 * makes the whole build fail.
 */
@Suppress("UNCHECKED_CAST")
public fun buildNode(routeRecords: List<Router>): LookupResolver? {
    val routeCaptures: Router? = (
        routeRecords
        .filter(
            predicate = (
                {
                    route -> route.handlers.isNotEmpty()
                }
            )
        )
    )
    .let {
        // If no record has handlers, the first record is the capture, which throws on an empty
        // list. If exactly one has handlers, that record is used. If two or more have handlers,
        // the result is null. Example: records [A without handlers, B with handlers] give B.
        when (it.size) {
            0 -> routeRecords.first()
            1 -> it.first()
            else -> null
        }
    }

    if (routeCaptures == null) {
        return null
    }

    // Children of all sibling records are merged into one flat list, so routes declared under
    // different siblings share the next level.
    val allNavigations: List<Router> = (
        routeRecords
        .flatMap(
            transform = (
                {
                    it.children
                }
            )
        )
    )

    // The loop sorts each child into a bucket by selector kind. The casts assume the helper's
    // collections are really an ArrayList or a LinkedHashMap, and a different runtime type throws
    // ClassCastException.
    val groups: LayoutHelper = LayoutHelper(6.toByte())
    val extra: ArrayList<Router> = groups.extra as ArrayList<Router>
    val tertiary: ArrayList<Router> = groups.tertiary as ArrayList<Router>
    val secondary: ArrayList<Router> = groups.secondary as ArrayList<Router>
    for (route: Router in allNavigations) {
        val matcher: SelectionSpan = route.selector
        // Literal children are keyed by the normalized value, so literals that normalize alike end
        // up in one group and form one subtree.
        when (matcher) {
            is LiteralTokenMatcher -> (groups.primary as LinkedHashMap<String, MutableList<Router>>)
                .getOrPut(matcher.value.normalize()) { ArrayList() }
                .add(route)
            is NamedTokenMatcher -> if (matcher.prefix == null && matcher.suffix == null) {
                // Only bare named selectors with neither a prefix nor a suffix are accepted. Any
                // decorated one aborts the build.
                extra.add(route)
            } else {
                return null
            }
            is EmptyTokenMatcher -> return null
            is MethodSelector -> if (route.children.isEmpty()) {
                // A method selector without handlers is dropped silently. A method selector that
                // has children aborts the build.
                if (route.handlers.isNotEmpty()) {
                    (groups.quaternary as LinkedHashMap<HttpMethod, MutableList<Router>>)
                        .getOrPut(matcher.method) { ArrayList() }
                        .add(route)
                }
            } else {
                return null
            }
            is TerminalTokenMatcher -> secondary.add(route)
            is SuffixTokenMatcher -> if (matcher.prefix.length <= 0) {
                // A suffix selector is accepted only when its prefix is empty.
                tertiary.add(route)
            } else {
                return null
            }
            else -> return null
        }
    }
    // Each branch kind allows at most one child. Two named, two wildcard or two suffix children
    // make the node ambiguous, so the build returns null.
    if (extra.size > 1 || secondary.size > 1 || tertiary.size > 1) {
        return null
    }

    val applyNode: LinkedHashMap<String, LookupResolver> = LinkedHashMap()
    for ((key, value) in groups.primary as LinkedHashMap<String, List<Router>>) {
        // Each literal group builds its own subtree from all records sharing that key. Insertion
        // order is kept because the maps are LinkedHashMaps.
        applyNode[key] = buildNode(routeRecords = value) ?: return null
    }

    val actionNode: LinkedHashMap<HttpMethod, SuccessResult> = LinkedHashMap()
    for ((key, value) in groups.quaternary as LinkedHashMap<HttpMethod, List<Router>>) {
        // Every list here holds at least one route, because getOrPut adds one. singleOrNull
        // therefore fails only when a method has two or more routes, and the whole build then
        // returns null.
        val action: Router = value.singleOrNull() ?: return null
        // Each result gets the fixed default key and score 1.0.
        actionNode[key] = SuccessResult(action, SelectionDefaults2.defaultKey, 1.0)
    }

    // The single named child is rebuilt as a one-element list, so its own children become that
    // subtree's next level.
    val namedNode: Pair<String, LookupResolver>? = extra
    .singleOrNull()
    ?.let {
        val newNode: LookupResolver = buildNode(routeRecords = listOf(it)) ?: return null
        val name: String = (it.selector as NamedTokenMatcher).name
        Pair(name, newNode)
    }

    val wildcardNode: LookupResolver? = (
        secondary
        .singleOrNull()
        ?.let {
            buildNode(routeRecords = listOf(it)) ?: return null
        }
    )

    val suffixNode: Pair<String, LookupResolver>? = tertiary
    .singleOrNull()
    ?.let {
        val newNode: LookupResolver = buildNode(routeRecords = listOf(it)) ?: return null
        val suffix: String = (it.selector as SuffixTokenMatcher).suffix
        Pair(suffix, newNode)
    }

    // There is a default result only if the capture has handlers. When no record had handlers, the
    // capture is the first record, so this stays null.
    val defaultAction: Router? = (
        routeCaptures
        .takeIf(
            predicate = (
                {
                    it
                    .handlers
                    .isNotEmpty()
                }
            )
        )
    )

    val defaultSuccessResult: SuccessResult? = (
        defaultAction
        ?.let {
            SuccessResult(it, SelectionDefaults2.defaultKey, 1.0)
        }
    )

    // Only one special branch is kept: named first, then wildcard, then suffix. The lower-priority
    // subtrees are still built above, and a failure in any of them still returns null.
    return if (namedNode != null) {
        ExtendedRegistry(applyNode, routeCaptures, defaultSuccessResult, actionNode, namedNode)
    } else if (wildcardNode != null) {
        LookupWithFallback(applyNode, routeCaptures, defaultSuccessResult, actionNode, wildcardNode)
    } else if (suffixNode != null) {
        CachedMapState(applyNode, routeCaptures, defaultSuccessResult, actionNode, suffixNode)
    } else {
        LookupResolver(applyNode, routeCaptures, defaultSuccessResult, actionNode)
    }
}

/**
 * Collects the session's state holders once and returns them as one SessionState. The
 * rememberSaveable holders survive recreation through their savers. The plain remember ones, such
 * as the counters, interaction sources and trackers, start fresh. Parameters are read only on
 * first composition, so changing them later does not update existing holders.
 */
@Composable
public fun showSession(
    vendorName: Boolean,
    trackInfo: Boolean,
    modeState: TabPlacement,
    titleByType: Int,
    badgeBundle: String?,
    emptyResInt: String?,
    emptyText: Int,
    iconResInt: Int
): SessionState {
    val vendorState = rememberSaveable { mutableStateOf(vendorName) }
    // The same initial modeState seeds three separate holders. One is saved with modeStateSaver
    // and two with selectionStateSaver.
    val firstModeState = rememberSaveable(saver = modeStateSaver) { mutableStateOf(modeState) }
    val secondModeState = rememberSaveable(saver = selectionStateSaver) { mutableStateOf(modeState) }
    val thirdModeState = rememberSaveable(saver = selectionStateSaver) { mutableStateOf(modeState) }
    val counterState = remember { mutableIntStateOf(0) }
    val placementState = rememberSaveable { mutableStateOf(if (trackInfo) modeState else modeState) }
    val scrollPosition = rememberSaveable(saver = ScrollPosition.Saver) { ScrollPosition(titleByType) }
    val badgeState = rememberSaveable { mutableStateOf(badgeBundle) }
    val emptyResState = rememberSaveable { mutableStateOf(emptyResInt) }
    val titleState = rememberSaveable { mutableIntStateOf(titleByType) }
    val emptyTextState = rememberSaveable { mutableIntStateOf(emptyText) }
    val iconState = rememberSaveable { mutableIntStateOf(iconResInt) }
    // The tracker's index is set to -1 once, when the tracker is first remembered.
    val tracker = remember { SelectionTracker().apply { index = -1 } }
    val secondCounterState = remember { mutableIntStateOf(0) }
    val firstInteraction = remember { MutableInteractionSource() }
    val secondInteraction = remember { MutableInteractionSource() }
    val thirdInteraction = remember { MutableInteractionSource() }
    val scrollTracker = remember { SessionScrollTracker() }
    val scope = rememberCoroutineScope()
    val density = jb1.h.current
    // These one-element arrays are mutable cells shared with SessionState. Writing into them does
    // not trigger recomposition, because plain arrays are not snapshot state. placements copies
    // placementState's value only at first composition.
    val placements = remember { arrayOf(placementState.value) }
    val styles = remember { arrayOf<PlacementStyle?>(null) }
    val phases = remember { arrayOf<SessionPhase>(InitialSessionPhase()) }
    val flags = remember { booleanArrayOf(false) }
    // The state object is recreated only when scope or density changes. Since every holder passed
    // in is remembered, a recreated SessionState wraps the same holder instances.
    return remember(scope, density) {
        SessionState(
            vendorState, firstModeState, secondModeState, thirdModeState, counterState, placementState,
            scrollPosition, badgeState, emptyResState, titleState, emptyTextState, iconState, tracker,
            secondCounterState, firstInteraction, secondInteraction, thirdInteraction, scrollTracker, scope,
            density, placements, styles, phases, flags
        )
    }
}

/**
 * The defaults take both values from the type itself, so calling with only a type returns it
 * untouched. With no arguments but new attributes, only the attributes are swapped through x0. A
 * gi2 is rebuilt from its own fields with the new arguments; this path ignores the attributes
 * parameter. Any other type goes through yc2.X.
 */
public fun replaceTypeArguments(
    type: bn8,
    arguments: List<bl9> = type.n0(),
    attributes: xj9 = type.o0()
): bn8 {
    // The attributes are compared by reference, so an equal but separate attributes object still
    // takes a rebuild path.
    if (arguments.isEmpty() && attributes === type.o0()) {
        return type
    }
    if (arguments.isEmpty()) {
        return type.x0(attributes)
    }
    if (type is gi2) {
        return gi2(type.s, type.t, type.u, arguments, type.w, *type.x)
    }
    return yc2.X(attributes, type.p0(), arguments, type.q0())
}

public fun replaceArgumentsAndAnnotations(
    type: st4,
    arguments: List<bl9>,
    annotations: yk = type.annotations
): st4 {
    // `&&` binds tighter than `||`, so this reads: non-empty arguments that are a different list
    // object, or different annotations. Empty arguments with the same annotations keep the type as
    // it is.
    if (!arguments.isEmpty() && arguments !== type.n0() || annotations !== type.annotations) {
        // An empty yu2 annotations value is replaced by fd5.u before being merged into the
        // existing attributes.
        val attributes: xj9 = vt7.y(type.o0(), if (annotations is yu2 && annotations.isEmpty()) fd5.u else annotations)
        val unwrapped: xo9 = type.s0()
        // For rx2, both the s and t parts get the same arguments and attributes and are then
        // recombined through yc2.q.
        if (unwrapped is rx2) {
            return yc2.q(
                replaceTypeArguments(unwrapped.s, arguments, attributes),
                replaceTypeArguments(unwrapped.t, arguments, attributes)
            )
        }
        if (unwrapped is bn8) {
            return replaceTypeArguments(unwrapped, arguments, attributes)
        }
        // Any unwrapped form other than rx2 or bn8 throws here.
        throw NoWhenBranchMatchedException()
    }
    return type
}

/**
 * The amount comes from the last scrollBy inside the block passed to state.e. If that block never
 * runs, the result stays 0.
 */
public suspend fun scrollByAmount(state: rx7, value: Float): Float {
    var consumed: Float = 0F
    state.e(w06.Default) {
        consumed = scrollBy(value)
    }
    return consumed
}

public fun setDecorFitsSystemWindows(window: Window, decorFits: Boolean) {
    val decorView = window.decorView
    val systemUiVisibility: Int = decorView.systemUiVisibility
    // With decorFits true, the three bits of mask 0x700 are cleared. Otherwise they are set. Other
    // bits are kept, so 0x701 becomes 0x001 when cleared.
    decorView.systemUiVisibility = if (decorFits) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
}

public fun setSurfaceFrameRate(surface: Surface, frameRate: Float) {
    // In the Surface API, 0 is FRAME_RATE_COMPATIBILITY_DEFAULT and 1 is
    // FRAME_RATE_COMPATIBILITY_FIXED_SOURCE. Rate 0 takes the default, and any other rate is
    // fixed-source.
    val compatibility: Int = if (frameRate == 0.0F) 0 else 1
    try {
        surface.setFrameRate(frameRate, compatibility)
    } catch (e: IllegalStateException) {
        // Only IllegalStateException is logged and swallowed. Other exceptions reach the caller.
        s95.d("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", e)
    }
}

public fun placementStyle(placement: TabPlacement): PlacementStyle? {
    // The mapping depends on TabPlacement's declaration order. Ordinal 2 and any ordinal of 4 or
    // more give null, and reordering the enum silently changes the result.
    return when (placement.ordinal) {
        0 -> FirstPlacementStyle
        1 -> SecondPlacementStyle
        3 -> FourthPlacementStyle
        else -> null
    }
}

public fun toCueModel(cue: SubtitleCue): CueModel {
    // Every enum is mapped by ordinal, so unexpected ordinals throw NoWhenBranchMatchedException.
    // Line type accepts only the first two, and both anchors accept only the first three.
    val lineType: LineType = when (cue.lineType.ordinal) {
        0 -> LineType.FRACTION
        1 -> LineType.NUMBER
        else -> throw NoWhenBranchMatchedException()
    }
    val lineAnchor: AnchorType = when (cue.lineAnchor.ordinal) {
        0 -> AnchorType.START
        1 -> AnchorType.MIDDLE
        2 -> AnchorType.END
        else -> throw NoWhenBranchMatchedException()
    }
    val positionAnchor: AnchorType = when (cue.positionAnchor.ordinal) {
        0 -> AnchorType.START
        1 -> AnchorType.MIDDLE
        2 -> AnchorType.END
        else -> throw NoWhenBranchMatchedException()
    }
    return CueModel(
        cue.text, cue.bitmap, cue.textAlignment, cue.line, lineType, lineAnchor, cue.position, positionAnchor,
        cue.size, cue.bitmapHeight
    )
}

public fun toStyleModel(style: CaptionStyle): CaptionStyleModel {
    // Only ordinals 0 through 4 are accepted. Any later edge type throws, while all the other
    // fields are copied as they are.
    val edgeType: EdgeType = when (style.edgeType.ordinal) {
        0 -> EdgeType.NONE
        1 -> EdgeType.OUTLINE
        2 -> EdgeType.DROP_SHADOW
        3 -> EdgeType.RAISED
        4 -> EdgeType.DEPRESSED
        else -> throw NoWhenBranchMatchedException()
    }
    return CaptionStyleModel(
        style.foregroundColor, style.backgroundColor, style.windowColor, edgeType, style.edgeColor,
        style.typeface, style.fontScale
    )
}

/**
 * Decides where the moving handle's anchor goes. It returns the old anchor if the offset did not
 * move, snaps to a word edge when the handle changed line, and uses a per-character anchor when
 * moving back or when the old anchor was not on a word edge. Otherwise it snaps to a word edge.
 */
public fun adjustAnchor(layout: hx, info: p21, anchor: d58): d58 {
    val end: Int = info.c
    val start: Int = info.b
    val isStartHandle: Boolean = layout.s
    val currentOffset: Int = if (isStartHandle) start else end
    val textLayout: hb9 = info.e as hb9
    val previousOffset: Int = info.d
    // NONE-mode lazies skip synchronization and run the line and word lookups only on the paths
    // that read them.
    val currentLine: Lazy<Int> = lazy(LazyThreadSafetyMode.NONE) {
        textLayout.b.d(currentOffset)
    }
    val otherOffset: Int = if (isStartHandle) end else start
    val wordAnchor: Lazy<d58> = lazy(LazyThreadSafetyMode.NONE) {
        val boundary: Long = textLayout.j(currentOffset)
        // The boundary packs two ints into one long. If j returned (3L shl 32) or 8, an other
        // handle beyond the current offset picks 3, and any other case picks 8.
        info.b(if (otherOffset > currentOffset) (boundary shr 32).toInt() else (boundary and 0xffffffffL).toInt())
    }
    // An unmoved handle keeps its anchor unchanged, and none of the lookups run.
    if (currentOffset == previousOffset) {
        return anchor
    }
    val previousLine: Int = textLayout.b.d(previousOffset)
    if (currentLine.value != previousLine) {
        return wordAnchor.value
    }
    val anchorOffset: Int = anchor.b
    val wordBoundary: Long = textLayout.j(anchorOffset)
    if (previousOffset != -1) {
        if (currentOffset == previousOffset) {
            return info.b(currentOffset)
        }
        // COLLAPSED means start equals end, and it flips nothing.
        val crossStatus: dl1 = if (start < end) dl1.NOT_CROSSED else if (start > end) dl1.CROSSED else dl1.COLLAPSED
        // For an uncrossed start handle, this is true when the offset grew or stayed the same. For
        // an uncrossed end handle, it is true when the offset shrank. Being crossed inverts the
        // rule. When true, the anchor follows the exact character.
        val movingBack: Boolean = if (isStartHandle xor (crossStatus == dl1.CROSSED)) {
            currentOffset >= previousOffset
        } else {
            currentOffset <= previousOffset
        }
        if (movingBack) {
            return info.b(currentOffset)
        }
    }
    // An old anchor lying on neither edge of its word was placed per character, so the new one
    // stays per character. Otherwise it snaps to a word edge.
    if (anchorOffset != (wordBoundary shr 32).toInt() && anchorOffset != (wordBoundary and 0xffffffffL).toInt()) {
        return info.b(currentOffset)
    }
    return wordAnchor.value
}

public fun dimensionsOf(width: Int, height: Int): Dimensions {
    return Dimensions(Dimension(width), Dimension(height))
}

@Composable
public fun Subtitles(
    cues: List<SubtitleCue>,
    style: CaptionStyle,
    position: CaptionPosition,
    modifier: Modifier = Modifier
) {
    // Keys are compared with equals, so a new but equal cue list or style reuses the converted
    // models. Conversion throws for ordinals the mappers do not know.
    val cueModels: List<CueModel> = remember(cues) {
        cues.map { toCueModel(it) }
    }
    val styleModel: CaptionStyleModel = remember(style) {
        toStyleModel(style)
    }
    // HIDDEN alone hides the captions, and LIFTED alone raises them. Every other position is shown
    // and not lifted.
    val visible: Boolean = position != CaptionPosition.HIDDEN
    val lifted: Boolean = position == CaptionPosition.LIFTED
    CueLayer(cueModels, styleModel, visible, lifted, modifier)
}

public fun selectionFor(layout: hx, boundary: f80): e58 {
    val crossStatus: dl1 = layout.j()
    val info: p21 = layout.u as p21
    val crossed: Boolean = crossStatus == dl1.CROSSED
    // Both anchors use the same crossed flag taken from the layout. The cast of layout.u throws if
    // it is not a p21.
    return e58(anchorFor(info, crossed, true, boundary), anchorFor(info, crossed, false, boundary), crossed)
}

public fun anchorFor(info: p21, crossed: Boolean, isStart: Boolean, boundary: f80): d58 {
    // The start anchor measures from info.b and the end anchor from info.c.
    val range: Long = boundary.H(info, if (isStart) info.b else info.c)
    // With range (2L shl 32) or 9, an uncrossed start picks 2 and an uncrossed end picks 9.
    // Crossing swaps the halves through the xor.
    return info.b((if (isStart xor crossed) range shr 32 else range and 0xffffffffL).toInt())
}

public suspend fun animateScrollByAmount(state: fy7, value: Float, animationSpec: l92): Float {
    var consumed: Float = 0F
    state.e(w06.Default) {
        // The animation reports absolute progress from 0 to value. Each frame scrolls only the gap
        // to what has already been consumed, so for value 100 and frames 30, 70, 100 the deltas
        // are 30, 40, 30. Any shortfall is retried on the next frame, and the total can stay below
        // value.
        animate(0F, value, animationSpec = animationSpec) { current, _ ->
            consumed += scrollBy(current - consumed)
        }
    }
    return consumed
}

public fun asSimpleType(type: st4): bn8 {
    val unwrapped: xo9 = type.s0()
    // Only a bn8 passes. Any other unwrapped form raises IllegalStateException, with the type in
    // the message.
    val simpleType: bn8? = if (unwrapped is bn8) unwrapped else null
    if (simpleType != null) {
        return simpleType
    }
    throw IllegalStateException("This is should be simple type: $type")
}

public fun anchorAt(anchor: d58, info: p21, offset: Int): d58 {
    // The direction is looked up at the new offset, not at the old anchor's offset.
    val direction: tl7 = (info.e as hb9).a(offset)
    return d58(offset, direction)
}

public fun checkPackageForUid(context: Context, packageName: String, uid: Int): Int {
    // Returns 0 when the package is one of the uid's packages, compared exactly and
    // case-sensitively. Returns 1 when the uid has packages but not this one, and 2 when it has
    // none or the lookup returned null.
    val packagesForUid: Array<String>? = context.packageManager.getPackagesForUid(uid)
    if (packagesForUid != null && packagesForUid.size != 0) {
        for (name: String in packagesForUid) {
            if (name == packageName) {
                return 0
            }
        }
        return 1
    }
    return 2
}

public fun checkedCastToInt(value: Long): Int {
    // A value passes only when its top 32 bits are zero. That allows 0 through 4294967295 and
    // rejects every negative long. Values at or above 2^31 still pass and become negative ints, so
    // 0xFFFFFFFF gives -1.
    Preconditions.checkArgument(value shr 32 == 0L, "out of range: %s", value)
    return value.toInt()
}

public fun copyValueParameters(newTypes: ArrayList<st4>, oldParameters: List<it9>, newOwner: o63): ArrayList<it9> {
    // zip stops at the shorter list, so extra types or extra old parameters are dropped without an
    // error.
    val pairs: List<Pair<st4, it9>> = newTypes.zip(oldParameters)
    val result: ArrayList<it9> = ArrayList(pairs.size)
    for ((type: st4, parameter: it9) in pairs) {
        // A vararg element type is recomputed from the new owner and the new type, but only when
        // the old parameter had one.
        val varargElementType: st4? = if (parameter.A != null) {
            z12.c(newOwner).e().g(type)
        } else {
            null
        }
        // Each copy is attached to newOwner with the new type. All other fields come from the old
        // parameter, and the second constructor argument is always null.
        result.add(
            it9(
                newOwner, null, parameter.w, parameter.annotations, parameter.name, type, parameter.s0(), parameter.y,
                parameter.z, varargElementType, parameter.i()
            )
        )
    }
    return result
}

/**
 * A null controller is ignored. The cast throws ClassCastException if the controller is not a zz3.
 */
public fun notifyController(controller: a04?) {
    if (controller != null) {
        try {
            val proxy: zz3 = controller as zz3
            val parcel: Parcel = Parcel.obtain()
            try {
                parcel.writeInterfaceToken("androidx.media3.session.IMediaController")
                parcel.writeInt(0)
                // Flag 1 is IBinder.FLAG_ONEWAY, so the call does not wait for the remote side,
                // and no reply parcel is passed.
                proxy.d.transact(3006, parcel, null, 1)
            } finally {
                // The parcel is recycled even when transact throws.
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            // A controller that is gone is not notified
        }
    }
}

/**
 * Finds the end of the character cluster starting at offset. The emoji-aware path runs only when a
 * loaded instance exists. If it yields no end, or the offset lies outside the text,
 * BreakIterator.following decides; it returns DONE at the text end and throws for out-of-range
 * offsets.
 */
public fun nextCharacterBoundary(offset: Int, text: String): Int {
    val emojiCompat: qb2? = loadedEmojiCompat()
    var boundary: Int? = null
    if (emojiCompat != null) {
        if (emojiCompat.c() != 1) {
            throw IllegalStateException("Not initialized yet")
        }
        jt1.n(text, "charSequence cannot be null")
        val processor: cp = emojiCompat.e.b
        val chars: CharSequence = text
        var spanEnd: Int = -1
        if (offset >= 0 && offset < text.length) {
            var found: Boolean = false
            if (chars is Spanned) {
                val spans: Array<vl9> = chars.getSpans(offset, offset + 1, vl9::class.java)
                if (spans.size > 0) {
                    spanEnd = chars.getSpanEnd(spans[0])
                    found = true
                }
            }
            if (!found) {
                // The processor scans only a window of up to 16 chars on each side. For offset 20
                // in a 30-char text, the window is 4 to 30.
                spanEnd = (processor.D(
                    text, Math.max(0, offset - 16), Math.min(text.length, offset + 16), Int.MAX_VALUE, true,
                    xb2(offset)
                ) as xb2).t
            }
        }
        if (spanEnd != -1) {
            boundary = spanEnd
        }
    }
    if (boundary != null) {
        return boundary
    }
    val characterInstance: BreakIterator = BreakIterator.getCharacterInstance()
    characterInstance.setText(text)
    return characterInstance.following(offset)
}

public fun previousCharacterBoundary(offset: Int, text: String): Int {
    val emojiCompat: qb2? = loadedEmojiCompat()
    var boundary: Int? = null
    if (emojiCompat != null) {
        // The lookup starts one char before offset, clamped at 0. A result of -1 means no emoji
        // was found there, and the code falls back to BreakIterator.preceding.
        val start: Int = emojiCompat.b(text, Math.max(0, offset - 1))
        if (start != -1) {
            boundary = start
        }
    }
    if (boundary != null) {
        return boundary
    }
    val characterInstance: BreakIterator = BreakIterator.getCharacterInstance()
    characterInstance.setText(text)
    return characterInstance.preceding(offset)
}

public fun loadedEmojiCompat(): qb2? {
    // Returns the instance only when qb2.d() holds and the load state reads 1. Every other state
    // gives null, so callers use the plain break iterator.
    if (qb2.d()) {
        val emojiCompat: qb2 = qb2.a()
        if (emojiCompat.c() == 1) {
            return emojiCompat
        }
    }
    return null
}

public fun specialBuiltinJvmName(descriptor: o63): String? {
    // The override lookup runs only when xr4.A accepts the descriptor.
    val overridden: nh0? = if (xr4.A(descriptor)) overriddenBuiltin(descriptor) else null
    if (overridden != null) {
        val original: nh0 = b22.i(overridden)
        // A k77 is resolved through rc0.a, keyed by b22.g of the found builtin. A wm8 is resolved
        // through kv8.i, keyed by its kb2.n signature. Any miss gives null.
        if (original is k77) {
            xr4.A(original)
            val builtin: nh0? = b22.b(b22.i(original), pf.C)
            if (builtin != null) {
                val name: Name? = rc0.a[b22.g(builtin)] as Name?
                if (name != null) {
                    return name.b()
                }
            }
        } else if (original is wm8) {
            val names = kv8.i
            val signature: String? = kb2.n(original)
            val name: Name? = if (signature == null) null else names[signature] as Name?
            if (name != null) {
                return name.b()
            }
        }
    }
    return null
}

public fun layoutDirectionOf(locale: Locale): Int {
    // The platform returns View.LAYOUT_DIRECTION_LTR or View.LAYOUT_DIRECTION_RTL for the locale.
    return TextUtils.getLayoutDirectionFromLocale(locale)
}

public fun defaultPackedValue(): Long {
    return ye9.a
}

public fun overriddenBuiltin(descriptor: nh0): nh0? {
    // The name check is done first. Then k77 and i77 descriptors search with xg7.I, wm8
    // descriptors with xg7.J, and all other kinds give null.
    if (kv8.j.contains(descriptor.name) || rc0.d.contains(b22.i(descriptor).name)) {
        if (descriptor is k77 || descriptor is i77) {
            return b22.b(descriptor, xg7.I)
        }
        if (descriptor is wm8) {
            return b22.b(descriptor, xg7.J)
        }
    }
    return null
}

public fun overriddenSpecialBuiltin(descriptor: nh0): nh0? {
    val builtin: nh0? = overriddenBuiltin(descriptor)
    if (builtin != null) {
        return builtin
    }
    val name: Name = descriptor.name
    // If no builtin is found, only names listed in kv8.e get a second search, which uses xg7.K.
    if (!kv8.e.contains(name)) {
        return null
    }
    return b22.b(descriptor, xg7.K)
}

public fun findSuperClassScope(descriptor: mp5): fy4? {
    var superClass: mp5? = null
    // Takes the first supertype that is not excluded by xr4.y and whose classifier is a class or
    // an enum class. Interfaces and other kinds are skipped.
    for (supertype in descriptor.Z().p0().f()) {
        val type: st4 = supertype as st4
        if (xr4.y(type)) {
            continue
        }
        val classifier: y31? = type.p0().r()
        if (z12.l(classifier, e31.CLASS) || z12.l(classifier, e31.ENUM_CLASS)) {
            superClass = classifier as mp5
            break
        }
    }
    if (superClass == null) {
        return null
    }
    val scope: fy4? = superClass.p0() as? fy4
    if (scope == null) {
        // A superclass without an fy4 scope is passed over, and the search climbs to its own
        // superclass. It ends with null when no such superclass remains.
        return findSuperClassScope(superClass)
    }
    return scope
}

public fun hasSuperClassWithOwnerType(descriptor: mp5, member: nh0): Boolean {
    val ownerType: st4 = (member.q() as mp5).Z()
    var superClass: mp5? = z12.i(descriptor)
    // Walks the superclass chain with z12.i and skips nx4 entries. The first superclass whose
    // hierarchy reaches the member's owner decides the answer.
    while (superClass != null) {
        if (superClass !is nx4) {
            val subtype: bn8? = superClass.Z()
            if (subtype == null) {
                val message: String = String.format(
                    "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                    "subtype", "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure",
                    "findCorrespondingSupertype"
                )
                throw IllegalArgumentException(message)
            }
            val queue: ArrayDeque<j49> = ArrayDeque()
            var correspondingSupertype: xo9? = null
            queue.add(j49(subtype, null))
            val supertypeConstructor: TypeConstructorMarker? = ownerType.p0()
            // The search is breadth-first, so the nearest occurrence of the owner's constructor is
            // found first. Each node links back to the node it was reached from.
            while (!queue.isEmpty()) {
                var node: j49? = queue.poll()
                var type: st4 = node!!.a
                val constructor: TypeConstructorMarker? = type.p0()
                if (constructor == null) {
                    nu7.a(3)
                    throw NullPointerException()
                }
                if (supertypeConstructor == null) {
                    nu7.a(4)
                    throw NullPointerException()
                }
                if (constructor == supertypeConstructor) {
                    var isNullable: Boolean = type.q0()
                    // The matched type is rewritten through each parent's arguments, walking back
                    // along the links toward the starting subtype.
                    node = node.b
                    while (node != null) {
                        val parentType: st4 = node.a
                        val arguments: List<bl9> = parentType.n0()
                        val substitution: q25 = ek9.b
                        // Projections other than invariant need captured types
                        type = if (arguments.any { it.a() != mt9.INVARIANT }) {
                            xh7.e(
                                hl9.e(cm9.d0(substitution.j(parentType.p0(), parentType.n0()))).h(type, mt9.INVARIANT)
                            ).b as st4
                        } else {
                            hl9.e(substitution.j(parentType.p0(), parentType.n0())).h(type, mt9.INVARIANT)
                        }
                        // The result is nullable if any type on the path is nullable.
                        isNullable = isNullable || parentType.q0()
                        node = node.b
                    }
                    val substitutedConstructor: TypeConstructorMarker? = type.p0()
                    if (substitutedConstructor == null) {
                        nu7.a(3)
                        throw NullPointerException()
                    }
                    if (substitutedConstructor != supertypeConstructor) {
                        throw AssertionError(
                            "Type constructors should be equals!\nsubstitutedSuperType: "
                                + ru7.f(substitutedConstructor) + ", \n\nsupertype: " + ru7.f(supertypeConstructor)
                                + " \n" + (substitutedConstructor == supertypeConstructor)
                        )
                    }
                    correspondingSupertype = ll9.h(type, isNullable)
                    // This break leaves only the queue loop. The chain walk continues below.
                    break
                }
                for (supertype in constructor.f()) {
                    queue.add(j49(Objects.requireNonNull(supertype as st4), node))
                }
            }
            if (correspondingSupertype != null) {
                // Once a match is found, the answer is the negation of xr4.A on that superclass,
                // and no further superclasses are checked.
                return !xr4.A(superClass)
            }
        }
        superClass = z12.i(superClass)
    }
    return false
}

public fun isDefault(dimensions: Dimensions): Boolean {
    // Uses equals, so an equal but separate instance counts as default.
    return dimensions == Dimensions.Default
}

public fun isSearchLike(placement: TabPlacement): Boolean {
    // Exactly these four placements are search-like, and every other placement returns false.
    return placement == TabPlacement.Pill
        || placement == TabPlacement.Phone
        || placement == TabPlacement.Modes
        || placement == TabPlacement.Search
}

public fun offsetHoursToMillis(hours: Double?): Long {
    // Null, NaN or a magnitude above 24 gives 0, while exactly 24 is allowed. Hours are rounded to
    // whole minutes first: 5.5 gives 330 minutes, or 19,800,000 ms, and 0.0125 gives 1 minute, or
    // 60,000 ms.
    if (hours != null && !hours.isNaN() && !(Math.abs(hours) > 24.0)) {
        return (hours * 60.0).roundToLong() * 60000L
    }
    return 0L
}

public fun updateCursorRect(
    value: wa9,
    state: u99,
    layout: hb9,
    coordinates: rv4,
    session: eb9,
    hasFocus: Boolean,
    offsetMapping: h96
) {
    // Nothing is reported without focus.
    if (hasFocus) {
        var offset: Int = offsetMapping.e(sb9.e(value.b))
        val rect: bg7
        // An offset inside the text uses that character's rect. At the end of non-empty text, the
        // last character's rect is used. Empty text gets a 1-wide rect at the origin, with its
        // height taken from the low 32 bits of the default size.
        if (offset < layout.a.a.s.length) {
            rect = layout.b(offset)
        } else if (offset != 0) {
            offset--
            rect = layout.b(offset)
        } else {
            val defaultSize: Long = aa9.a(state.b, state.g, state.h)
            rect = bg7(0.0F, 0.0F, 1.0F, (defaultSize and 0xffffffffL).toInt().toFloat())
        }
        val top: Float = rect.b
        val left: Float = rect.a
        // Float bits are packed with x in the high half and y in the low half, mapped to root
        // coordinates, then unpacked and repacked as the rect's position.
        val rootPosition: Long = coordinates.N(
            (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
        )
        val x: Float = Float.fromBits((rootPosition shr 32).toInt())
        val y: Float = Float.fromBits((rootPosition and 0xffffffffL).toInt())
        val position: Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        // A rect from (10, 20) to (12, 38) gives size 2 by 18.
        val width: Float = rect.c - left
        val height: Float = rect.d - top
        val cursorRect: bg7 = t94.i(
            position,
            (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        )
        // Only the session currently stored in the shared holder may report, so an older session
        // cannot overwrite the rect.
        if ((session.a.b.get() as eb9) == session) {
            session.b.h(cursorRect)
        }
    }
}

// Four 15-bit values in one long, the top bit always set
public fun packComponents(first: Int, second: Int, third: Int, fourth: Int): Long {
    // Each input is masked to its low 15 bits, so larger and negative values lose their high bits.
    // The first value takes bits 0 to 14, the second 15 to 29, the third 30 to 44 and the fourth
    // 45 to 59. Bits 60 to 62 stay zero.
    return (first and 0x7fff).toLong() or
        ((second and 0x7fff).toLong() shl 15) or
        ((third and 0x7fff).toLong() shl 30) or
        ((fourth and 0x7fff).toLong() shl 45) or
        Long.MIN_VALUE
}
