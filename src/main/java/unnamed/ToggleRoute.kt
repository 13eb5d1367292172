package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The film player's route (its class was lost; the film page's open, SwitchFunction2 tag 16, builds it): the source,
 * the film's key and whether the film plays from its start rather than from where it was left.
 */
class ToggleRoute(@JvmField val sourceId: Long, @JvmField val filmKey: String, @JvmField val fromStart: Boolean) {
    override fun equals(other: Any?): Boolean =
        other is ToggleRoute && other.sourceId == sourceId && other.filmKey == filmKey && other.fromStart == fromStart

    override fun hashCode(): Int = (sourceId.hashCode() * 31 + filmKey.hashCode()) * 31 + fromStart.hashCode()

    override fun toString(): String = "ToggleRoute(sourceId=$sourceId, filmKey=$filmKey, fromStart=$fromStart)"

    companion object {
        /** Looked up by kotlinx.serialization (and so by the typed navigation) through the companion. */
        fun serializer(): KSerializer<ToggleRoute> = ToggleRouteSerializer
    }
}

/** The route's serializer: its three elements, each required. */
object ToggleRouteSerializer : KSerializer<ToggleRoute> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.norverio.ToggleRoute") {
        element("sourceId", Long.serializer().descriptor)
        element("filmKey", String.serializer().descriptor)
        element("fromStart", Boolean.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: ToggleRoute) = encoder.encodeStructure(descriptor) {
        encodeLongElement(descriptor, 0, value.sourceId)
        encodeStringElement(descriptor, 1, value.filmKey)
        encodeBooleanElement(descriptor, 2, value.fromStart)
    }

    override fun deserialize(decoder: Decoder): ToggleRoute = decoder.decodeStructure(descriptor) {
        var sourceId: Long? = null
        var filmKey: String? = null
        var fromStart: Boolean? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> sourceId = decodeLongElement(descriptor, 0)
                1 -> filmKey = decodeStringElement(descriptor, 1)
                2 -> fromStart = decodeBooleanElement(descriptor, 2)
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $index")
            }
        }
        ToggleRoute(sourceId ?: error("sourceId"), filmKey ?: error("filmKey"), fromStart ?: error("fromStart"))
    }
}
