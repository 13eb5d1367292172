package unnamed

import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Stores a player's audio and subtitle pick for [name]: kind "series" through an episode player's view model when
 * [length] is 0, kind "film" through a [VodPlayerViewModel] otherwise.
 */
class MetadataFetch(
    private val ViewModel: ViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val length: Byte,
) : suspend (String, TrackPick, Long) -> Unit {
    override suspend fun invoke(
        name: String,
        subtitles: TrackPick,
        positionMs: Long,
    ) {
        // Any nonzero length, including a negative byte, takes the film branch.
        if (length.toInt() == 0) {
            // The cast throws ClassCastException when the view model is not the type the length
            // selects.
            val source = (ViewModel as PickStoreOwner).pickStore
            // Both branches write on the IO dispatcher, and a write once begun finishes.
            withContext(Dispatchers.IO + NonCancellable) { source.save("series", name, subtitles, positionMs) }
        } else {
            val source = (ViewModel as VodPlayerViewModel).pickStore
            withContext(Dispatchers.IO + NonCancellable) { source.save("film", name, subtitles, positionMs) }
        }
    }
}
