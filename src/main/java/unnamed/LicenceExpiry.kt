package unnamed

import java.time.ZoneOffset

/**
 * When a sideload licence has run out: a licence with an "exp" date holds through that date (UTC)
 * and ends when the next day begins. The time held against it is the later of now and the latest
 * time the app has seen (the billing store's mark), so setting the clock back does not revive an
 * expired licence. A licence without a date does not expire.
 */
object LicenceExpiry {
    @JvmStatic
    fun isExpired(claims: VerifiedLicence, now: Long, expiryMillis: Long?): Boolean {
        val expiry = claims.expiry ?: return false
        val end = expiry.plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val latest = if (expiryMillis != null && expiryMillis > now) expiryMillis else now
        return latest >= end
    }
}
