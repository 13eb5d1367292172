package unnamed

/** Cuts one segment out of a slash-separated path. */
object PathSegments {
    /** The text of [path] from [start] up to [end]: the segment between two slashes. */
    fun segment(start: Int, end: Int, path: String): String = path.substring(start, end)
}
