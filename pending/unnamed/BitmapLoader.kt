/*
 * Produces a LoadResult either by passing an ImageRequest and the file handle to the decoder
 * options or by decoding an ImageDecoder.Source directly. The public constructor picks the private
 * kind byte that selects the path. Every load holds the mutex until it finishes.
 */
package unnamed

import android.graphics.ImageDecoder
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

class BitmapLoader private constructor(
    private val kind: Byte,
    private val source: Any,
    private val resource: FileHandle,
    private val options: DecoderOptions,
    private val mutex: Mutex2,
) {

    constructor(resource: FileHandle, options: DecoderOptions, mutex: Mutex2, source: ImageRequest) : this(
        kind = 0,
        source = source,
        resource = resource,
        options = options,
        mutex = mutex,
    )

    constructor(
        source: ImageDecoder.Source,
        resource: FileHandle,
        options: DecoderOptions,
        mutex: Mutex2,
    ) : this(
        kind = 1,
        source = source,
        resource = resource,
        options = options,
        mutex = mutex,
    )

    suspend fun loadBitmap(): LoadResult {
        // The unlock sits in the finally block, so a decode that throws still releases the mutex.
        mutex.lock()
        try {
            when (kind) {
                0.toByte() -> {
                    val decode = { options.makeRequest(source, resource) }
                    // An empty context adds nothing, so makeRequest runs in the caller's coroutine
                    // context.
                    return withContext(EmptyCoroutineContext) { decode() }
                }

                else -> {
                    // use closes the file handle once decoding returns or throws.
                    resource.use {
                        val holder = BooleanHolder()
                        val bitmap = ImageDecoder.decodeBitmap(
                            source as ImageDecoder.Source,
                            HeaderListener(this@BitmapLoader, holder)
                        )
                        // The holder is read only after decodeBitmap returns, so the result
                        // carries the flag as the listener left it.
                        return LoadResult(BitmapWrapper(bitmap), holder.enabled)
                    }
                }
            }
        } finally {
            mutex.unlock()
        }
    }
}
