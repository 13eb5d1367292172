package unnamed

import android.content.Context
import android.media.MediaCodecList

// What the multi-view engine (MultiViewController) and its tiles (ItemState) are made of, written
// from their callers: MultiViewController.kt, ItemState, FavouriteToggleCoroutine.kt's session
// open, FunctionDispatcher's volume case and MultiScreenComposables' captions.

/**
 * The channel a tile shows: its stored channel key and label, and whether the tile's place is
 * narrow (at most 360 wide), which tries its ultra-HD streams last.
 */
class ItemSource(
    @JvmField val key: String,
    @JvmField val label: String,
    @JvmField val narrow: Boolean,
)

/** Why a tile failed: its streams all failed, or the guard shed it. */
enum class FailureCause {
    STREAM_ERROR,
    GUARD,
}

/**
 * What one tile shows: its place, channel, player state, why it failed, whether it shows video,
 * how many retries it is on, and an error message. The sound picker sees it as a PlayerEntry.
 */
data class ItemUiState(
    val index: Int,
    val key: String,
    val label: String,
    val playback: PlayerState2,
    val cause: FailureCause?,
    val hasVideo: Boolean,
    val retryCount: Int,
    val errorMessage: String?,
) : PlayerEntry {
    override fun id(): Int = index

    override fun state(): PlayerState2 = playback
}

/** What the tiles' players are made from: the application context. */
class PlayerPool(@JvmField val context: Context)

/** The most instances of the AVC and HEVC decoders that the device can run at once. */
data class CodecLimits(val avcMax: Int, val hevcMax: Int)

/** Probes the device's video decoders (logged once, on the first multi-view open). */
object DecoderProbe {
    @JvmStatic
    fun probeDecoderInstances(): CodecLimits = CodecLimits(maxInstances("video/avc"), maxInstances("video/hevc"))

    // The largest instance count among the decoders of this type; 0 without one.
    private fun maxInstances(mime: String): Int =
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
            .filter { !it.isEncoder && it.supportedTypes.any { type -> type.equals(mime, ignoreCase = true) } }
            .maxOfOrNull { runCatching { it.getCapabilitiesForType(mime).maxSupportedInstances }.getOrDefault(0) } ?: 0
}

/**
 * A stable split: entries with no demotion and a non-UHD label keep their order at the front, and
 * all others follow in order. When disabled or given at most one entry, the same list is returned.
 */
fun moveUhdToEnd(
    list: List<StreamVersion>, enabled: Boolean): List<StreamVersion> {
    if (!enabled || list.size <= 1) return list
    val later = ArrayList<StreamVersion>()
    val first = ArrayList<StreamVersion>()
    for (element in list) {
        val keepFirst = element.uhd === UhdMode.NONE &&
                VideoQuality.fromTag(element.tag) !== VideoQuality.UHD
        (if (keepFirst) first else later).add(element)
    }
    return first + later
}

/**
 * The tile's ladder: every format of every version of list, the demoted versions last; when
 * enabled, every place whose version is demoted or labelled UHD goes last.
 */
fun partitionByUhd(
    list: List<StreamVersion>, enabled: Boolean): ArrayList<Position2> {
    val pairs = StreamOrdering.withFallbacks(StreamOrdering.orderChoices(list, null), list, UhdMode.DEMOTED)
    if (!enabled) return pairs
    val later = ArrayList<Position2>()
    val first = ArrayList<Position2>()
    // Each pair's index points back into list, so pairs must come from this same list.
    for (pair in pairs) {
        val source = list[pair.groupIndex]
        val keepFirst = source.uhd === UhdMode.NONE &&
                VideoQuality.fromTag(source.tag) !== VideoQuality.UHD
        (if (keepFirst) first else later).add(pair)
    }
    return ArrayList(first + later)
}

/**
 * The ladder with the places after index that belong to the same version as the place at index
 * (the failed stream's other formats, on its host) moved to the end.
 */
fun moveToEnd(pending: List<*>, index: Int): List<Position2> {
    val ladder = pending.map { it as Position2 }
    val failed = ladder.getOrNull(index) ?: return ladder
    val (same, other) = ladder.drop(index + 1).partition { it.groupIndex == failed.groupIndex }
    return ladder.subList(0, index + 1) + other + same
}
