package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import kotlinx.coroutines.CoroutineScope
import app.norverio.R

/**
 * The watching screen's channel menu (its composable was lost; the first commit's actions stay), opened on the
 * channel playing by the menu key or a held OK (MediaKeyHandler's onPlayItem): it adds the channel to the favourites
 * or takes it off (ChannelToggleTask; [favourite] when it plays from the favourites), hides it once confirmed
 * (ChannelHideAction kind 0), both through the view model's PlayerActionFunction kinds 14, 15 and 16, or moves it into another category of its country (ActionLaunchHandler kind 0, which
 * launches ChannelMoveTask over the view model's move, in the view model's scope: closing the menu ends its own). Each action closes the menu ([open]) and posts its
 * WatchingMenuDone into [done], counted by [counter]. Its opening is the view model's menuOpened; Back closes it. Its audio and subtitles page plays the picked audio track or subtitle
 * choice on the channel and remembers it for the channel (WatchingViewModel.selectAudioTrack/selectSubtitleTrack).
 */
@Composable
fun WatchingMenu(vm: WatchingViewModel, channel: HomeChannel, favourite: Boolean, open: MutableState<Boolean>,
                 done: MutableState<Any?>, counter: Counter) {
    val add = remember(vm) {
        PlayerActionFunction(1, vm, WatchingViewModel::class.java, "addToFavourites", "addToFavourites(Ljava/lang/String;)V", 0, 14.toByte())
    }
    val remove = remember(vm) {
        PlayerActionFunction(1, vm, WatchingViewModel::class.java, "removeFromFavourites", "removeFromFavourites(Ljava/lang/String;)V", 0, 15.toByte())
    }
    val hide = remember(vm) {
        PlayerActionFunction(1, vm, WatchingViewModel::class.java, "hideChannel", "hideChannel(Ljava/lang/String;)V", 0, 16.toByte())
    }
    val source = remember(vm) { moveSource(vm) }
    // The menu's opening is the view model's menuOpened (PlayerActionTask 5, the watching screen's own form of 12).
    val opened = remember(vm) { PlayerActionTask(vm, 5.toByte()) }
    LaunchedEffect(opened) { opened.invoke() }
    BackHandler { open.value = false }
    ChannelMenuPanel(channel, favourite, add, remove, hide, { key -> vm.moveTargets(key) }, source, vm.viewModelScope,
        open, done, counter, vm)
}

/**
 * The channel menu's pages on [channel] over the actions its caller binds: favourite add/remove ([add], [remove];
 * [favourite] when it plays from the favourites), hide once confirmed ([hide]), move to one of [moveTargets]
 * through [move], launched in [scope] (no move entry without them); the audio and subtitles page only with the
 * watching screen's view model ([tracks]). The first commit's channel list (CommonUtils.ChannelMenu) draws it with the
 * references it builds, Home (HomeRouteContent) with the Home view model's (ReferenceInvoker 18 to 20).
 */
@Composable
fun ChannelMenuPanel(channel: HomeChannel, favourite: Boolean, add: Invokable, remove: Invokable, hide: Invokable,
                     moveTargets: (suspend (String) -> MoveTargets?)?, move: ChannelSource?, scope: CoroutineScope,
                     open: MutableState<Boolean>, done: MutableState<Any?>, counter: Counter, tracks: WatchingViewModel?) {
    var page by remember(channel.key) { mutableIntStateOf(0) }
    val style = TextStyle(color = Color.White, fontSize = 22.sp)
    val first = remember { FocusRequester() }
    Column(Modifier.background(Color(0xE0101010)).padding(24.dp).testTag("watching.menu")) {
        @Composable
        fun entry(text: String, tag: String, focus: Boolean = false, action: () -> Unit) = BasicText(text,
            (if (focus) Modifier.focusRequester(first) else Modifier).testTag(tag).clickable(onClick = action)
                .padding(vertical = 6.dp), style = style)
        when (page) {
            0 -> {
                entry(stringResource(if (favourite) R.string.menu_favourite_remove else R.string.menu_favourite_add),
                    "watching.menu.favourite", true) {
                    ChannelToggleTask(channel, favourite, remove, add, counter, done, open).invoke()
                }
                entry(stringResource(R.string.menu_hide), "watching.menu.hide") { page = 1 }
                if (moveTargets != null && move != null) entry(stringResource(R.string.menu_move), "watching.menu.move") { page = 2 }
                if (tracks != null) entry(stringResource(R.string.menu_tracks), "watching.menu.tracks") { page = 3 }
            }
            1 -> {
                BasicText(stringResource(R.string.menu_hide_title, channel.name), style = style)
                BasicText(stringResource(R.string.menu_hide_line), style = style)
                entry(stringResource(R.string.menu_hide), "watching.menu.hide.confirm", true) {
                    ChannelHideAction(hide, Arguments(channel), counter, done, open, 0.toByte()).invoke()
                }
                entry(stringResource(R.string.menu_hide_cancel), "watching.menu.hide.cancel") { page = 0 }
            }
            3 -> {
                val vm = tracks ?: return@Column
                // The stream's audio tracks and subtitles; the one in force is marked. A pick plays at once and closes the menu.
                var choices by remember(channel.key) { mutableStateOf(vm.trackChoices()) }
                DisposableEffect(channel.key) {
                    val player = vm.playerHost.player.exoPlayer
                    val listener = object : Player.Listener {
                        override fun onTracksChanged(tracks: Tracks) {
                            choices = vm.trackChoices()
                        }
                    }
                    player?.addListener(listener)
                    onDispose { player?.removeListener(listener) }
                }
                fun mark(on: Boolean, text: String) = if (on) "\u2022 $text" else text
                BasicText(stringResource(R.string.vod_menu_audio), style = style)
                if (choices.audio.isEmpty()) BasicText(stringResource(R.string.menu_tracks_none), style = style)
                choices.audio.forEachIndexed { i, option ->
                    entry(mark(option.selected, trackLanguageName(option.language) ?: "${i + 1}"), "watching.menu.audio.$i", i == 0) {
                        vm.selectAudioTrack(option)
                        open.value = false
                    }
                }
                BasicText(stringResource(R.string.vod_menu_subtitles), style = style)
                entry(mark(choices.subtitlesOff, stringResource(R.string.vod_subtitles_off)), "watching.menu.subtitles.off",
                    choices.audio.isEmpty()) {
                    vm.selectSubtitleTrack(NoneOption.INSTANCE)
                    open.value = false
                }
                choices.subtitles.forEach { language ->
                    entry(mark(choices.subtitleLanguage == language, trackLanguageName(language)!!), "watching.menu.subtitles.$language") {
                        vm.selectSubtitleTrack(LanguageSelection(language))
                        open.value = false
                    }
                }
            }
            else -> {
                BasicText(stringResource(R.string.menu_move_title), style = style)
                val targets by produceState<MoveTargets?>(null, channel.key) { value = moveTargets?.invoke(channel.key) }
                val moves = targets ?: return@Column
                moves.categories.filterIsInstance<MoveCategoryTarget>().forEachIndexed { i, target ->
                    entry(target.displayName, "watching.menu.move." + target.name, i == 0) {
                        ActionLaunchHandler(scope, open, move!!, Arguments(channel), moves, counter, done, 0.toByte())
                            .invoke(MoveRequest(target.name, target.displayName, target.current))
                    }
                }
            }
        }
    }
    LaunchedEffect(page) { runCatching { first.requestFocus() } }
}

/** The view model's move as ChannelMoveTask calls it (FunctionReference4 kind 9): channel key, country code, category and the continuation. */
private fun moveSource(vm: WatchingViewModel): ChannelSource {
    val move = FunctionReference4(4, vm, WatchingViewModel::class.java, "moveChannel",
        "moveChannel(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 9.toByte())
    return ChannelSource { key, country, category, continuation -> move.invoke(key, country, category, continuation) }
}

/** The line a menu action leaves on the watching screen: what was done to which channel. */
@Composable
fun WatchingMenuDoneLine(done: WatchingMenuDone, modifier: Modifier) {
    val text = when (done.kind) {
        ChannelState.CHANNEL_ADDED -> stringResource(R.string.menu_done_favourite_added, done.channelName)
        ChannelState.CHANNEL_REMOVED -> stringResource(R.string.menu_done_favourite_removed, done.channelName)
        ChannelState.CHANNEL_MOVED -> stringResource(R.string.menu_done_moved, done.channelName, done.destination)
        else -> stringResource(R.string.menu_done_hidden, done.channelName)
    }
    BasicText(text, modifier.background(Color(0xE0101010)).padding(12.dp).testTag("watching.menu.done"),
        style = TextStyle(color = Color.White, fontSize = 20.sp))
}
