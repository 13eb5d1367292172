package unnamed

import java.security.SecureRandom
import java.util.Base64

/** What a phone session cookie value looks like: 32 random bytes in URL-safe Base64 without padding. */
val PHONE_COOKIE_PATTERN = Regex("[A-Za-z0-9_-]{43}")

/** A new phone session cookie value from [random], matching [PHONE_COOKIE_PATTERN]. */
fun generateToken(random: SecureRandom): String {
    val bytes = ByteArray(32)
    random.nextBytes(bytes)
    return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
}
