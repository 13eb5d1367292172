package unnamed

import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test

/** The playlist heads-up rule on the clock's calendar: a later hour today, the day limit, and an account already ended. */
class PlaylistHeadsUpTest {
    private val clock = Clock.fixed(Instant.parse("2026-03-02T08:00:00Z"), ZoneOffset.UTC)
    private fun at(text: String) = Instant.parse(text).toEpochMilli()

    @Test
    fun endingLaterTodayIsTodayNotACount() {
        assertEquals(PlaylistHeadsToday, headsUpOf(at("2026-03-02T23:59:00Z"), clock))
        // Shortly after midnight is a calendar day away, though less than a day.
        assertEquals(PlaylistHeadsCount(1), headsUpOf(at("2026-03-03T00:30:00Z"), clock))
    }

    @Test
    fun onlyTheLastSevenDaysGetAHeadsUp() {
        assertEquals(PlaylistHeadsCount(7), headsUpOf(at("2026-03-09T07:00:00Z"), clock))
        assertEquals(null, headsUpOf(at("2026-03-10T07:00:00Z"), clock))
    }

    @Test
    fun anEndedAccountIsNow() {
        assertEquals(PlaylistHeadsNow, headsUpOf(at("2026-03-02T08:00:00Z"), clock))
    }
}
