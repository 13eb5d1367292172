/*
 * Runs one of three upload calls chosen by caseIndex, casting the stored receiver and arguments to
 * the types that call expects and passing bytes, text and limit through.
 */
package unnamed

internal class DispatchSuspendLambda2(
	private val receiver: Any,
	private val bytes: ByteArray,
	private val text: String,
	private val firstArg: Any,
	private val secondArg: Any,
	private val limit: Long,
	private val caseIndex: Byte,
) {
	suspend fun run(): Any? = when (caseIndex.toInt()) {
		0 -> ChunkUploader.upload(receiver as ChunkUploader, text, firstArg as UploadPart, secondArg as UploadPart, bytes, limit)
		1 -> UploadService.send(receiver as UploadService, bytes, text, firstArg as String, secondArg as String, limit)
		else -> UploadStore.write(receiver as UploadStore, bytes, text, firstArg as String, secondArg as String, limit)
	}
}
