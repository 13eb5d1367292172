@file:OptIn(ExperimentalSerializationApi::class)

package unnamed

import java.io.InputStream
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeToSequence

/** kotlinx.serialization's lazy decoding of a stream of JSON values, under the name the Java readers call. */
object JsonStreams {
    /** The served `Json.decodeToSequence`: elements of a top-level array (or whitespace-separated values) decoded one at a time. */
    @JvmStatic
    fun <T> decodeSequence(json: Json, stream: InputStream, deserializer: DeserializationStrategy<T>): Sequence<T> =
        json.decodeToSequence(stream, deserializer)
}
