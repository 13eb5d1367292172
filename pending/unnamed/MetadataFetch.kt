package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.withContext

/**
 * Runs a [VodActionJob] on the source's dispatcher: kind "series" through an
 * [EpisodePlayerViewModel] when [length] is 0, kind "film" through a
 * [VodPlayerViewModel] otherwise.
 */
class MetadataFetch(
    private val length: Byte,
    private val ViewModel: ViewModel,
) {
    suspend fun invoke(
        name: String,
        subtitles: SubtitleSelection,
        positionMs: Long,
    ) {
        // Any nonzero length, including a negative byte, takes the film branch.
        if (length.toInt() == 0) {
            // The cast throws ClassCastException when the view model is not the type the length
            // selects.
            val source = (ViewModel as EpisodePlayerViewModel).metadataSource
            // Both branches combine the source's dispatcher with the shared IO dispatcher.
            withContext(
                ObjectsUtil.combine(source.dispatcher, IoDispatcher.shared),
                VodActionJob(source, "series", name, subtitles.id, subtitles.track, positionMs, null),
            )
        } else {
            val source = (ViewModel as VodPlayerViewModel).connectivity
            withContext(
                ObjectsUtil.combine(source.dispatcher, IoDispatcher.shared),
                VodActionJob(source, "film", name, subtitles.id, subtitles.track, positionMs, null),
            )
        }
    }
}
