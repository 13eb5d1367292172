package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The search grid's lost pieces, written from SearchComponentsKt's and SearchComposablesKt's calls: the grid's rows
 * over the view model's pagers, its sizes, the typing row's poster and placeholder, the focus rule of the typing row,
 * the callbacks the grid remembers, its key handling, and the cell content (GridContentBlock).
 */

/**
 * A search result list as the grid reads it (SearchGrid's channels, films and series): [pager]'s rows by position. A
 * row whose page is not read yet reads as null and starts the read on [scope]; the read page is snapshot state, so the
 * cell that read null draws again once it is there. The keys are the pager's.
 */
class SearchRows(private val pager: PageLoader4, private val scope: CoroutineScope) : ChannelList2 {
    /** The pages read so far (snapshot state: a reader of a page not read yet hears of its arrival). */
    private val read = mutableStateMapOf<Int, Boolean>()
    private val requested = HashSet<Int>()

    override fun size(): Int = pager.itemCount

    override fun keyAt(index: Int): Any? = pager.get(index)

    override fun get(index: Int): Any? {
        if (index !in 0 until pager.itemCount) return null
        val page = index / PageLoader4.PAGE_SIZE
        read[page]
        val row = pager.keyAt(index)
        if (row == null && synchronized(requested) { requested.add(page) }) {
            scope.launch {
                pager.loadAround(index)
                read[page] = true
            }
        }
        return row
    }
}

/** A found channel (the live search's row) as the search grid shows it: its key, its name and no programmes. */
class SearchChannelRow : Invokable {
    override fun invoke(item: Any?): Any? {
        val channel = item as ChannelInfo2
        return EntitlementState(channel.key, channel.key, channel.resolveDisplayName(), emptyList<Any?>())
    }
}

/** The grid's list where a kind has no results. */
object ChannelListDefaults {
    @JvmField
    val EMPTY: ChannelList2 = object : ChannelList2 {
        override fun size(): Int = 0
        override fun keyAt(index: Int): Any? = null
        override fun get(index: Int): Any? = null
    }
}

/**
 * The typing row's focus rule (kinds 26 to 29: its series and film posters, its channel tile, the row): none of it
 * takes the focus; the row only shows what the typed text finds.
 */
class UnfocusableRule(@JvmField val kind: Byte) : Invokable {
    override fun invoke(properties: Any?): Any? {
        (properties as FocusProperties).canFocus = false
        return UnitValue.INSTANCE
    }
}

/** The typing row's channel tile's press (kind 2): the row is not chosen from; the grid is. */
class IgnoredPress(@JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? = UnitValue.INSTANCE
}

/** The height of the search's count line (its text style's line height), in dp. */
object SearchCountLine {
    @JvmStatic
    fun f(density: Density): Float =
        with(density) { SearchComposablesKt.defaultSearchStyle.style.textStyle.lineHeight.toDp().value }
}

/**
 * The typing row's widest extent ([h]) and where the search box's clear button starts ([b]: the box's 48 dp inset, its
 * 500 dp field and a 12 dp gap), in dp (this build's choices).
 */
object SearchRowBounds {
    @JvmField val h: Float = 864f
    @JvmField val b: Float = 560f
}

/** The typing row's spacing and a channel placeholder's width, in dp (Home's card sizes). */
object TypingRowSizes {
    @JvmField val M: Float = LayoutDimens.TILE_SPACING
    @JvmField val P: Float = LayoutDimens.carouselHeight
}

/** A poster's width and height and a poster placeholder's width, in dp (the browse card's bounds). */
object PosterSizes {
    @JvmField val s: Float = PlayerDefaults.DEFAULT_BOUNDS.width
    @JvmField val t: Float = PlayerDefaults.DEFAULT_BOUNDS.height
    @JvmField val w: Float = PlayerDefaults.DEFAULT_BOUNDS.width
}

/** A place in the typing row held for a result not read yet: an empty space of [width] dp. */
object ResultPlaceholder {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(width: Float, modifier: Combinable?, composer: Composer, changed: Int, defaults: Int) {
        compose(composer) { Box((modifier ?: Modifier).width(width.dp)) }
    }
}

/** What a poster shows of a film or series: its key, its kind, its title, its line and its year. */
class PosterInfo(
    @JvmField val key: String,
    @JvmField val kind: h27,
    @JvmField val title: String,
    @JvmField val line: String?,
    @JvmField val year: Int?,
)

/** A poster's kind. */
enum class h27 { FILM, SERIES }

/** A film's or series' poster in the typing row: its title and [subtitle] on a card of [width] by [height] dp. */
object PosterCard {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(
        poster: PosterInfo, a: Any?, modifier: Combinable, subtitle: String?, rating: Float?, b: Any?, artwork: String?, c: Any?,
        width: Float, height: Float, composer: Composer, changed: Int, defaults: Int,
    ) {
        compose(composer) {
            val shape = RoundedCornerShape(8.dp)
            Box(modifier.size(width.dp, height.dp).background(Color(PlayerStrings.cardBackground.toULong()), shape)) {
                Column(Modifier.padding(8.dp)) {
                    StyledText(poster.title, FontFamilies.label.style.textStyle, PlayerStrings.primary, Modifier, 3, null)
                    if (!subtitle.isNullOrEmpty()) {
                        StyledText(subtitle, FontFamilies.label.style.textStyle, PlayerStrings.MUTED_COLOR, Modifier, 1, null)
                    }
                }
            }
        }
    }
}

/** A found film's line: its country and year. */
object FilmLine {
    @JvmStatic
    fun t(film: TitleMatch, composer: Composer): String =
        mh8.x(arrayOf(film.countryCode, film.year?.toString()), composer)
}

/** The search's announcement (spoken when it changes): [text] in a polite live region. */
object AnnouncementLabel {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "FunctionName")
    fun ShowLabel(text: String?, modifier: Combinable, maxLines: Int, composer: Composer, changed: Int, defaults: Int) {
        compose(composer) {
            Box(modifier.semantics { liveRegion = LiveRegionMode.Polite }) {
                if (!text.isNullOrEmpty()) {
                    StyledText(text, FontFamilies.label.style.textStyle, PlayerStrings.MUTED_COLOR, Modifier, 1, null)
                }
            }
        }
    }
}

/**
 * The search screen's remembered states (kinds 3 and 4: the announcement's shown text, empty at first, and the query
 * it was last made for, none at first) and the grid's shape local (kind 5: a plain rectangle).
 */
class ByteCallback(@JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? = when (kind.toInt()) {
        3 -> mutableStateOf("")
        4 -> mutableStateOf<String?>(null)
        else -> RectangleShape
    }
}

/**
 * A grid cell's focus (kinds 0 to 2: a channel, a film, a series) bound to the latest callbacks: the focused cell's
 * grid index goes to the focus callback (the view model keeps it, so the grid comes back to it), then the index and
 * the cell's item to the kind's own focus callback.
 */
class SearchStateReader(@JvmField val focus: State<*>, @JvmField val kindFocus: State<*>, @JvmField val kind: Byte) : SuspendFunction2 {
    override fun invoke(index: Any?, item: Any?): Any? {
        (focus.value as Invokable).invoke(index)
        return (kindFocus.value as SuspendFunction2).invoke(index, item)
    }
}

/**
 * The press of a grid cell as a session: a press of the centre key starts it, its release ends it with how long it
 * was held; a touch of the screen drops it ([reset]). The cell's click and long click (DelayedTask3) close it.
 */
class ActionHandler {
    @JvmField var active = false
    @JvmField var startTime = 0L
    @JvmField var duration = 0L
    @JvmField var lastStartTime = 0L
    @JvmField var lastDuration = 0L
    @JvmField var hasLast = false

    fun start(now: Long) {
        active = true
        startTime = now
        duration = 0L
    }

    fun end(now: Long) {
        if (active) duration = now - startTime
    }

    fun reset() {
        active = false
        startTime = 0L
        duration = 0L
        hasLast = false
    }
}

/** The grid's touch handling (kind 0): a touch drops the key press under way. */
class GridScrollBlock(@JvmField val handler: ActionHandler, @JvmField val kind: Byte) : Invokable {
    override fun invoke(event: Any?): Any? {
        handler.reset()
        return UnitValue.INSTANCE
    }
}

/** Modifiers of the search grid: its touch and key handlers. */
object SearchGestures {
    /** [modifier] whose every pointer event goes to [block]. */
    @JvmStatic
    fun pointerInput(modifier: Combinable, block: Invokable): Combinable = modifier.then(Modifier.pointerInput(block) {
        awaitPointerEventScope {
            while (true) block.invoke(awaitPointerEvent())
        }
    })

    /** [modifier] whose key events go first to [block] (true: handled). */
    @JvmStatic
    fun onGesture(modifier: Combinable, block: Invokable): Combinable =
        modifier.then(Modifier.onPreviewKeyEvent { block.invoke(it) == true })
}

/**
 * The grid's keys: the centre key's press and release time the focused cell's press ([handler]); the menu key opens
 * the focused result's menu, through its kind's callback ([channelMenu], [filmMenu], [seriesMenu]) with its item. The
 * focused cell is the one the grid's state holds as its cursor.
 */
class GridItemAction(
    @JvmField val state: PageLoader2,
    @JvmField val ranges: EnumRanges,
    @JvmField val channels: ChannelList2,
    @JvmField val channelOffset: Int,
    @JvmField val films: ChannelList2,
    @JvmField val filmOffset: Int,
    @JvmField val series: ChannelList2,
    @JvmField val seriesOffset: Int,
    @JvmField val handler: ActionHandler,
    @JvmField val channelMenu: Invokable,
    @JvmField val filmMenu: Invokable,
    @JvmField val seriesMenu: Invokable,
) : Invokable {
    override fun invoke(event: Any?): Any? {
        val key = event as KeyEvent
        val now = key.nativeKeyEvent.eventTime
        if (key.key == Key.DirectionCenter || key.key == Key.Enter) {
            if (key.type == KeyEventType.KeyDown && !handler.active) handler.start(now)
            if (key.type == KeyEventType.KeyUp) handler.end(now)
            return false
        }
        if (key.key != Key.Menu || key.type != KeyEventType.KeyUp) return false
        val index = state.cursor.get()
        val item = when (ranges.typeAt(index)) {
            ChannelKind.CHANNELS -> channels.get(index - channelOffset)?.let { channelMenu.invoke(it) }
            ChannelKind.MOVIES -> films.get(index - filmOffset)?.let { filmMenu.invoke(it) }
            ChannelKind.SERIES -> series.get(index - seriesOffset)?.let { seriesMenu.invoke(it) }
            null -> null
        }
        return item != null
    }
}

/** The grid's item key: a cell's kind and its result's key, by grid index across the ranges. */
class GridItemSpans(
    @JvmField val ranges: EnumRanges,
    @JvmField val channels: ChannelList2,
    @JvmField val channelOffset: Int,
    @JvmField val films: ChannelList2,
    @JvmField val filmOffset: Int,
    @JvmField val series: ChannelList2,
    @JvmField val seriesOffset: Int,
) : Invokable {
    override fun invoke(index: Any?): Any? {
        val at = index as Int
        return when (ranges.typeAt(at)) {
            ChannelKind.CHANNELS -> channels.get(at - channelOffset)
            ChannelKind.MOVIES -> films.get(at - filmOffset)
            ChannelKind.SERIES -> series.get(at - seriesOffset)
            null -> null
        }
    }
}

/** The grid's line type (kind 0): a caption line and a line of cells differ. */
class CountSeriesStatement(@JvmField val kind: Byte) : Invokable {
    override fun invoke(line: Any?): Any? = line?.javaClass
}

/** A caption of the search grid: the grid index it stands before, its text and its lines' card size. */
class GuideRow(@JvmField val slot: Int, @JvmField val title: String, @JvmField val size: CardSlot)

/** The kinds' names (kind 18): live TV, films, series. */
class KindLabels(
    @JvmField val live: String,
    @JvmField val movies: String,
    @JvmField val series: String,
    @JvmField val kind: Byte,
) {
    fun labelFor(kind: ChannelKind): Any = when (kind) {
        ChannelKind.CHANNELS -> live
        ChannelKind.MOVIES -> movies
        ChannelKind.SERIES -> series
    }
}

/**
 * A cell of the search grid (the grid's content, its body lost; written from SearchResultsScreen's call): a channel is
 * drawn by SearchResultsContent (flagged from [firstSection] on: the other countries'), a film or series as a card.
 * A cell that takes the focus hands its grid index and item to its kind's focus callback ([channelFocus], [filmFocus],
 * [seriesFocus]); a press hands its item to its kind's choice ([channelClick], [filmClick], [seriesClick]), a long press
 * to its menu. A cell whose result is not read yet is an empty card place.
 */
class GridContentBlock(
    @JvmField val showPrograms: Boolean,
    @JvmField val tileGuide: TileGuideController?,
    @JvmField val clock: ClockSource,
    @JvmField val channelOffset: Int,
    @JvmField val firstSection: Int,
    @JvmField val formatter: GuideTextFormatter,
    @JvmField val handler: ActionHandler,
    @JvmField val channelClick: Invokable,
    @JvmField val channelMenu: Invokable,
    @JvmField val channelFocus: SuspendFunction2,
    @JvmField val filmFocus: SuspendFunction2,
    @JvmField val filmClick: Invokable,
    @JvmField val filmMenu: Invokable,
    @JvmField val seriesFocus: SuspendFunction2,
    @JvmField val seriesClick: Invokable,
    @JvmField val seriesMenu: Invokable,
) : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(index: Any?, item: Any?, modifier: Any?, composer: Any?, changed: Any?): Any? {
        val at = index as Int
        val cell = modifier as Combinable
        when (item) {
            is EntitlementState -> {
                val focused = cell.then(Modifier.onFocusChanged { if (it.isFocused) channelFocus.invoke(at, item) })
                SearchComponentsKt.SearchResultsContent(item, item.programmes, at - channelOffset >= firstSection, showPrograms, clock,
                    formatter, handler, CursorUtils.testTag(focused, "search.tile." + item.id), channelClick, channelMenu, Composer.of(composer), 0)
            }
            is TitleMatch -> compose(Composer.of(composer)) {
                if (item.kind == ChannelKind.SERIES) ResultCard(item, CursorUtils.testTag(cell, "search.series." + item.title), seriesFocus, at, seriesClick, seriesMenu)
                else ResultCard(item, CursorUtils.testTag(cell, "search.film." + item.title), filmFocus, at, filmClick, filmMenu)
            }
            else -> compose(Composer.of(composer)) { Box(cell) }
        }
        return UnitValue.INSTANCE
    }
}

/** A found film's or series' cell: its title and line on a card that takes the focus; a press chooses it, a long press opens its menu. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ResultCard(item: TitleMatch, modifier: Modifier, focus: SuspendFunction2, index: Int, click: Invokable, menu: Invokable) {
    val interaction = remember { MutableInteractionSource() }
    val focused by interaction.collectIsFocusedAsState()
    LaunchedEffect(focused) { if (focused) focus.invoke(index, item) }
    val shape = RoundedCornerShape(8.dp)
    Box(
        modifier.background(Color(PlayerStrings.cardBackground.toULong()), shape)
            .border(if (focused) 3.dp else 1.dp, Color((if (focused) PlayerStrings.focus else PlayerStrings.outline).toULong()), shape)
            .combinedClickable(interactionSource = interaction, indication = null, onLongClick = { menu.invoke(item) }) {
                click.invoke(item)
            },
    ) {
        Column(Modifier.padding(8.dp)) {
            StyledText(item.title, FontFamilies.label.style.textStyle, PlayerStrings.primary, Modifier, 3, null)
            val year = item.year
            StyledText(if (year == null) item.countryCode else "${item.countryCode} $year", FontFamilies.label.style.textStyle,
                PlayerStrings.MUTED_COLOR, Modifier, 1, null)
        }
    }
}
