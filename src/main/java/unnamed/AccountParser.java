/*
 * Turns an account response read from a BufferedSource into an XtreamAccount and tolerates loosely
 * typed fields. parseAccount calls parseJson, which enforces the byte limit from CategoryFilter,
 * rejects empty input and parses the text into a JsonElement tree. Parse failures leave either as
 * an ErrorWithLocation carrying the stage or as an underlying IOException. The getters read one
 * key of a JsonObject as text, number, boolean or list. Each getter passes the value through
 * sanitize and returns null, or an empty list, instead of throwing when the value is absent or
 * does not fit. All members are static, and the only state is the two constants set in the static
 * block.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import okio.BufferedSource;
import okio.ByteString;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.SerializationException;

public abstract class AccountParser {
    /**
     * Json.Default, which parseJson uses only to build an untyped element tree.
     */
    public static final Json parser;
    public static final ByteString utf8Bom;

    /**
     * Every error raised here, including those from parseJson, carries Stage2.ACCOUNT. Only
     * user_info is required; missing or wrongly typed fields inside it become null or empty rather
     * than failing the parse.
     */
    public static XtreamAccount parseAccount(BufferedSource src, CategoryFilter limits) {
        Stage2 stage = Stage2.ACCOUNT;
        JsonElement root = parseJson(src, limits, stage);
        JsonObject obj;
        if (root instanceof JsonObject) {
            obj = (JsonObject) root;
        } else {
            obj = null;
        }

        if (obj == null) {
            // fail always throws, so the throw below is never reached; it only ends the branch so
            // that obj is known to be non-null afterwards.
            fail(ErrorKind.UNEXPECTED_SHAPE, stage);
            throw null;
        }

        Object userValue = obj.get("user_info");
        JsonObject userObj;
        if (userValue instanceof JsonObject) {
            userObj = (JsonObject) userValue;
        } else {
            userObj = null;
        }

        if (userObj == null) {
            fail(ErrorKind.UNEXPECTED_SHAPE, stage);
            throw null;
        }

        String status = AccountParser.getString(userObj, "status");
        AccountStatus accountStatus;
        if (status != null) {
            String lower = status.toLowerCase(Locale.ROOT);
            // Matching ignores case, so "Active" maps to ACTIVE; any other text becomes OTHER, and
            // a missing or blank status leaves the status null.
            switch (lower) {
                case "active":
                    accountStatus = AccountStatus.ACTIVE;
                    break;
                case "banned":
                    accountStatus = AccountStatus.BANNED;
                    break;
                case "expired":
                    accountStatus = AccountStatus.EXPIRED;
                    break;
                case "disabled":
                    accountStatus = AccountStatus.DISABLED;
                    break;
                default:
                    accountStatus = AccountStatus.OTHER;
                    break;
            }
        } else {
            accountStatus = null;
        }

        Object serverValue = obj.get("server_info");
        JsonObject server;
        if (serverValue instanceof JsonObject) {
            server = (JsonObject) serverValue;
        } else {
            server = null;
        }

        Boolean authField = AccountParser.getBoolean(userObj, "auth");
        boolean isAuthenticated;
        // An explicit auth value wins; without one, only an ACTIVE status counts as authenticated,
        // so status "expired" with no auth gives false.
        if (authField != null) {
            isAuthenticated = authField;
        } else {
            isAuthenticated = accountStatus == AccountStatus.ACTIVE;
        }

        Long expSeconds = AccountParser.getLong(userObj, "exp_date");
        Long expMs;
        if (expSeconds != null) {
            Long positiveSeconds = expSeconds;
            // Zero and negative expiry times are treated as absent; a positive value such as
            // 1700000000 seconds becomes 1700000000000 ms, or null if toMillis would overflow.
            if (expSeconds <= 0L) {
                positiveSeconds = null;
            }

            if (positiveSeconds != null) {
                expMs = AccountParser.toMillis(positiveSeconds);
            } else {
                expMs = null;
            }
        } else {
            expMs = null;
        }

        Integer maxCons = AccountParser.getInt(userObj, "max_connections");
        Integer activeCons = AccountParser.getInt(userObj, "active_cons");
        // Each format is lowercased, so "M3U8" becomes "m3u8"; an absent key gives an empty list.
        Iterable formats = AccountParser.getStringList(userObj, "allowed_output_formats");
        ArrayList formatList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(formats, 10));
        for (String format : (Iterable<String>) formats) {
            formatList.add(format.toLowerCase(Locale.ROOT));
        }

        Boolean isTrial = AccountParser.getBoolean(userObj, "is_trial");
        XtreamServerInfo serverInfo;
        // server_info is optional: when it is absent or not an object, serverInfo is null and the
        // account fields are still returned.
        if (server != null) {
            String url = AccountParser.getString(server, "url");
            Integer port = AccountParser.getInt(server, "port");
            Integer httpsPort = AccountParser.getInt(server, "https_port");
            String protocol = AccountParser.getString(server, "server_protocol");
            String timezone = AccountParser.getString(server, "timezone");
            Long timeNowSeconds = AccountParser.getLong(server, "timestamp_now");
            Long nowMs;
            // timestamp_now follows the same rule as exp_date: a non-positive value is absent and
            // positive seconds become milliseconds.
            if (timeNowSeconds != null) {
                Long positiveNow = timeNowSeconds;
                if (timeNowSeconds <= 0L) {
                    positiveNow = null;
                }

                if (positiveNow != null) {
                    nowMs = AccountParser.toMillis(positiveNow);
                } else {
                    nowMs = null;
                }
            } else {
                nowMs = null;
            }

            String timeNow = AccountParser.getString(server, "time_now");
            serverInfo = new XtreamServerInfo(url, port, httpsPort, protocol, timezone, nowMs, timeNow);
        } else {
            serverInfo = null;
        }

        return new XtreamAccount(isAuthenticated, accountStatus, expMs, maxCons, activeCons, formatList, isTrial, serverInfo);
    }

    /**
     * Reads the whole source as UTF-8 only after the size check, so limits.maxBytes bounds how
     * much is read; stage serves only to tag errors.
     */
    public static final JsonElement parseJson(BufferedSource src, CategoryFilter limits, Stage2 stage) {
        try {
            // okio's request returns true once at least maxBytes + 1 bytes can be buffered, so
            // with maxBytes 1000 a 1001-byte body fails as TOO_LARGE, while exactly 1000 bytes
            // passes.
            if (src.request(limits.maxBytes + 1L)) {
                fail(ErrorKind.TOO_LARGE, stage);
                throw null;
            }

            String text = k19.Z("\ufeff", src.readUtf8());
            // Text for which k19.Q holds is reported as EMPTY rather than handed to the JSON
            // parser.
            if (k19.Q(text)) {
                fail(ErrorKind.EMPTY, stage);
                throw null;
            }

            try {
                // Lets the rethrow clause below stay valid when the exception type is checked.
                if (false) {
                    throw (ErrorWithLocation) null;
                }
                return parser.parseToJsonElement(text);
            } catch (ErrorWithLocation error) {
                // An ErrorWithLocation is rethrown unchanged, so wrapError cannot replace its kind
                // with NOT_JSON.
                throw error;
            } catch (SerializationException error) {
                // Exceptions of these four types go through wrapError; other exception types are
                // not caught here.
                throw AccountParser.wrapError(error, stage);
            } catch (IllegalArgumentException error) {
                throw AccountParser.wrapError(error, stage);
            } catch (IllegalStateException error) {
                throw AccountParser.wrapError(error, stage);
            } catch (IndexOutOfBoundsException error) {
                throw AccountParser.wrapError(error, stage);
            }
        } catch (Throwable thrown) {
            // Everything thrown in the block, including an IOException from readUtf8 and the
            // Exception returned by wrapError, is rethrown as it is, without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Returns the first parse or I/O error in the cause chain, or a NOT_JSON error.
    public static final Exception wrapError(RuntimeException err, Stage2 stage) {
        // The seen set stops the walk when a cause chain loops back on itself, so each throwable
        // is checked only once.
        HashSet<Throwable> seen = new HashSet<>();

        for (Throwable current = err; current != null && seen.add(current); current = current.getCause()) {
            if (current instanceof ErrorWithLocation) {
                return (Exception) current;
            }

            if (current instanceof IOException) {
                return (Exception) current;
            }
        }

        // Reached when the chain holds neither type, for example a SerializationException with no
        // such cause.
        return new ErrorWithLocation(null, ErrorKind.NOT_JSON, stage);
    }

    public static final String getString(JsonObject obj, String key) {
        // A missing key, JSON null, an object or an array gives null; numbers and booleans give
        // their literal text, so 42 reads as "42".
        Object value = obj.get(key);
        JsonPrimitive prim;
        if (value instanceof JsonPrimitive) {
            prim = (JsonPrimitive) value;
        } else {
            prim = null;
        }

        if (prim != null && !(prim instanceof JsonNull)) {
            String clean = AccountParser.sanitize(prim.getContent());
            // A value that is empty or only whitespace after sanitize also gives null.
            if (clean.length() > 0) {
                return clean;
            }
        }

        return null;
    }

    // Accepts whole numbers written as integers or as decimals below 9e15.
    public static final Long getLong(JsonObject obj, String key) {
        String s = AccountParser.getString(obj, key);
        if (s != null) {
            // Plain integers such as "1700000000" return here; quoted numbers work too, because
            // getString returns the text either way.
            Number number = kotlin.text.StringsKt.toLongOrNull(s);
            if (number != null) {
                return number.longValue();
            }

            Double parsed = kotlin.text.StringsKt.toDoubleOrNull(s);
            if (parsed != null) {
                double v = parsed;
                // The first test rejects NaN and infinities; the other two keep whole values
                // inside the range where doubles are exact, so "1.7E9" gives 1700000000 while
                // "12.5" gives null.
                if (Math.abs(v) <= Double.MAX_VALUE && v == Math.floor(v) && Math.abs(v) < 9E15) {
                    return (long) v;
                }
            }
        }

        return null;
    }

    public static final Boolean getBoolean(JsonObject obj, String key) {
        // Unlike getString, an empty or blank value is read here and gives false.
        Object value = obj.get(key);
        JsonPrimitive prim;
        if (value instanceof JsonPrimitive) {
            prim = (JsonPrimitive) value;
        } else {
            prim = null;
        }

        if (prim != null && !(prim instanceof JsonNull)) {
            String low = AccountParser.sanitize(prim.getContent()).toLowerCase(Locale.ROOT);
            // A string switch on the lowercased text: "", "0", "no" and "false" give false, while
            // "1", "yes" and "true" give true.
            switch (low.hashCode()) {
                case 0: {
                    if (low.equals("")) {
                        return false;
                    }
                    break;
                }
                case 48: {
                    if (low.equals("0")) {
                        return false;
                    }
                    break;
                }
                case 49: {
                    if (low.equals("1")) {
                        return true;
                    }
                    break;
                }
                case 3521: {
                    if (low.equals("no")) {
                        return false;
                    }
                    break;
                }
                case 119527: {
                    if (low.equals("yes")) {
                        return true;
                    }
                    break;
                }
                case 3569038: {
                    if (low.equals("true")) {
                        return true;
                    }
                    break;
                }
                case 97196323: {
                    if (low.equals("false")) {
                        return false;
                    }
                }
            }

            // Other text falls back to getLong: any non-zero number is true, such as "2" or "1.0",
            // "0.0" is false, and non-numeric text such as "maybe" gives null.
            Long num = AccountParser.getLong(obj, key);
            return num != null ? num != 0L : null;
        } else {
            return null;
        }
    }

    public static final Integer getInt(JsonObject obj, String key) {
        Long l = AccountParser.getLong(obj, key);
        // Values outside the int range, such as 3000000000, give null instead of a wrapped value.
        return l != null && -2147483648L <= l && l <= 2147483647L ? (int) l.longValue() : null;
    }

    // Reads either a JSON array of strings or a comma-separated string.
    public static final List getStringList(JsonObject obj, String key) {
        JsonElement el = obj.get(key);
        if (el instanceof JsonArray) {
            ArrayList values = new ArrayList<>();
            for (JsonElement item : (Iterable<JsonElement>) el) {
                String value = null;
                JsonPrimitive prim;
                if (item instanceof JsonPrimitive) {
                    prim = (JsonPrimitive) item;
                } else {
                    prim = null;
                }

                // Nested arrays, objects, JSON null items and items that sanitize to empty are
                // skipped; the rest keep their order.
                if (prim != null) {
                    if (prim instanceof JsonNull) {
                        prim = null;
                    }

                    if (prim != null) {
                        String s = AccountParser.sanitize(prim.getContent());
                        if (s != null && s.length() > 0) {
                            value = s;
                        }
                    }
                }

                if (value != null) {
                    values.add(value);
                }
            }

            return values;
        }

        if (el instanceof JsonPrimitive && !(el instanceof JsonNull)) {
            // Each piece is sanitized and pieces left empty are dropped, so spaces around commas
            // and doubled commas do not matter.
            Iterable raw = k19.f0(((JsonPrimitive) el).getContent(), new char[]{','}, 6);
            ArrayList parts = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(raw, 10));
            for (String it : (Iterable<String>) raw) {
                parts.add(AccountParser.sanitize(it));
            }

            ArrayList nonEmpty = new ArrayList<>();
            for (Object part : parts) {
                if (((String) part).length() > 0) {
                    nonEmpty.add(part);
                }
            }

            return nonEmpty;
        }

        // A missing key, JSON null or an object value gives an empty list, never null.
        return EmptyList.INSTANCE;
    }

    /**
     * Returns false when the root or its user_info is not an object, so only a present user_info
     * can mark the response as unauthorized.
     */
    public static final boolean isUnauthorized(JsonElement root) {
        JsonObject obj;
        if (root instanceof JsonObject) {
            obj = (JsonObject) root;
        } else {
            obj = null;
        }

        JsonElement userValue;
        if (obj != null) {
            userValue = obj.get("user_info");
        } else {
            userValue = null;
        }

        JsonObject user = null;
        if (userValue instanceof JsonObject) {
            user = (JsonObject) userValue;
        }

        if (user == null) {
            return false;
        }

        // Anything but a true reading counts, so auth false, auth "0" or a missing auth key all
        // give true.
        return !Intrinsics.areEqual(AccountParser.getBoolean(user, "auth"), Boolean.TRUE);
    }

    // Replaces control characters with spaces and trims the result.
    public static final String sanitize(String s) {
        // The first pass only looks for a control character; a copy is built only when one is
        // found, and otherwise s is trimmed directly.
        for (int i = 0; i < s.length(); i++) {
            if (Character.isISOControl(s.charAt(i))) {
                StringBuilder stringBuilder = new StringBuilder(s.length());
                for (int j = 0; j < s.length(); j++) {
                    char c = s.charAt(j);
                    // Tab, newline and carriage return are ISO control characters too, so
                    // multi-line text becomes a single line.
                    if (Character.isISOControl(c)) {
                        c = ' ';
                    }

                    stringBuilder.append(c);
                }

                return k19.t0(stringBuilder.toString()).toString();
            }
        }

        return k19.t0(s).toString();
    }

    // Decodes the value as Base64 text when it yields clean UTF-8, else keeps the original.
    public static final String decodeBase64(String s) {
        // All whitespace is removed first, so Base64 that is wrapped across lines still decodes.
        StringBuilder stripped = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!kotlin.text.CharsKt.isWhitespace(c)) {
                stripped.append(c);
            }
        }

        String clean = stripped.toString();
        String decoded = null;
        byte[] data = null;
        // Only lengths divisible by four are tried, so unpadded input is kept as it was.
        if (clean.length() % 4 == 0) {
            // The standard alphabet is tried before the URL-safe one, and the first that decodes
            // wins.
            for (Base64.Decoder decoder : EffectsAndCollections.listOf(new Base64.Decoder[]{Base64.getDecoder(),
                    Base64.getUrlDecoder()})) {
                try {
                    data = decoder.decode(clean);
                    break;
                } catch (IllegalArgumentException e) {
                }
            }
        }

        if (data != null) {
            try {
                CharsetDecoder charsetDecoder = u11.a.newDecoder();
                // REPORT makes invalid byte sequences throw instead of being replaced, so such
                // data falls back to the original string.
                String text = charsetDecoder.onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(data)).toString();

                int i = 0;
                while (true) {
                    if (i >= text.length()) {
                        decoded = text;
                        break;
                    }

                    char c = text.charAt(i);
                    // Any control character other than newline, carriage return and tab rejects
                    // the decoded text and leaves decoded null.
                    if (Character.isISOControl(c) && c != '\n' && c != '\r' && c != '\t') {
                        break;
                    }

                    i++;
                }
            } catch (CharacterCodingException e) {
            }
        }

        // Either way the result passes through sanitize, so any newlines and tabs that were kept
        // become spaces.
        return AccountParser.sanitize(decoded != null ? decoded : s);
    }

    // Converts seconds to milliseconds, or null when the product would overflow.
    public static final Long toMillis(long s) {
        // The bounds are Long.MAX_VALUE / 1000, so 1700000000 gives 1700000000000, while
        // 9223372036854776 gives null.
        return -9223372036854775L <= s && s <= 9223372036854775L ? s * 1000L : null;
    }

    /**
     * Always throws an ErrorWithLocation with the given kind and stage and never returns normally.
     */
    public static final void fail(ErrorKind code, Stage2 stage) {
        try {
            throw new ErrorWithLocation(null, code, stage);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and any throwable, checked or not, leaves
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }

    static {
        parser = Json.Default;
        ByteString.Companion companion = ByteString.Companion;
        utf8Bom = companion.decodeHex("EFBBBF");
    }
}
