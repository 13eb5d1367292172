@file:JvmName("XmltvTime")

package unnamed

import java.util.Locale

// XMLTV time stamps ("20240101120000 +0100") to epoch milliseconds.

public fun parseTimestamp(timestamp: String?): Long? {
    if (timestamp == null) {
        return null
    }
    val length: Int = timestamp.length
    var offset: Int = 0
    while (offset < length && timestamp[offset] == ' ') {
        offset += 1
    }
    var endOffset: Int = offset
    while (endOffset < length && timestamp[endOffset].toInt() >= '0'.toInt() && timestamp[endOffset].toInt() <= '9'.toInt()) {
        endOffset += 1
    }
    val timestampLength: Int = endOffset - offset
    // Only these digit counts are accepted: YYYYMMDD, then optional HH, MM and SS. Any other count
    // returns null. This also guarantees that every parseDigits call below reads digits only.
    if (timestampLength != 8 && timestampLength != 10 && timestampLength != 12 && timestampLength != 14) {
        return null
    }
    var hour: Int
    var minute: Int
    var second: Int
    var year: Int = parseDigits(offset, 0, 4, timestamp)
    val month: Int = parseDigits(offset, 4, 2, timestamp)
    val day: Int = parseDigits(offset, 6, 2, timestamp)
    if (timestampLength >= 10) {
        hour = parseDigits(offset, 8, 2, timestamp)
    } else {
        hour = 0
    }
    if (timestampLength >= 12) {
        minute = parseDigits(offset, 10, 2, timestamp)
    } else {
        minute = 0
    }
    if (timestampLength >= 14) {
        second = parseDigits(offset, 12, 2, timestamp)
    } else {
        second = 0
    }
    val daysInMonth: Int = if (month != 2) {
        if (month != 4 && month != 6 && month != 9 && month != 11) 31 else 30
    } else {
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 29 else 28
    }
    // The year range keeps every step below within Int. Only the final product needs Long.
    if (
        year < 1970
        || year > 2200
        || month < 1
        || month >= 13
        || day < 1
        || day > daysInMonth
        || hour > 23
        || minute > 59
        || second > 60
    ) {
        return null
    }

    // A leap second of 60 is accepted above but counted as 59, so it lands on the same second as
    // the one before it rather than rolling into the next minute.
    if (second == 60) {
        second = 59
    }
    var timezoneOffset: Int? = null
    // A fraction of a second is skipped, not parsed, and only after a full 14-digit value. After
    // fewer digits the '.' reaches the zone parsing below and the result is null.
    if (endOffset < length && timestamp[endOffset] == '.' && timestampLength == 14) {
        endOffset += 1
        while (
            endOffset < length
            &&
            timestamp[endOffset].toInt() >= '0'.toInt()
            &&
            timestamp[endOffset].toInt() <= '9'.toInt()
        ) {
            endOffset += 1
        }
    }
    while (endOffset < length && timestamp[endOffset] == ' ') {
        endOffset += 1
    }
    var endIndex: Int = timestamp.length
    while (endIndex > endOffset && timestamp[endIndex - 1] == ' ') {
        endIndex -= 1
    }
    // With no zone text the time is taken as UTC.
    if (endIndex == endOffset) {
        timezoneOffset = 0
    } else if (
        endIndex - endOffset == 5
        &&
        (timestamp[endOffset] == '+' || timestamp[endOffset] == '-')
        &&
        timestamp[endOffset + 1].toInt() >= '0'.toInt()
        &&
        timestamp[endOffset + 1].toInt() <= '9'.toInt()
        &&
        timestamp[endOffset + 2].toInt() >= '0'.toInt()
        &&
        timestamp[endOffset + 2].toInt() <= '9'.toInt()
        &&
        timestamp[endOffset + 3].toInt() >= '0'.toInt()
        &&
        timestamp[endOffset + 3].toInt() <= '9'.toInt()
        &&
        timestamp[endOffset + 4].toInt() >= '0'.toInt()
        &&
        timestamp[endOffset + 4].toInt() <= '9'.toInt()
    ) {
        val hours: Int = (
            (timestamp[endOffset + 1] - '0')
            * 10
            + (timestamp[endOffset + 2] - '0')
        )
        val minutes: Int = (
            (timestamp[endOffset + 3] - '0')
            * 10
            + (timestamp[endOffset + 4] - '0')
        )
        if (minutes > 59) {
            timezoneOffset = null
        } else {
            val totalMinutes: Int = hours * 60 + minutes
            // Offsets above 18 hours (1080 minutes) are rejected. For example, "+2400" returns
            // null.
            if (totalMinutes > 1080) {
                timezoneOffset = null
            } else {
                val sign: Int = if (timestamp[endOffset] == '-') -1 else 1
                timezoneOffset = sign * totalMinutes
            }
        }
    } else {
        val timezoneString: String = timestamp.substring(endOffset, endIndex)
        val upperCaseTimezone: String = timezoneString.uppercase(Locale.ROOT)
        when (upperCaseTimezone) {
            "Z", "GMT", "UTC" -> timezoneOffset = 0
            else -> {
                // timezoneString cannot be empty here, because the empty case was already handled
                // as UTC.
                if (timezoneString[0] == '+' || timezoneString[0] == '-') {
                    val sign: Int = if (timezoneString[0] == '+') 1 else -1
                    val timezoneString: String = timezoneString.substring(1)
                        .replace(oldValue = ":", newValue = "")
                    if (
                        timezoneString.isEmpty()
                        || timezoneString.length > 4
                        || timezoneString.length == 1
                        || timezoneString.length == 3
                    ) {
                        timezoneOffset = null
                    } else {
                        if (!timezoneString.all { '0' <= it && it <= '9' }) {
                            timezoneOffset = null
                        } else {
                            val hours: Int = timezoneString.substring(0, 2).toInt()
                            var minutes: Int = 0
                            if (timezoneString.length == 4) {
                                val minutes1: Int = timezoneString.substring(2, 4).toInt()
                                minutes = minutes1
                            }
                            if (minutes > 59) {
                                timezoneOffset = null
                            } else {
                                val totalMinutes: Int = hours * 60 + minutes
                                if (totalMinutes > 1080) {
                                    timezoneOffset = null
                                } else {
                                    timezoneOffset = sign * totalMinutes
                                }
                            }
                        }
                    }
                } else {
                    timezoneOffset = null
                }
            }
        }
    }

    if (timezoneOffset == null) {
        return null
    }
    // Days since 1970-01-01 in the proleptic Gregorian calendar, with years starting in March
    val dayOfMonth: Int = day
    // January and February are counted as the end of the previous year, which puts any leap day
    // last and lets one formula work for every month. For example, "19700101" gives year 1969, era
    // 4, yearOfEra 369, dayOfYear 306 and dayOfEra 135080. Then 4 * 146097 + 135080 - 719468 = 0.
    if (month <= 2) {
        year -= 1
    }
    val era: Int = (if (year >= 0) year else year - 399) / 400
    val yearOfEra: Int = year - era * 400
    val dayOfYear: Int = ((month + 9) % 12 * 153 + 2) / 5 + dayOfMonth - 1
    val dayOfEra: Int = yearOfEra / 4 + yearOfEra * 365 - yearOfEra / 100 + dayOfYear
    val daysSinceEpoch: Long = era * 146097L + dayOfEra - 719468L
    // The offset is subtracted because local time is ahead of UTC by that amount. For example,
    // "19700101000000 +0100" gives -3600000.
    return (
        minute * 60L
        + (hour * 3600L + daysSinceEpoch * 86400L)
        + second
        - timezoneOffset * 60L
    ) * 1000L
}

/**
 * This does no validation. The caller must make sure that max characters from initialOffset +
 * delta exist and are all digits.
 */
public fun parseDigits(
    initialOffset: Int,
    delta: Int,
    max: Int,
    timestamp: String
): Int {
    var value: Int = 0
    for (i: Int in 0..<max) {
        value = value * 10 + (timestamp[initialOffset + delta + i] - '0')
    }
    return value
}
