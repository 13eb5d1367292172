package unnamed

import java.util.Locale

/**
 * How the diagnostics report writes its numbers: counts with grouped digits, durations and ages in
 * short units, rates with at most two decimals, and each recorded event on one line.
 */
object DiagnosticsFormat {

    /** Grouped digits in the root locale: 1234567 gives "1,234,567". */
    @JvmStatic
    fun formatCount(value: Long): String = String.format(Locale.ROOT, "%,d", value)

    /** Below one second in whole milliseconds ("850ms"), else seconds with one decimal ("1.5s"). */
    @JvmStatic
    fun formatMillis(ms: Long): String =
        if (ms < 1000L) "${ms}ms" else String.format(Locale.ROOT, "%.1fs", ms / 1000.0)

    /** A rate such as a frame rate with at most two decimals and no trailing zeros: 25, 23.98, 59.94. */
    @JvmStatic
    fun formatDecimal(value: Float): String {
        val text = String.format(Locale.ROOT, "%.2f", value)
        return text.trimEnd('0').trimEnd('.')
    }

    /** How long ago something happened, in its two largest units: "45s", "3m 20s", "2h 5m", "3d 4h". */
    @JvmStatic
    fun formatAge(ms: Long): String {
        val seconds = maxOf(ms, 0L) / 1000L
        return when {
            seconds < 60L -> "${seconds}s"
            seconds < 3600L -> "${seconds / 60L}m ${seconds % 60L}s"
            seconds < 86400L -> "${seconds / 3600L}h ${seconds % 3600L / 60L}m"
            else -> "${seconds / 86400L}d ${seconds % 86400L / 3600L}h"
        }
    }

    /** An event message on one line: each run of line breaks and the blanks around it becomes one space. */
    @JvmStatic
    fun formatEvent(message: String): String = message.trim().replace(Regex("\\s*[\\r\\n]+\\s*"), " ")
}
