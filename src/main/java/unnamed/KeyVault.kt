package unnamed

import android.security.keystore.KeyPermanentlyInvalidatedException
import java.security.GeneralSecurityException
import java.security.UnrecoverableKeyException
import javax.crypto.SecretKey

/**
 * The cipher of a source's stored credentials (the credential meaning of the merged ProviderHolder): each value is
 * sealed with AES-GCM under the key store key [target] names, with the [CredentialKey]'s bytes as associated data,
 * and stored as format byte 1, the 12-byte nonce, then ciphertext and tag.
 */
class KeyVault(@JvmField val target: KeyStoreAlias) {
    /** AppModule's form: the kind of the merged class it builds the vault as (15). */
    constructor(target: KeyStoreAlias, kind: Byte) : this(target)

    fun decryptString(data: ByteArray, credential: CredentialKey, strict: Boolean): String {
        return String(decrypt(data, credential, strict), Charsets.UTF_8)
    }

    fun decrypt(data: ByteArray, credential: CredentialKey, strict: Boolean): ByteArray {
        // Encrypted values start with format byte 1 and have a minimum length.
        if (data.size < 29 || data[0] != 1.toByte()) {
            throw SourceException("Not an encrypted ${credential.name} value")
        }
        return guard("Cannot decrypt " + credential.name, SwitchTask(this, credential, strict, data)) as ByteArray
    }

    fun encryptString(value: String, credential: CredentialKey): ByteArray {
        val bytes = value.toByteArray(Charsets.UTF_8)
        return encrypt(bytes, credential, Supplier2 { keyOrNew() })
    }

    fun requireKey(credential: CredentialKey): SecretKey {
        return target.secretKey
            ?: throw SourceException("Missing key for " + credential.name, null, KeyFailureReason.MISSING_ALIAS)
    }

    /**
     * TaskDispatcher3 kind 16: the alias's key, or a new one generated under it when it has none. Locking on the
     * alias means only one caller at a time loads or makes the key.
     */
    private fun keyOrNew(): SecretKey {
        synchronized(target) {
            return target.secretKey ?: target.task.invoke() as SecretKey
        }
    }

    companion object {
        /**
         * Encrypts [data] for [credential] under the key [keySupplier] gives, wrapping failures in [SourceException].
         */
        @JvmStatic
        fun encrypt(data: ByteArray, credential: CredentialKey, keySupplier: () -> Any?): ByteArray {
            return guard("Cannot encrypt " + credential.name, TaskDispatcher4(keySupplier, credential, data, 3.toByte())) as ByteArray
        }

        /**
         * Runs [action] and turns key store and runtime failures into [SourceException] with [message].
         */
        @JvmStatic
        fun guard(message: String, action: () -> Any?): Any? {
            // SourceException passes through unchanged. The two key-specific exceptions are
            // subclasses of GeneralSecurityException, so they must be caught before it to keep
            // their own failure kind.
            return try {
                action()
            }
            catch (e: SourceException) {
                throw e
            }
            catch (e: KeyPermanentlyInvalidatedException) {
                throw SourceException(message, e, KeyFailureReason.PERMANENTLY_INVALIDATED)
            }
            catch (e: UnrecoverableKeyException) {
                throw SourceException(message, e, KeyFailureReason.UNRECOVERABLE_KEY)
            }
            catch (e: GeneralSecurityException) {
                throw SourceException(message, e, KeyFailureReason.OTHER)
            }
            catch (e: RuntimeException) {
                throw SourceException(message, e, KeyFailureReason.OTHER)
            }
        }
    }
}
