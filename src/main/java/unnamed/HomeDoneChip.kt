package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import app.norverio.R
import kotlinx.coroutines.delay

/**
 * Home's done chip: the request of Home's navigation local (RouteKeys.KEY_BYTE_15, which MainScreenContent2 kind 0
 * builds from the entry's "homeDoneChip", UNLOCKED after an unlock made away from Home, or from the shell's switched
 * playlist) in the first commit's done chip (SidebarRenderer.renderTitleChip, as the players' done toast shows it);
 * after the done toast's time its handler (SwitchTask kind 5) clears it. The Home content that drew it
 * (ComposeUtils.playlistItemContent, whose arguments its restart SessionConfig keeps) was lost, and so were its texts:
 * only the kinds that a line hands Home have one.
 */
@Composable
fun HomeDoneChip(request: PatternRequest) {
    val kind = request.request ?: return
    val text = when (kind) {
        ChannelState.UNLOCKED -> stringResource(R.string.home_done_unlocked)
        ChannelState.PLAYLIST_SWITCHED -> stringResource(R.string.home_done_playlist_switched, request.label)
        else -> return
    }
    val handled by rememberUpdatedState(request.supplier)
    LaunchedEffect(kind, request.label) {
        delay(ContentTypeLAmbda17.TOAST_MILLIS)
        handled.invoke()
    }
    SidebarRenderer.renderTitleChip(text, null, Dimens.DEFAULT_SIZE, Composer.of(currentComposer), 0, 2)
}
