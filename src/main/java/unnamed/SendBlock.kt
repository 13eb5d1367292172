package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * LicenceChecker.storeLicence's sealing step (kind 10, the only kind the tree builds), run on the
 * checker's IO dispatcher: seals the licence text [value] with the checker's key store cipher under
 * [CredentialKey.LICENCE].
 */
class SendBlock(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val checker: LicenceChecker,
    private val value: String,
) : suspend (CoroutineScope) -> ByteArray {
    override suspend fun invoke(scope: CoroutineScope): ByteArray =
        checker.providerHolder.encryptString(value, CredentialKey.LICENCE)
}
