package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norverio.R
import java.time.Clock

/**
 * The search screen that ScreenContent draws (its body was lost; written from ScreenContent's call, which fixes its
 * parameters and their order). It draws what its callers pass and read: the typed query ([PlayerOverlay]'s state and
 * its query callback), the last page's first results in their kinds (channels, films, series), a focused result's index
 * handed to the focus callback, a channel chosen handed to the select callback with the page's query (the channel's id
 * and the query, as the first commit's grid hands a channel on), a film or series chosen handed to the state action with
 * its kind. The editing menus (hide, favourites, move) that the other parameters feed were lost with it and are not
 * drawn.
 */
object PlayerTrackUtils {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "FunctionName")
    fun PlayerOverlay(
        state: SearchState, onQueryChange: Invokable, onFocusResult: Invokable, onStateAction: SuspendFunction2,
        onKey: Invokable, onBack: Supplier2<*>, header: Any?, onGuideStale: Supplier2<*>, clock: Clock, flagA: Boolean,
        flagB: Boolean, guideController: TileGuideController, onSelect: SuspendFunction2, onRemoveFilm: SuspendFunction2,
        onHideFilm: Invokable, onRemove: SuspendFunction2, onRemoveSeries: SuspendFunction2, onHideSeries: Invokable,
        editable: Boolean, favourites: Set<*>?, onAddFavourite: Invokable, onRemoveFavourite: Invokable,
        onHideChannel: Invokable, subscriptionError: Boolean, onMenu: Supplier2<*>?, onMenuOpened: Supplier2<*>,
        moveTargets: SuspendFunction2, moveChannel: Function4<*, *, *, *, *>, filmMoveChoices: SuspendFunction2,
        moveFilm: Function4<*, *, *, *, *>, seriesMoveChoices: SuspendFunction2, moveSeries: Function4<*, *, *, *, *>, channels: List<*>?,
        query: String?, channelId: String?, title: String?, onRetry: Invokable?, onOpenMenu: Supplier2<*>?,
        onMenuAgain: Supplier2<*>?, onHistory: Supplier2<*>, focused: Boolean, padding: Options, onClose: Supplier2<*>?,
        composer: Composer, changed: Int, changed1: Int,
    ) {
        compose(composer) { Screen(state, onQueryChange, onFocusResult, onStateAction, onSelect) }
    }

    @Composable
    private fun Screen(
        state: SearchState, onQueryChange: Invokable, onFocusResult: Invokable, onStateAction: SuspendFunction2,
        onSelect: SuspendFunction2,
    ) {
        val white = TextStyle(color = Color.White, fontSize = 20.sp)
        Column(Modifier.fillMaxSize().background(Color.Black).padding(48.dp).verticalScroll(rememberScrollState()).testTag("search")) {
            BasicTextField(
                state.query, { onQueryChange.invoke(it) }, Modifier.fillMaxWidth().testTag("search.box"),
                textStyle = TextStyle(color = Color.White, fontSize = 28.sp), singleLine = true,
            )
            val page = state.page?.takeIf { it.query == state.query } ?: return@Column
            val channels = rows(page.livePager, page.liveTotal)
            val films = rows(page.moviePager, page.movieCount)
            val series = rows(page.seriesPager, page.seriesCount)
            if (page.query.isNotBlank() && page.liveTotal + page.movieCount + page.seriesCount == 0) {
                BasicText(stringResource(R.string.search_none_headline_all, page.query), Modifier.testTag("search.none.headline"), style = white)
                return@Column
            }
            // The focused result's index counts over the results in the order they are drawn.
            var index = 0
            for (channel in channels.filterIsInstance<ChannelInfo2>()) {
                val at = index++
                BasicText(channel.name, result(onFocusResult, at).testTag("search.tile." + channel.key).clickable {
                    onSelect.invoke(channel.key, page.query)
                }, style = white)
            }
            if (films.isNotEmpty()) BasicText(stringResource(R.string.search_movies), style = white)
            for (film in films.filterIsInstance<TitleMatch>()) {
                val at = index++
                BasicText(film.title, result(onFocusResult, at).testTag("search.film." + film.title).clickable {
                    onStateAction.invoke(ChannelKind.MOVIES, film)
                }, style = white)
            }
            if (series.isNotEmpty()) BasicText(stringResource(R.string.search_series), style = white)
            for (show in series.filterIsInstance<TitleMatch>()) {
                val at = index++
                BasicText(show.title, result(onFocusResult, at).testTag("search.series." + show.title).clickable {
                    onStateAction.invoke(ChannelKind.SERIES, show)
                }, style = white)
            }
        }
    }

    private fun result(onFocusResult: Invokable, index: Int): Modifier =
        Modifier.padding(vertical = 4.dp).onFocusChanged { if (it.isFocused) onFocusResult.invoke(index) }

    /** The rows of [pager]'s first page ([count] results in all), once read. */
    @Composable
    private fun rows(pager: PageLoader4?, count: Int): List<Any?> {
        val rows by produceState(emptyList<Any?>(), pager) {
            if (pager == null || count == 0) return@produceState
            pager.loadAround(0)
            value = (0 until minOf(count, PageLoader4.PAGE_SIZE)).map { pager.keyAt(it) }
        }
        return rows
    }
}
