@file:JvmName("WatchingTracks")

package unnamed

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Tracks
import java.util.Locale

/**
 * The tracks of the stream playing that the watching menu offers (the first commit's list of them was lost): its audio
 * tracks, and the languages of its subtitles with whether they are off (the choice in force is [NoneOption]) or which
 * language is on.
 */
class WatchingTrackChoices(val audio: List<AudioTrackOption>, val subtitles: List<String>, val subtitlesOff: Boolean, val subtitleLanguage: String?)

/** The tracks of the stream the watching screen plays; none while no player is built. */
fun WatchingViewModel.trackChoices(): WatchingTrackChoices {
    val text = trackOptions.overrides.text
    val tracks = playerHost.player.exoPlayer?.currentTracks
        ?: return WatchingTrackChoices(emptyList(), emptyList(), text == NoneOption.INSTANCE, (text as? LanguageSelection)?.language)
    return WatchingTrackChoices(audioOptions(tracks), subtitleLanguages(tracks).keys.toList(), text == NoneOption.INSTANCE, (text as? LanguageSelection)?.language)
}

/** The audio tracks of [tracks], each an option the players' track lists offer. */
fun audioOptions(tracks: Tracks): List<AudioTrackOption> {
    val audio = ArrayList<AudioTrackOption>()
    tracks.groups.forEachIndexed { g, group ->
        if (group.type == C.TRACK_TYPE_AUDIO) for (i in 0 until group.length) {
            val format = group.getTrackFormat(i)
            audio.add(AudioTrackOption(format.id ?: "$g:$i", format.language,
                if (format.channelCount == Format.NO_VALUE) 0 else format.channelCount, group.isTrackSelected(i),
                AudioDescriptionDetector.isAudioDescription(format), i))
        }
    }
    return audio
}

/** The subtitle languages of [tracks] in their order, each with whether one of its tracks is selected. */
fun subtitleLanguages(tracks: Tracks): Map<String, Boolean> {
    val subtitles = LinkedHashMap<String, Boolean>()
    for (group in tracks.groups) {
        if (group.type == C.TRACK_TYPE_TEXT) for (i in 0 until group.length) {
            group.getTrackFormat(i).language?.takeIf { it.isNotBlank() && it != C.LANGUAGE_UNDETERMINED }
                ?.let { subtitles[it] = (subtitles[it] ?: false) || group.isTrackSelected(i) }
        }
    }
    return subtitles
}

/** A track language as the menu shows it: the language's name in the device's language, or the tag as given. */
fun trackLanguageName(tag: String?): String? {
    if (tag.isNullOrBlank()) return null
    val name = Locale.forLanguageTag(tag).getDisplayLanguage(Locale.getDefault())
    return name.ifBlank { tag }
}
