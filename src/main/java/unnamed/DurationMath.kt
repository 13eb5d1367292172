package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Kotlin's Duration as Java code holds it (the raw long of the value class): the conversions the
 * schedulers and the update check call, each handing on to kotlin.time.
 */
object DurationMath {
    @JvmStatic
    @JvmName("toTimeSpan")
    fun toTimeSpan(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)

    @JvmStatic
    @JvmName("inWholeUnits")
    fun inWholeUnits(duration: Duration, unit: DurationUnit): Long = duration.toLong(unit)

    @JvmStatic
    @JvmName("toLong")
    fun toLong(duration: Duration, unit: DurationUnit): Long = duration.toLong(unit)

    @JvmStatic
    @JvmName("nanosPart")
    fun nanosPart(duration: Duration): Int = duration.toComponents { _, nanoseconds -> nanoseconds }

    @JvmStatic
    @JvmName("nanosComponent")
    fun nanosComponent(duration: Duration): Int = duration.toComponents { _, nanoseconds -> nanoseconds }

    @JvmStatic
    @JvmName("toMillis")
    fun toMillis(duration: Duration): Long = duration.inWholeMilliseconds
}
