package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * LicenceChecker.readState's decryption step, run on the checker's IO dispatcher: opens the stored
 * licence [sealed] with the checker's key store cipher under [CredentialKey.LICENCE]. [retry] is
 * the second attempt's flag (the cipher's recovery pass).
 */
class DecodeBlock(
    private val checker: LicenceChecker,
    private val sealed: ByteArray,
    private val retry: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String =
        checker.providerHolder.decryptString(sealed, CredentialKey.LICENCE, retry)
}
