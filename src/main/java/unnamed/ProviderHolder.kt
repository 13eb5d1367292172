/*
 * Keeps an untyped target whose type is chosen by the kind byte: an AtomicBoolean for kind 6, a
 * StreamDao for 1, a CaptioningManager for 4, a float matrix for the Bradford constant of kind 0,
 * and, for other members, a ConnectivityManager or a KeyStoreAlias. Each method casts target to
 * the type it needs. Encryption and decryption both run their work through guard, which turns key
 * store and runtime failures into SourceException with a KeyFailureReason. The companion also
 * holds the lock and the volatile slot for the shared instance that getInstance creates.
 */
package unnamed

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Log
import android.view.accessibility.CaptioningManager
import java.security.GeneralSecurityException
import java.security.UnrecoverableKeyException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReadWriteLock
import javax.crypto.SecretKey

/**
 * Holds a [target] whose meaning depends on [kind].
 */
open class ProviderHolder(@JvmField var target: Any?, @JvmField val kind: Byte) {

    constructor(value: Boolean) : this(AtomicBoolean(value), 6.toByte())

    constructor(dao: StreamDao) : this(dao, 1.toByte())

    /**
     * The Char argument is ignored; the holder starts with no target.
     */
    constructor(kind: Byte, unused: Char) : this(null, kind)

    /**
     * getSystemService may return null, which captionStyle handles by falling back to defaults.
     */
    constructor(context: Context) : this(context.getSystemService(CaptioningManager::class.java), 4.toByte())

    fun unregisterNetworkCallback(callback: ConnectivityManager.NetworkCallback) {
        // A null target makes this a no-op; any exception from the manager is logged by class name
        // and not rethrown.
        val connectivityManager = target as ConnectivityManager? ?: return
        try {
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
            Log.w("PairingLifecycle", "unregisterNetworkCallback failed: " + e.javaClass.simpleName)
        }
    }

    fun captionStyle(): CaptionStyle {
        // Each colour and the edge type are passed only when the user style sets them, otherwise
        // null; typeface and font scale are always passed.
        val captioningManager = target as CaptioningManager? ?: return SubtitleStyles.defaults()
        val userStyle = captioningManager.userStyle
        return SubtitleStyles.create(
            if (userStyle.hasForegroundColor()) userStyle.foregroundColor else null,
            if (userStyle.hasBackgroundColor()) userStyle.backgroundColor else null,
            if (userStyle.hasWindowColor()) userStyle.windowColor else null,
            if (userStyle.hasEdgeType()) userStyle.edgeType else null,
            if (userStyle.hasEdgeColor()) userStyle.edgeColor else null,
            userStyle.typeface,
            captioningManager.fontScale,
        )
    }

    fun checkReleasable() {
        // The cast alone checks the target: a target that is not Releasable throws
        // ClassCastException, and nothing else happens.
        target as Releasable
    }

    /**
     * Default handles no accessibility action.
     */
    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    fun decryptString(data: ByteArray, credential: CredentialKey, strict: Boolean): String {
        return String(decrypt(data, credential, strict), Charsets.UTF_8)
    }

    fun decrypt(data: ByteArray, credential: CredentialKey, strict: Boolean): ByteArray {
        // Encrypted values start with format byte 1 and have a minimum length.
        if (data.size < 29 || data[0] != 1.toByte()) {
            throw SourceException("Not an encrypted ${credential.name} value")
        }
        // Decryption runs inside guard, so its key store failures arrive as SourceException with a
        // reason.
        return guard("Cannot decrypt " + credential.name, SwitchTask(this, credential, strict, data)) as ByteArray
    }

    fun encryptString(value: String, credential: CredentialKey): ByteArray {
        val bytes = value.toByteArray(Charsets.UTF_8)
        // The key is supplied lazily through the task rather than read here.
        return encrypt(bytes, credential, TaskDispatcher3(this, 16.toByte()))
    }

    fun requireKey(credential: CredentialKey): SecretKey {
        // A missing key is reported as MISSING_ALIAS rather than as a null.
        return (target as KeyStoreAlias).secretKey
            ?: throw SourceException("Missing key for " + credential.name, null, KeyFailureReason.MISSING_ALIAS)
    }

    companion object {
        /**
         * Encrypts [data] for [credential], wrapping failures in [SourceException].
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
                // Only these types are wrapped; Errors and other checked exceptions such as
                // IOException leave guard unchanged.
                throw SourceException(message, e, KeyFailureReason.OTHER)
            }
        }

        /** Bradford chromatic adaptation matrix. */
        @JvmField
        val BRADFORD = ProviderHolder(floatArrayOf(
                0.8951f, -0.7502f, 0.0389f,
                0.2664f, 1.7135f, -0.0685f,
                -0.1614f, 0.0367f, 1.0296f,
        ), 0.toByte())

        /**
         * Guards creation of the shared instance.
         */
        @JvmField
        val LOCK: Any = Any()

        /**
         * Volatile so a thread reading the instance sees the fully built holder another thread
         * published.
         */
        @Volatile
        @JvmField
        var instance: ProviderHolder? = null
    }
}
