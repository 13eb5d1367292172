package unnamed

/**
 * The sideload licence state of this TV as the licence manager last decoded it: none, cleared by
 * the server, or a verified licence that is active, expired or revoked.
 */
sealed interface LicenceStatus {
    /** No licence for this TV, or one that failed verification. */
    data object Absent : LicenceStatus

    /** The server holds no licence any more. */
    data object Cleared : LicenceStatus

    data class Active(val claims: VerifiedLicence) : LicenceStatus

    data class Expired(val claims: VerifiedLicence) : LicenceStatus

    data class Revoked(val claims: VerifiedLicence) : LicenceStatus
}
