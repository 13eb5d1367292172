/*
 * Reads and writes the stored visibility mode and PIN through store, and checks proofs against the
 * entries from api. PIN text is encoded by config.encryptPin on the scope context before it is
 * saved. Writes that change the PIN or the mode call logger.clear afterwards. matchesAll pairs
 * proofs with entries either by record id or, if any proof lacks one, by content alone; both paths
 * use the constant-time comparison in the companion.
 */
package unnamed

import app.norverio.pairing.PinGateway
import java.security.MessageDigest
import kotlinx.coroutines.withContext

/**
 * Reads and updates the stored key and visibility mode, and checks proofs against the stored entries.
 */
class SyncRepository2(
    val store: ApiClient,
    val config: PinHasher,
    val remoteSource: PinGate,
    val logger: CacheCleaner,
    val api: SourceCredentialList,
    val scope: CoroutineContextHolder,
) : PinGateway {
    override suspend fun resolveVisibility(): SettingKey? {
        // A missing adultMode counts as HIDDEN. Ordinal 0 maps to HIDDEN and 1 to PIN; any other
        // ordinal calls Unreachable.fail and yields null.
        val mode = store.getSourceInfo().adultMode ?: SettingKey.HIDDEN

        return when (mode.ordinal) {
            0 -> SettingKey.HIDDEN
            1 -> SettingKey.PIN
            else -> {
                Unreachable.fail()
                null
            }
        }
    }

    override suspend fun hasValue(): Boolean =
        store.getSourceInfo().pin != null

    override suspend fun refresh() {
        store.clearEncryptedBlob()
        logger.clear()
    }

    override suspend fun setVisibility(visibility: SettingKey) {
        val key = when (visibility.ordinal) {
            0 -> SettingKey.HIDDEN
            1 -> SettingKey.PIN
            else -> {
                Unreachable.fail()
                return
            }
        }

        // Compares the value saveStoreMode returns with the new key, and the clear below depends
        // on it.
        val wasEnabled = store.saveStoreMode(key) == key

        // Setting HIDDEN always clears the logger; PIN clears it only when the mode was not PIN
        // already.
        if (key == SettingKey.HIDDEN || !wasEnabled) {
            logger.clear()
        }
    }

    override suspend fun lookupItem(s: String): Boolean {
        // lookupItem returns whatever savePinIfAbsent reports for the encoded PIN.
        val encoded = withContext(scope) { config.encryptPin(s) }
        return store.savePinIfAbsent(encoded)
    }

    override suspend fun updateLabel(s: String) {
        val encoded = withContext(scope) { config.encryptPin(s) }

        store.saveEncryptedBlob(encoded)
        logger.clear()
    }

    override suspend fun countItems(): Int =
        api.mapEntries().size

    suspend fun matchesAll(proofs: List<Proof>): Boolean {
        val entries = api.mapEntries()
        // Empty entries always fail, even with no proofs. Counts must also match, so 2 entries
        // with 3 proofs returns false.
        if (entries.isEmpty() || proofs.size != entries.size) {
            return false
        }
        // Without ids, each entry takes the first unused proof whose content matches it.
        if (proofs.any { it.recordId() == null }) {
            val matched =
                BooleanArray(proofs.size)
            var ok = true
            for (entry in entries) {
                var idx = -1
                for (index in proofs.indices) {
                    if (!matched[index] && matchesContent(entry.source, proofs[index])) {
                        if (idx < 0) {
                            idx = index
                        }
                    }
                }
                if (idx >= 0) {
                    matched[idx] = true
                } else {
                    // The loop does not stop early; the remaining entries still claim proofs.
                    ok = false
                }
            }
            return ok
        }
        // checkNotNull cannot fail here, because any null id took the branch above. associateBy
        // keeps only the last proof for each id, so ids [a, a] for 2 entries give a map of size 1
        // and return false.
        val map = proofs.associateBy { checkNotNull(it.recordId()) }
        if (map.size != entries.size) {
            return false
        }
        var matchedAll = true
        for (entry in entries) {
            val proof = map[entry.recordId]
            val ok = proof != null && matchesContent(entry.source, proof)
            if (!ok) {
                matchedAll = false
            }
        }
        return matchedAll
    }

    companion object {
        @JvmStatic
        fun String.constantTimeEquals(other: String): Boolean {
            val a = this.toByteArray(Charsets.UTF_8)
            val b = other.toByteArray(Charsets.UTF_8)
            // The byte copies are zeroed in finally, even if the comparison throws.
            try {
                return MessageDigest.isEqual(a, b)
            } finally {
                a.fill(0)
                b.fill(0)
            }
        }

        @JvmStatic
        fun matchesContent(value: LabeledText?, proof: Proof): Boolean {
            // Kind 0 needs a FailureValue and compares the TEXT-cleaned content with its password.
            // Kind 1 needs a PlaylistSource and compares the label of the classified LINK-cleaned
            // Address with its url. Any other value type falls through to false.
            when (proof.kind.ordinal) {
                0 -> {
                    if (value is FailureValue) {
                        val clean = UrlUtils3.cleanUrl(proof.content(), CleanMode.TEXT)
                        return clean.constantTimeEquals(value.password)
                    }
                }

                1 -> {
                    if (value is PlaylistSource) {
                        val cleaned = UrlUtils3.classifyUrl(UrlUtils3.cleanUrl(proof.content(), CleanMode.LINK), false)
                        if (cleaned is Address) {
                            return cleaned.label.constantTimeEquals(value.url)
                        }
                    }
                }

                else -> {
                    Unreachable.fail()
                    return false
                }
            }

            return false
        }
    }
}
