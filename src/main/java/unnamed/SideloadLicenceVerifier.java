/*
 * Checks a sideload licence string of the form IPT1.payload.signature against a list of public
 * keys. The input is normalised first, then matched against the pattern. The signature is decoded
 * and turned into DER form. The first key whose ECDSA check passes is used, and the payload is
 * parsed with that key's version. The result is a ValidDecodeResult carrying the verified fields
 * and the normalised text; every failure returns InvalidLicence.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class SideloadLicenceVerifier {
    public static final SideloadLicenceVerifier INSTANCE = new SideloadLicenceVerifier();
    /**
     * The payload is 70 to 300 base64url characters and the signature exactly 86, which is the
     * unpadded length of 64 bytes.
     */
    public static final Regex LICENCE_PATTERN = new Regex("^IPT1\\.([A-Za-z0-9_-]{70,300})\\.([A-Za-z0-9_-]{86})$");
    /**
     * Applied to the id field, not to kid; it requires exactly 16 lowercase hex digits.
     */
    public static final Regex KID_PATTERN = new Regex("^[0-9a-f]{16}$");
    public static final DateTimeFormatter DATE_FORMATTER;
    public static final Base64.Decoder URL_DECODER;
    public static final Base64.Encoder URL_ENCODER;
    public static final Set SUPPORTED_VERSIONS;
    public static final Set KEYS_WITH_EXPIRY;
    public static final Set KEYS_WITHOUT_EXPIRY;

    static {
        // uuuu with STRICT resolution rejects impossible days of the month instead of adjusting
        // them.
        DATE_FORMATTER = DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT);
        URL_DECODER = Base64.getUrlDecoder();
        URL_ENCODER = Base64.getUrlEncoder().withoutPadding();
        SUPPORTED_VERSIONS = ArrayUtil.setOf(new Integer[]{2, 3});
        // The payload must have exactly one of these key sets, with no extra keys.
        KEYS_WITH_EXPIRY = ArrayUtil.setOf(new String[]{"v", "kid", "id", "plan", "tv", "exp"});
        KEYS_WITHOUT_EXPIRY = ArrayUtil.setOf(new String[]{"v", "kid", "id", "plan", "tv"});
    }

    public final LicenceResult verify(String licence, List keys) {
        Base64.Encoder encoder = URL_ENCODER;
        Base64.Decoder decoder = URL_DECODER;
        kotlin.jvm.functions.Function2 parsePayload =
                (bytes, version) -> parsePayloadStrict$app((byte[]) bytes, (Integer) version);
        LicenceResult result = InvalidLicence.INSTANCE;
        // An empty key list fails at once.
        if (!keys.isEmpty()) {
            String normalised;
            // Input over 4096 characters becomes an empty string, which is rejected below.
            if (licence.length() <= 4096) {
                String trimmed;
                // Strip matching surrounding brackets or quotes, one layer per pass.
                for (trimmed = TextUtil.trim(licence).toString(); trimmed.length() >= 2; trimmed = TextUtil.trim(trimmed.substring(1, trimmed.length() - 1))
                        .toString()) {
                    char first = TextUtil.first(trimmed);
                    char last = TextUtil.last(trimmed);
                    // Only the five matching pairs are stripped. A mismatched pair, such as an
                    // opening angle bracket with a closing quote, stops stripping.
                    if ((first != '<' || last != '>') && (first != '"' || last != '"') && (first != '\'' || last != '\'')
                            && (first != '\u201c' || last != '\u201d') && (first != '\u2018' || last != '\u2019')) {
                        break;
                    }
                }
                StringBuilder builder = new StringBuilder(trimmed.length());
                int length = trimmed.length();
                for (int i = 0; i < length; i++) {
                    char charAt = trimmed.charAt(i);
                    // Whitespace is removed everywhere, so a licence broken across lines still
                    // matches.
                    if (!AtomicHelper.isWhitespace(charAt)) {
                        builder.append(charAt);
                    }
                }
                normalised = builder.toString();
            } else {
                normalised = "";
            }
            // The 512 limit applies after normalising; the pattern itself caps a match at 392
            // characters.
            if (normalised.length() != 0 && normalised.length() <= 512) {
                MatchResult match = LICENCE_PATTERN.matchEntire(normalised);
                if (match != null) {
                    String payload = (String) ((List) match.getGroupValues()).get(1);
                    String signature = (String) ((List) match.getGroupValues()).get(2);
                    VerifiedLicence verified = null;
                    byte[] signatureBytes;
                    // A decode error or a non-canonical encoding leaves signatureBytes null.
                    signatureDecoded: {
                        signatureInvalid: {
                            try {
                                signatureBytes = decoder.decode(signature);
                            } catch (Throwable e) {
                                break signatureInvalid;
                            }
                            // Accept only the canonical unpadded encoding.
                            if (ObjectsUtil.areEqual(encoder.encodeToString(signatureBytes), signature)) {
                                break signatureDecoded;
                            }
                        }
                        signatureBytes = null;
                    }
                    if (signatureBytes != null && signatureBytes.length == 64) {
                        byte[] derSignature;
                        try {
                            derSignature = toDerSignature(signatureBytes);
                        } catch (Throwable e) {
                            return result;
                        }
                        // The signature covers the prefix plus the payload's base64url text, not
                        // the decoded payload bytes.
                        byte[] signedBytes = StringUtil.concat("IPT1.", payload).getBytes(TextCharsets.DEFAULT);
                        Iterator iterator = keys.iterator();
                        // Keys are tried in order. Any exception, such as a badly encoded key,
                        // counts as a failed check. If no key passes, key becomes null and the
                        // loop ends with InvalidLicence.
                        while (true) {
                            PublicKeyEntry key;
                            if (iterator.hasNext()) {
                                key = (PublicKeyEntry) iterator.next();
                                boolean signatureValid = false;
                                try {
                                    Signature instance = Signature.getInstance("SHA256withECDSA");
                                    // Keys are stored as standard base64 of an X.509 encoded EC
                                    // public key, not as base64url.
                                    byte[] keyBytes = Base64.getDecoder().decode(key.publicKey);
                                    PublicKey publicKey = KeyFactory.getInstance("EC")
                                            .generatePublic(new X509EncodedKeySpec(keyBytes));
                                    instance.initVerify(publicKey);
                                    instance.update(signedBytes);
                                    signatureValid = instance.verify(derSignature);
                                } catch (Throwable e) {}
                                if (!signatureValid) {
                                    continue;
                                }
                            } else {
                                key = null;
                            }
                            // Only the first key that verifies is used; if its payload then fails
                            // to parse, no later key is tried.
                            if (key != null) {
                                byte[] payloadBytes;
                                payloadDecoded: {
                                    payloadInvalid: {
                                        try {
                                            payloadBytes = decoder.decode(payload);
                                        } catch (Throwable e) {
                                            break payloadInvalid;
                                        }
                                        if (ObjectsUtil.areEqual(encoder.encodeToString(payloadBytes), payload)) {
                                            break payloadDecoded;
                                        }
                                    }
                                    payloadBytes = null;
                                }
                                if (payloadBytes != null) {
                                    try {
                                        // A parse that throws leaves verified null, so the result
                                        // stays invalid.
                                        verified = (VerifiedLicence) parsePayload.invoke(payloadBytes, (int) key.version);
                                    } catch (Throwable e) {}
                                    if (verified != null) {
                                        result = new ValidDecodeResult(verified, normalised);
                                    }
                                }
                            }
                            break;
                        }
                        return result;
                    }
                }
            }
        }
        return result;
    }

    /**
     * The licence fields of a verified payload, or null when it is not exactly what a licence
     * holds: a JSON object with the keys v, kid, id, plan and tv (and exp, a strict yyyy-MM-dd
     * date, or not), a supported version, kid equal to the version of the key that verified the
     * signature, a 16-digit lowercase hex id, a known plan label and a non-blank tv.
     */
    public final VerifiedLicence parsePayloadStrict$app(byte[] payloadBytes, int keyVersion) {
        JsonElement element;
        try {
            // Malformed JSON or text that is not valid JSON makes this return null.
            element = Json.Default.parseToJsonElement(new String(payloadBytes, TextCharsets.DEFAULT));
        } catch (RuntimeException e) {
            return null;
        }
        if (!(element instanceof JsonObject)) {
            return null;
        }
        JsonObject fields = (JsonObject) element;
        Set keys = fields.keySet();
        // Set equality ignores key order, so the fields may appear in any order.
        boolean hasExpiry = keys.equals(KEYS_WITH_EXPIRY);
        if (!hasExpiry && !keys.equals(KEYS_WITHOUT_EXPIRY)) {
            return null;
        }
        Integer version = intField(fields, "v");
        Integer keyId = intField(fields, "kid");
        String holder = stringField(fields, "id");
        String planLabel = stringField(fields, "plan");
        String token = stringField(fields, "tv");
        // For example, v 3 with kid 2 passes only when the key that verified has version 2.
        if (version == null || !SUPPORTED_VERSIONS.contains(version) || keyId == null || keyId != keyVersion
                || holder == null || !KID_PATTERN.matches(holder) || planLabel == null || token == null || token.isBlank()) {
            return null;
        }
        LicencePlan plan = null;
        // There is no break, so if two plans share a label the last one wins.
        for (LicencePlan candidate : LicencePlan.values()) {
            if (candidate.label.equals(planLabel)) {
                plan = candidate;
            }
        }
        if (plan == null) {
            return null;
        }
        LocalDate expiry = null;
        if (hasExpiry) {
            String expiryText = stringField(fields, "exp");
            if (expiryText == null) {
                return null;
            }
            try {
                expiry = LocalDate.parse(expiryText, DATE_FORMATTER);
            } catch (DateTimeParseException e) {
                return null;
            }
        }
        return new VerifiedLicence(version, keyId, holder, plan, token, expiry);
    }

    /** A JSON string field's text; null when it is absent or not a string. */
    private static String stringField(JsonObject fields, String name) {
        Object value = fields.get(name);
        // Numbers, booleans and JSON null are not strings, so they yield null.
        if (value instanceof JsonPrimitive && ((JsonPrimitive) value).isString()) {
            return ((JsonPrimitive) value).getContent();
        }
        return null;
    }

    /** A JSON whole-number field; null when it is absent, quoted, fractional or out of int range. */
    private static Integer intField(JsonObject fields, String name) {
        Object value = fields.get(name);
        if (!(value instanceof JsonPrimitive) || ((JsonPrimitive) value).isString()) {
            return null;
        }
        String text = ((JsonPrimitive) value).getContent();
        // This rejects values such as 1.0, 1e3, +1, true and null. Ten digits are allowed, so
        // 9999999999 reaches parseInt and fails there.
        if (!text.matches("-?[0-9]{1,10}")) {
            return null;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // Converts a 64-byte IEEE P1363 (r || s) signature into its DER sequence form.
    public static byte[] toDerSignature(byte[] signature) {
        if (signature.length == 64) {
            byte[] r = toDerInteger(ArrayUtil.copyOfRange(signature, 0, 32));
            byte[] s = toDerInteger(ArrayUtil.copyOfRange(signature, 32, 64));
            // Tag 48 begins a sequence whose length is both integers plus 4 for their two tag and
            // length bytes. For example, 33 and 31 bytes give 68. Each integer is at most 33
            // bytes, so one length byte is always enough.
            return ArrayUtil.plus(ArrayUtil.plus(ArrayUtil.plus(new byte[]{48, (byte) (r.length + 4 + s.length), 2, (byte) r.length}, r),
                    new byte[]{2, (byte) s.length}), s);
        }
        Checks.requireFailed("Expected 64-byte IEEE P1363 signature");
        return null;
    }

    // Drops leading zero bytes and prefixes a zero byte when the high bit is set.
    public static final byte[] toDerInteger(byte[] value) {
        int i;
        // The scan stops at index 31, so at least one byte is kept. For example, input starting 00
        // 00 7F keeps 30 bytes from index 2.
        for (i = 0; i < 31 && value[i] == 0; i++) {}
        byte[] trimmed = ArrayUtil.copyOfRange(value, i, 32);
        // A negative first byte has its high bit set, so a zero is prefixed to keep the DER
        // integer positive; 0x80 becomes 00 80.
        return trimmed[0] < 0 ? ArrayUtil.plus(new byte[]{0}, trimmed) : trimmed;
    }
}
