@file:JvmName("LicenceKeys")

package unnamed

/*
 * The licence lists a build carries (LicenceManager reads them): the public keys licences are
 * signed with, those a build adds, and the licence ids revoked when it was built. No first-commit
 * file holds their values and none is made here: with no key, SideloadLicenceVerifier refuses
 * every licence, so no sideload licence is in force in this build. Revoked ids still arrive from
 * the update manifest and the revocation feed (LicenceManager.updateRevoked/updateFeedRevoked).
 */

val PUBLIC_KEYS_B64: List<PublicKeyEntry> = emptyList()

val EXTRA_PUBLIC_KEYS: List<PublicKeyEntry> = emptyList()

val REVOKED_IDS: Set<String> = emptySet()

/**
 * The trial server's signing keys (TrialVerifier). None is in any first-commit file and none is made:
 * with no key the verifier refuses every trial before any request, so no trial runs in this build.
 */
val TRIAL_KEYS: List<TrialKey> = emptyList()
