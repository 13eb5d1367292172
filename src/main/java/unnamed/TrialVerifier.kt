/*
 * Registers and verifies a device's trial: verify hashes the Android ID, posts a small JSON
 * request through api and turns the reply into a TrialOutcome, which register maps to a
 * RegistrationResult. A Success body passes through a strict hand-written flat JSON parser,
 * per-field checks and an ECDSA signature check against each configured key with the reply's kid,
 * and only then is its hash compared with this device's. HTTP errors, transport failures and each
 * rejection reason are logged with a shortened hash and returned as Denied or Failed. The class
 * keeps no state between calls.
 */
package unnamed

import android.content.ContentResolver
import android.provider.Settings
import android.util.Log
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.time.Instant
import java.time.LocalDate
import java.util.Base64

/**
 * api sends the request, resolver supplies the ContentResolver, and keys holds the public keys
 * tried during verification, selected by kid.
 */
class TrialVerifier(
    val api: TrialApi,
    val resolver: ResolverContext,
    val keys: ArrayList<TrialKey>,
) {
    /**
     * Returns null only after Preconditions3.fail or Preconditions.unreachable; every other path
     * ends in NoDeviceId, Denied, Failed or Valid. A non-null date is sent as the seen field.
     */
    suspend fun verify(date: LocalDate?): TrialOutcome? {
        val contentResolver: ContentResolver = this.resolver.contentResolver
        // Any Throwable from reading the Android ID is treated as no id, so the lookup itself
        // never ends verify.
        val androidId: String? = try {
            Settings.Secure.getString(contentResolver, "android_id")
        } catch (throwable: Throwable) {
            null
        }
        // trialKeyHash receives the possibly null id; a null hash means no usable device id, and
        // no request is sent.
        val deviceHash: String? = TrialKeyHasher.trialKeyHash(androidId)
        if (deviceHash == null) {
            try {
                // A RuntimeException from Log is swallowed so logging cannot change the returned
                // outcome; every log call below follows this pattern.
                Log.w("Vidora/TrialRegistry", "event=no_device_id")
            } catch (runtimeException: RuntimeException) {
            }
            return NoDeviceId
        }

        // Only this shortened hash is written to the logs.
        val shortHash: String = StringUtils.prefix(8, deviceHash)
        // With no keys no reply could be verified, so the request is skipped and the result is
        // Denied with no_keys.
        if (this.keys.isEmpty()) {
            val string = "event=no_keys h=" + shortHash
            try {
                Log.w("Vidora/TrialRegistry", string)
            } catch (runtimeException: RuntimeException) {
            }
            return Denied("no_keys")
        }
        // The hash is spliced into the request text unescaped, so it must match HEX_ID_PATTERN;
        // otherwise Preconditions3.fail is called and null returned.
        if (!JsonParser2.HEX_ID_PATTERN.matches(deviceHash)) {
            Preconditions3.fail("Invalid trial hash")
            return null
        }
        val request: String
        // The request is {"v":1,"h":"<hash>"}, plus a seen field holding date formatted by
        // DATE_FORMATTER when date is non-null.
        if (date != null) {
            request = StringHelpers.concatFiveStrings(
                "{\"v\":1,\"h\":\"", deviceHash,
                "\",\"seen\":\"", date.format(JsonParser2.DATE_FORMATTER), "\"}"
            )
        } else {
            request = StringHelpers.concatThreeStrings(
                "{\"v\":1,\"h\":\"", deviceHash, "\"}"
            )
        }
        // Success, HttpError and Failure are handled below; any other response reaches
        // Preconditions.unreachable.
        val response: TrialResponse =
            this.api.post(request)
        if (response is Success) {
            val body = response.body
            // Evaluates to a Verified or a Rejection whose reason becomes the Denied reason;
            // checks run in a fixed order, so the first failing one names the reason.
            val declaredType: Any = run verdict@{
                if (keys.isEmpty()) {
                    return@verdict Rejection("no_keys")
                }
                // Size is measured in UTF-8 bytes, not chars: an empty body is rejected, 4096
                // bytes passes and 4097 fails, all before parsing.
                if ((body.length == 0) || (body.toByteArray(Charsets.UTF_8).size > 4096)) {
                    return@verdict Rejection("bad_size")
                }
                // cursor.value is the shared read position; skipWhitespace, readString and the
                // number code below all read and advance it.
                val cursor = ValueHolder3()
                val length = body.length
                JsonParser2.skipWhitespace(cursor, length, body)
                // Strict flat JSON object: unique keys, string or integer values, nothing after the closing brace
                val fields: MutableMap<String, Any>? = run parse@{
                    var index = cursor.value
                    // Yields the field map, or null on any syntax error; the first non-whitespace
                    // char must be an opening brace.
                    if ((index >= length) || (body[index] != '{')) {
                        return@parse null
                    }
                    cursor.value = cursor.value + 1
                    JsonParser2.skipWhitespace(cursor, length, body)
                    val map = LinkedHashMap<String, Any>()
                    index = cursor.value
                    // An empty object is accepted only when nothing but whitespace follows; its
                    // empty key set is then checked against ALLOWED_KEYS.
                    if ((index < length) && (body[index] == '}')) {
                        cursor.value = cursor.value + 1
                        JsonParser2.skipWhitespace(cursor, length, body)
                        return@parse if (cursor.value == length) map else null
                    }
                    while (true) {
                        JsonParser2.skipWhitespace(cursor, length, body)
                        val key: String? = JsonParser2.readString(cursor, length, body)
                        // A null from readString or a key already in the map ends parsing with
                        // null, so a later value can never override an earlier one.
                        if (key == null || map.containsKey(key)) {
                            return@parse null
                        }
                        JsonParser2.skipWhitespace(cursor, length, body)
                        index = cursor.value
                        if ((index >= length) || (body[index] != ':')) {
                            return@parse null
                        }
                        cursor.value = cursor.value + 1
                        JsonParser2.skipWhitespace(cursor, length, body)
                        index = cursor.value
                        // Input ending right after the colon, or an unreadable string value,
                        // breaks out of the loop to the trailing null.
                        if (index >= length) {
                            break
                        }
                        val value: Any
                        // A value starting with a quote is read as a string; anything else must be
                        // an integer.
                        if (body[index] == '\"') {
                            val text: String? = JsonParser2.readString(cursor, length, body)
                            if (text == null) {
                                break
                            }
                            value = StringValue(text)
                        } else {
                            // start keeps the optional minus sign so it is part of the parsed
                            // substring.
                            val start = cursor.value
                            if ((start < length) && (body[start] == '-')) {
                                cursor.value = cursor.value + 1
                            }
                            val number: Int? = run number@{
                                val digitStart = cursor.value
                                // At least one digit must follow the optional minus, so a lone -
                                // or a letter gives null.
                                if ((digitStart >= length) || (body[digitStart] !in '0'..'9')) {
                                    return@number null
                                }
                                if (body[cursor.value] != '0') {
                                    while ((cursor.value < length) && (body[cursor.value] in '0'..'9')) {
                                        cursor.value = cursor.value + 1
                                    }
                                } else {
                                    cursor.value = cursor.value + 1
                                    // a leading zero may not be followed by more digits
                                    if ((cursor.value < length) && (body[cursor.value] in '0'..'9')) {
                                        return@number null
                                    }
                                }
                                val end = cursor.value
                                // A fraction or exponent right after the digits rejects the value,
                                // e.g. 1.5 stops at '.' and yields null rather than 1.
                                if ((end < length) && (body[end] == '.' || body[end] == 'e' || body[end] == 'E')) {
                                    return@number null
                                }
                                // Trace: for -12 followed by a comma, start points at '-', the
                                // digits end at the comma, and "-12" is parsed in base 10; any
                                // null from parseIntOrNull rejects the body.
                                NumberParser2.parseIntOrNull(10, body.substring(start, cursor.value))
                            }
                            if (number == null) {
                                return@parse null
                            }
                            // Wrapping values as StringValue or IntValue lets the later as? casts
                            // enforce types, e.g. "v":"1" is a StringValue and fails as bad_v.
                            value = IntValue(number)
                        }
                        map[key] = value
                        JsonParser2.skipWhitespace(cursor, length, body)
                        index = cursor.value
                        if (index >= length) {
                            return@parse null
                        }
                        // A comma continues with the next key; a closing brace ends the object,
                        // and any other char rejects the body.
                        val separator = body[index]
                        if (separator != ',') {
                            if (separator == '}') {
                                cursor.value = cursor.value + 1
                                JsonParser2.skipWhitespace(cursor, length, body)
                                if (cursor.value == length) {
                                    return@parse map
                                }
                            }
                            return@parse null
                        }
                        cursor.value = cursor.value + 1
                    }
                    // Reached only through the break statements above.
                    null
                }
                if (fields == null) {
                    return@verdict Rejection("bad_json")
                }
                // A missing or extra field fails as bad_shape before any single field is checked.
                if (fields.keys != JsonParser2.ALLOWED_KEYS) {
                    return@verdict Rejection("bad_shape")
                }
                // A non-integer v and any integer other than 1 both give bad_v.
                val versionValue = fields["v"] as? IntValue ?: return@verdict Rejection("bad_v")
                val version = versionValue.value
                if (version != 1) {
                    return@verdict Rejection("bad_v")
                }
                // kid is not range-checked; it only selects keys below, and a kid with no matching
                // key gives unknown_kid.
                val kidValue = fields["kid"] as? IntValue ?: return@verdict Rejection("bad_kid")
                val kid = kidValue.value
                val hashValue = fields["h"] as? StringValue ?: return@verdict Rejection("bad_h")
                val hash = hashValue.value
                if (!JsonParser2.HEX_ID_PATTERN.matches(hash)) {
                    return@verdict Rejection("bad_h")
                }
                val firstValue = fields["first"] as? StringValue ?: return@verdict Rejection("bad_first")
                val first = firstValue.value
                // first must parse with DATE_FORMATTER and format back to the identical string, so
                // text the formatter accepts but would print differently is rejected.
                val firstDate: LocalDate? = try {
                    LocalDate.parse(first, JsonParser2.DATE_FORMATTER)
                } catch (e: Throwable) {
                    null
                }
                if ((firstDate == null) || (firstDate.format(JsonParser2.DATE_FORMATTER) != first)) {
                    return@verdict Rejection("bad_first")
                }
                val nowValue = fields["now"] as? StringValue ?: return@verdict Rejection("bad_now")
                val now = nowValue.value
                // now must match TIMESTAMP_PATTERN in full, its first group must round-trip as a
                // date like first, and the whole text must parse as an Instant; a failure at any
                // step gives bad_now.
                val match: MatchResult? = JsonParser2.TIMESTAMP_PATTERN.matchEntire(now)
                val instant: Instant? = if (match != null) {
                    val day = match.groupValues[1]
                    val dayDate: LocalDate? = try {
                        LocalDate.parse(day, JsonParser2.DATE_FORMATTER)
                    } catch (e: Throwable) {
                        null
                    }
                    if ((dayDate != null) && (dayDate.format(JsonParser2.DATE_FORMATTER) == day)) {
                        try {
                            Instant.parse(now)
                        } catch (e: Throwable) {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (instant == null) {
                    return@verdict Rejection("bad_now")
                }
                val sigValue = fields["sig"] as? StringValue ?: return@verdict Rejection("bad_sig")
                val sig = sigValue.value
                // sig must match TOKEN_PATTERN, decode with URL_DECODER and re-encode with
                // URL_ENCODER to the same text, so only one textual form of each signature is
                // accepted.
                if (!JsonParser2.TOKEN_PATTERN.matches(sig)) {
                    return@verdict Rejection("bad_sig")
                }
                val decoded: ByteArray? = try {
                    JsonParser2.URL_DECODER.decode(sig)
                } catch (e: Throwable) {
                    null
                }
                val signatureBytes: ByteArray? =
                    if ((decoded != null) && (JsonParser2.URL_ENCODER.encodeToString(decoded) == sig)) decoded else null
                if (signatureBytes == null) {
                    return@verdict Rejection("bad_sig")
                }
                // DER-encoded ECDSA signature: starts with a SEQUENCE tag and has a bounded size
                if (!((8 <= signatureBytes.size) && (signatureBytes.size < 81) && (signatureBytes[0] == 48.toByte()))) {
                    return@verdict Rejection("bad_sig")
                }
                // Several keys may share a kid; all of them are collected and tried in list order.
                val matchingKeys: ArrayList<TrialKey> = ArrayList()
                for (trialKey in this.keys) {
                    if (trialKey.kid == kid) {
                        matchingKeys.add(trialKey)
                    }
                }
                if (matchingKeys.isEmpty()) {
                    return@verdict Rejection("unknown_kid")
                }
                // The signed message is version, hash and first joined by '|', extended by
                // appendTwoAndGet with '|' and now, as US-ASCII bytes; it must match the signed
                // text byte for byte.
                val bytes = StringHelpers.appendTwoAndGet(
                    StringBuilder().append(version).append("|").append(hash).append("|").append(first),
                    "|",
                    now
                ).toByteArray(Charsets.US_ASCII)
                var verified = false
                val iterator = matchingKeys.iterator()
                // Stops at the first key that verifies; an exception while decoding a key or
                // verifying counts as failure for that key only, so one bad key does not block a
                // good one.
                while (!verified && iterator.hasNext()) {
                    val trialKey = iterator.next()
                    verified = try {
                        // SHA256withECDSA takes the DER signature form checked above; each key is
                        // decoded from Base64 as an X.509-encoded EC public key.
                        val signature = Signature.getInstance("SHA256withECDSA")
                        val decode = Base64.getDecoder().decode(trialKey.publicKey)
                        val generatePublic: PublicKey = KeyFactory.getInstance("EC")
                            .generatePublic(X509EncodedKeySpec(decode))
                        signature.initVerify(generatePublic)
                        signature.update(bytes)
                        signature.verify(signatureBytes)
                    } catch (e: Throwable) {
                        false
                    }
                }
                if (!verified) {
                    return@verdict Rejection("bad_sig")
                }
                // Compared only after the signature verifies, so an unsigned or forged reply
                // reports bad_sig rather than hash_mismatch.
                if (hash != deviceHash) {
                    return@verdict Rejection("hash_mismatch")
                }
                Verified(firstDate, instant, kid)
            }
            // Verified becomes Valid with its date and instant, Rejection becomes Denied with its
            // reason; both are logged with the short hash and kid or reason.
            if (declaredType is Verified) {
                val verified: Verified = declaredType
                val str6 = "event=verified h=" + shortHash + " kid=" + verified.kid
                try {
                    Log.i("Vidora/TrialRegistry", str6)
                } catch (runtimeException: RuntimeException) {
                }
                return Valid(verified.date, verified.instant)
            } else if (declaredType is Rejection) {
                val rejection: Rejection = declaredType
                val str7 = "event=rejected reason=" + rejection.reason + " h=" + shortHash
                try {
                    Log.w("Vidora/TrialRegistry", str7)
                } catch (runtimeException: RuntimeException) {
                }
                return Denied(rejection.reason)
            } else {
                Preconditions.unreachable()
                return null
            }
        } else if (response is HttpError) {
            val str8 = "event=http_" + response.status + " h=" + shortHash
            try {
                Log.w("Vidora/TrialRegistry", str8)
            } catch (runtimeException: RuntimeException) {
            }
            // A 400 status returns Denied and any other status returns Failed; both carry a code
            // built by concatIntAndString from the status and "http_".
            if (response.status == 400) {
                return Denied(StringHelpers.concatIntAndString(response.status, "http_"))
            }
            return Failed(StringHelpers.concatIntAndString(response.status, "http_"))
        } else if (response is Failure) {
            val str9 = "event=fail_" + response.word + " h=" + shortHash
            try {
                Log.w("Vidora/TrialRegistry", str9)
            } catch (runtimeException: RuntimeException) {
            }
            return Failed(response.word)
        } else {
            Preconditions.unreachable()
            return null
        }
    }

    /**
     * Registers this TV's trial, giving the server [seen] (a trial day known from before) when there is
     * one: [verify]'s outcome in the subscription manager's terms. No device id skips the request.
     */
    suspend fun register(seen: LocalDate?): RegistrationResult = when (val outcome = verify(seen)) {
        is Valid -> RegistrationGranted(outcome.date, outcome.instant)
        is Denied -> RegistrationDenied
        is Failed -> RegistrationFailed(outcome.word)
        // NoDeviceId is the only outcome reported as a skip; no request was sent for it.
        NoDeviceId -> RegistrationSkipped("no_device_id")
        // null arises only from verify's paths after Preconditions3.fail or
        // Preconditions.unreachable and is reported as a failure with reason unverified.
        null -> RegistrationFailed("unverified")
    }
}
