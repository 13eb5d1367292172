package unnamed

/**
 * What the licence store holds for this TV: the stored licence text ([payload], null when none is
 * stored or it could not be read), the two sets of revoked licence ids saved from the update feed,
 * and [empty], true when a stored licence could not be decoded or decrypted.
 */
class LicenceState(
    val payload: String?,
    val extraRevoked: Set<String>,
    val extraRevokedKeys: Set<String>,
    val empty: Boolean,
)
