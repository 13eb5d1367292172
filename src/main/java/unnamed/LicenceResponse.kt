package unnamed

/**
 * The licence server's answer for this TV: the stored licence text, if any; whether the server
 * holds none ([empty]); and the licence ids and key ids it has revoked since the app was built.
 */
class LicenceResponse(
    val payload: String?,
    val empty: Boolean,
    val extraRevoked: Set<String>,
    val extraRevokedKeys: Set<String>,
)
