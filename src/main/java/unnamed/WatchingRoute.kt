package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * The navigation route of the watching screen (its class was lost; WatchingViewModel reads its arguments from the
 * entry's saved state): the channel's key, the key of the list it plays in (ChannelList.key) and when that list was
 * ranked, and, for a programme played from the archive (the guide's PlayCatchup), its start, end (epoch
 * milliseconds, -1 when not given) and title. The other arguments the view model reads (a preview start, a stopped
 * start) keep their defaults on this route.
 */
class WatchingRoute @JvmOverloads constructor(
    @JvmField val channel: String,
    @JvmField val list: String,
    @JvmField val rankedAt: Long,
    @JvmField val catchupStartMs: Long = -1L,
    @JvmField val catchupStopMs: Long = -1L,
    @JvmField val catchupTitle: String? = null,
) {
    override fun equals(other: Any?): Boolean =
        other is WatchingRoute && other.channel == channel && other.list == list && other.rankedAt == rankedAt &&
            other.catchupStartMs == catchupStartMs && other.catchupStopMs == catchupStopMs && other.catchupTitle == catchupTitle

    override fun hashCode(): Int =
        ((((channel.hashCode() * 31 + list.hashCode()) * 31 + rankedAt.hashCode()) * 31 + catchupStartMs.hashCode()) * 31 +
            catchupStopMs.hashCode()) * 31 + (catchupTitle?.hashCode() ?: 0)

    override fun toString(): String = "WatchingRoute(channel=$channel, list=$list, rankedAt=$rankedAt, " +
        "catchupStartMs=$catchupStartMs, catchupStopMs=$catchupStopMs, catchupTitle=$catchupTitle)"

    companion object {
        /** Looked up by kotlinx.serialization (and so by the typed navigation) through the companion. */
        fun serializer(): KSerializer<WatchingRoute> = WatchingRouteSerializer
    }
}

/** The route's serializer: the three required elements, then the optional catch-up programme. */
@OptIn(ExperimentalSerializationApi::class)
object WatchingRouteSerializer : KSerializer<WatchingRoute> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.norverio.WatchingRoute") {
        element("channel", String.serializer().descriptor)
        element("list", String.serializer().descriptor)
        element("rankedAt", Long.serializer().descriptor)
        element("catchupStartMs", Long.serializer().descriptor, isOptional = true)
        element("catchupStopMs", Long.serializer().descriptor, isOptional = true)
        element("catchupTitle", String.serializer().nullable.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: WatchingRoute) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.channel)
        encodeStringElement(descriptor, 1, value.list)
        encodeLongElement(descriptor, 2, value.rankedAt)
        encodeLongElement(descriptor, 3, value.catchupStartMs)
        encodeLongElement(descriptor, 4, value.catchupStopMs)
        encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.catchupTitle)
    }

    override fun deserialize(decoder: Decoder): WatchingRoute = decoder.decodeStructure(descriptor) {
        var channel: String? = null
        var list: String? = null
        var rankedAt: Long? = null
        var catchupStartMs = -1L
        var catchupStopMs = -1L
        var catchupTitle: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> channel = decodeStringElement(descriptor, 0)
                1 -> list = decodeStringElement(descriptor, 1)
                2 -> rankedAt = decodeLongElement(descriptor, 2)
                3 -> catchupStartMs = decodeLongElement(descriptor, 3)
                4 -> catchupStopMs = decodeLongElement(descriptor, 4)
                5 -> catchupTitle = decodeNullableSerializableElement(descriptor, 5, String.serializer())
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $index")
            }
        }
        WatchingRoute(channel ?: error("channel"), list ?: error("list"), rankedAt ?: error("rankedAt"),
            catchupStartMs, catchupStopMs, catchupTitle)
    }
}
