package unnamed

import java.util.Locale

/** A duration in milliseconds as the import log writes it. */
inline fun formatDuration(ms: Long): String {
    return when {
        // Values below 1000 print as whole milliseconds. Otherwise one decimal of seconds is used
        // with a dot, for example 999 gives "999ms" and 1500 gives "1.5s". Negative values stay in
        // ms.
        ms < 1000L -> "${ms}ms"
        else -> String.format(Locale.ROOT, "%.1fs", ms / 1000.0)
    }
}
