package unnamed

/**
 * The part of the merged MediaUtil facade that the build needs: copyThrowable, which makes a
 * report-safe copy of an exception chain. The rest of MediaUtil.kt stays in pending/.
 */
abstract class MediaUtil {

    abstract fun describe(): String

    abstract fun seekTo(position: Int)

    companion object {

        @JvmStatic
        fun copyThrowable(e: Throwable, set: HashSet<Throwable>): Throwable {
            // Already-copied throwables are returned as they are and are not added to the set.
            if (e is CopiedThrowable) {
                return e
            }
            set.add(e)
            val name = e.javaClass.name
            val message = e.message
            val sanitized = if (message != null) LogSanitizer.sanitize(message) else null
            // Only the class name and a sanitized message are kept; the original type is not
            // reproduced.
            val copy: Throwable = CopiedThrowable(name, sanitized)
            copy.stackTrace = e.stackTrace
            val cause = e.cause
            if (cause != null && !set.contains(cause)) {
                copy.initCause(copyThrowable(cause, set))
            }
            for (suppressed in e.suppressed) {
                if (!set.contains(suppressed)) {
                    copy.addSuppressed(copyThrowable(suppressed, set))
                }
            }
            return copy
        }
    }
}
