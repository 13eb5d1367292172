package unnamed

/** What a licence sent from the phone came to (LicenceChecker2.submitLicence). */
sealed interface LicenceSubmitResult

/** The licence is stored, or a licence already in force was kept. */
object LicenceAccepted : LicenceSubmitResult

/** The licence was refused; [reason] is the word the phone is told ("invalid", "wrong_tv", "expired", "revoked"). */
data class LicenceRejected(val reason: String) : LicenceSubmitResult

/** The licence store could not be read or written. */
object LicenceSubmitFailed : LicenceSubmitResult
