/*
 * Shared parsing helpers and constants: patterns for a 32-character lowercase hex id, a 16 to 120
 * character URL-safe token and a UTC timestamp, a strict date formatter, a set of allowed keys,
 * and URL-safe Base64 coders. readString and skipWhitespace scan str up to an exclusive limit i,
 * reading and advancing one shared cursor held in a ValueHolder3, so consecutive calls continue
 * where the previous one stopped.
 */
package unnamed;

import kotlin.text.Regex;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Base64;
import java.util.Set;

public abstract class JsonParser2 {

    public static final Regex HEX_ID_PATTERN;
    public static final Regex TOKEN_PATTERN = new Regex("^[A-Za-z0-9_-]{16,120}$");
    /**
     * Group 1 captures the yyyy-MM-dd date; an optional fraction of 1 to 9 digits is allowed and Z
     * is the only accepted zone.
     */
    public static final Regex TIMESTAMP_PATTERN = new Regex("^(\\d{4}-\\d{2}-\\d{2})T\\d{2}:\\d{2}:\\d{2}(?:\\.\\d{1,9})?Z$");
    public static final DateTimeFormatter DATE_FORMATTER;
    public static final Set ALLOWED_KEYS = CollectionUtils2.toSet(new String[]{"v", "h", "first", "now", "kid", "sig"});
    public static final Base64.Decoder URL_DECODER;
    public static final Base64.Encoder URL_ENCODER;

    static {
        Regex regex = new Regex("^[0-9a-f]{32}$");
        HEX_ID_PATTERN = regex;
        // uuuu is the proleptic year, which STRICT resolving accepts without an era; STRICT also
        // rejects impossible dates such as February 30.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT);
        formatter.getClass();
        DATE_FORMATTER = formatter;
        Base64.Decoder urlDecoder = Base64.getUrlDecoder();
        urlDecoder.getClass();
        URL_DECODER = urlDecoder;
        // Encodes without trailing = padding.
        Base64.Encoder withoutPadding = Base64.getUrlEncoder().withoutPadding();
        withoutPadding.getClass();
        URL_ENCODER = withoutPadding;
    }

    // Reads a quoted JSON string starting at the cursor; returns null if it is malformed or unterminated.
    public static final String readString(ValueHolder3 counter, int i, String str) {
        // Fails without moving the cursor when it is at the limit or not on a quote.
        if (counter.value >= i || str.charAt(counter.value) != '\"') {
            return null;
        }
        counter.value++;
        StringBuilder sb = new StringBuilder();
        while (true) {
            int i2 = counter.value;
            if (i2 >= i) {
                return null;
            }
            counter.value = i2 + 1;
            char charAt = str.charAt(i2);
            if (charAt == '\"') {
                return sb.toString();
            }
            // Raw control characters below space are rejected; they must be escaped.
            if (charAt < ' ') {
                return null;
            }
            if (charAt == '\\') {
                int i3 = counter.value;
                if (i3 >= i) {
                    return null;
                }
                counter.value = i3 + 1;
                char charAt2 = str.charAt(i3);
                // A quote, slash or backslash after the backslash is kept as itself; any unknown
                // escape letter returns null.
                if (charAt2 != '\"' && charAt2 != '/' && charAt2 != '\\') {
                    if (charAt2 == 'b') {
                        sb.append('\b');
                    } else if (charAt2 == 'f') {
                        sb.append('\f');
                    } else if (charAt2 == 'n') {
                        sb.append('\n');
                    } else if (charAt2 == 'r') {
                        sb.append('\r');
                    } else if (charAt2 == 't') {
                        sb.append('\t');
                    } else if (charAt2 != 'u') {
                        return null;
                    } else {
                        int i4 = counter.value;
                        // Needs four characters before the limit; e.g. the digits 0041 parse as 65
                        // and append A. Each such escape becomes one char, so a surrogate pair
                        // needs two escapes.
                        if (i4 + 4 > i) {
                            return null;
                        }
                        Integer code = StringOps.toIntOrNull(16, str.substring(i4, i4 + 4));
                        if (code == null) {
                            return null;
                        }
                        sb.append((char) code.intValue());
                        counter.value += 4;
                    }
                } else {
                    sb.append(charAt2);
                }
            } else {
                sb.append(charAt);
            }
        }
    }

    // Advances the cursor past spaces, tabs and line breaks.
    public static final void skipWhitespace(ValueHolder3 counter, int i, String str) {
        // Only space, tab, carriage return and line feed are skipped; stops at the first other
        // character or at the limit.
        while (counter.value < i) {
            int charAt = str.charAt(counter.value);
            if (charAt == 32 || str.charAt(counter.value) == 9 || str.charAt(counter.value) == 13 || str.charAt(counter.value) == 10) {
                counter.value++;
            } else {
                return;
            }
        }
    }
}
