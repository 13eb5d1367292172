package unnamed

import kotlin.sequences.SequenceScope

private suspend fun SequenceScope<String>.splitPath(path: String) {
    var i = 0
    val n = path.length
    // Nothing to emit for an empty path.
    if (n == 0) return
    while (i < n) {
        val slash = path.indexOf('/', i)
        val end = if (slash == -1) n else slash
        // Empty runs between slashes are skipped, so "a//b" yields only a and b.
        if (end != i) {
            yield(PathSegments.segment(i, end, path))
            if (slash == -1) return
        } else if (slash == -1) {
            return
        }
        i = slash + 1
    }
    // Trailing empty segment for paths ending in '/'.
    yield(PathSegments.segment(n, n, path))
}
