package unnamed

import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** The import log's formats. */
object ImportLog {
    /** A log line's time, in UTC (the line says so). */
    @JvmField
    val timestampFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
}
