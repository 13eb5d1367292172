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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.norverio.R
import kotlinx.coroutines.launch

/**
 * The search route's content (the screen's composable was lost; the first commit's search screen, ScreenContent with
 * SearchComposablesKt and SearchComponentsKt, waits in pending/): the entry's SearchViewModel (the graph's case 12)
 * searches the typed text; its last page's first results stand in sections (channels, films, series). A channel
 * chosen opens through the entry's SearchResultRepository (its category's list, ranked now) on the watching route; a
 * film chosen opens its page (FilmPageRoute), a series its page (ContentPageRoute), by its source and key.
 */
class SearchRouteContent(@JvmField val navController: NavController) : ChannelSource {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) { Content() }
        return UnitValue.INSTANCE
    }

    @Composable
    private fun Content() {
        val vm = entryViewModel(SearchViewModel::class.java)
        val opener = entryViewModel(SearchResultRepository::class.java)
        val state by vm.state.collectAsState()
        val scope = rememberCoroutineScope()
        val white = TextStyle(color = Color.White, fontSize = 20.sp)
        Column(Modifier.fillMaxSize().background(Color.Black).padding(48.dp).verticalScroll(rememberScrollState()).testTag("search")) {
            BasicTextField(
                state.query, vm::setQuery, Modifier.fillMaxWidth().testTag("search.box"),
                textStyle = TextStyle(color = Color.White, fontSize = 28.sp), singleLine = true,
            )
            val page = state.page?.takeIf { it.query == state.query } ?: return@Column
            val channels = rows(page.livePager, page.liveTotal)
            val films = rows(page.moviePager, page.movieCount)
            val series = rows(page.seriesPager, page.seriesCount)
            if (page.query.isNotBlank() && page.liveTotal + page.movieCount + page.seriesCount == 0) {
                BasicText(stringResource(R.string.search_none_headline_all, page.query), style = white)
                return@Column
            }
            for (channel in channels.filterIsInstance<ChannelInfo2>()) {
                BasicText(channel.name, Modifier.padding(vertical = 4.dp).testTag("search.channel." + channel.key).clickable {
                    scope.launch {
                        val opened = opener.fetchResult(channel.key, null) ?: return@launch
                        navController.navigate(WatchingRoute(channel.key, opened.list.key(), opened.rankedAt))
                    }
                }, style = white)
            }
            if (films.isNotEmpty()) BasicText(stringResource(R.string.search_movies), style = white)
            for (film in films.filterIsInstance<TitleMatch>()) {
                BasicText(film.title, Modifier.padding(vertical = 4.dp).testTag("search.film." + film.key).clickable {
                    navController.navigate(FilmPageRoute(film.sourceId, film.key))
                }, style = white)
            }
            if (series.isNotEmpty()) BasicText(stringResource(R.string.search_series), style = white)
            for (show in series.filterIsInstance<TitleMatch>()) {
                BasicText(show.title, Modifier.padding(vertical = 4.dp).testTag("search.series." + show.key).clickable {
                    navController.navigate(ContentPageRoute(show.sourceId, show.key, show.title))
                }, style = white)
            }
        }
    }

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
