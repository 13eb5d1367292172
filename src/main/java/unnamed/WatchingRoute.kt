package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.builtins.serializer

/**
 * The navigation route of the watching screen (its class was lost; WatchingViewModel reads its arguments from the
 * entry's saved state): the channel's key, the key of the list it plays in (ChannelList.key) and when that list was
 * ranked. The other arguments the view model reads (a preview start, a stopped start, a catch-up programme) keep their
 * defaults on this route.
 */
class WatchingRoute(@JvmField val channel: String, @JvmField val list: String, @JvmField val rankedAt: Long) {
    override fun equals(other: Any?): Boolean =
        other is WatchingRoute && other.channel == channel && other.list == list && other.rankedAt == rankedAt

    override fun hashCode(): Int = (channel.hashCode() * 31 + list.hashCode()) * 31 + rankedAt.hashCode()

    override fun toString(): String = "WatchingRoute(channel=$channel, list=$list, rankedAt=$rankedAt)"

    companion object {
        /** Looked up by kotlinx.serialization (and so by the typed navigation) through the companion. */
        fun serializer(): KSerializer<WatchingRoute> = WatchingRouteSerializer
    }
}

/** The route's serializer: its three elements, each required. */
object WatchingRouteSerializer : KSerializer<WatchingRoute> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.norverio.WatchingRoute") {
        element("channel", String.serializer().descriptor)
        element("list", String.serializer().descriptor)
        element("rankedAt", Long.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: WatchingRoute) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.channel)
        encodeStringElement(descriptor, 1, value.list)
        encodeLongElement(descriptor, 2, value.rankedAt)
    }

    override fun deserialize(decoder: Decoder): WatchingRoute = decoder.decodeStructure(descriptor) {
        var channel: String? = null
        var list: String? = null
        var rankedAt: Long? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> channel = decodeStringElement(descriptor, 0)
                1 -> list = decodeStringElement(descriptor, 1)
                2 -> rankedAt = decodeLongElement(descriptor, 2)
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $index")
            }
        }
        WatchingRoute(channel ?: error("channel"), list ?: error("list"), rankedAt ?: error("rankedAt"))
    }
}
