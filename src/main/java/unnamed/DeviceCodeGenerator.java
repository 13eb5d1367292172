package unnamed;

import android.provider.Settings;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import kotlin.text.Regex;

/**
 * This TV's code, the canonical form a sideload licence's "tv" claim names: nine characters of
 * the 32-character alphabet TvAppUtils checks, eight derived from the device's ANDROID_ID (read
 * through the content resolver) and a check character over them. Null while the device gives no
 * usable id, so no licence can match this TV.
 */
public final class DeviceCodeGenerator {
    /** Read by AppModule before it builds with this class, so the class is initialised first. */
    public static final InitToken TOKEN = new InitToken();
    /** The device's ANDROID_ID as Android 8+ gives it: 64 bits in lowercase hex. */
    public static final Regex HEX_PATTERN = new Regex("^[0-9a-f]{16}$");
    /** A canonical TV code: nine characters of the alphabet, no separators. */
    public static final Regex BASE32_PATTERN = new Regex("^[0-9A-HJKMNP-TV-Z]{9}$");

    private static final String ALPHABET = "0123456789ABCDEFGHJKMNPQRSTVWXYZ";

    public final ResolverHolder contentReader;
    private volatile String canonical;

    public DeviceCodeGenerator(ResolverHolder contentReader) {
        this.contentReader = contentReader;
    }

    /** The code as last computed; computed on the first read that finds a usable id. */
    public final String currentCanonical() {
        String code = canonical;
        if (code == null) {
            code = computeDeviceCode();
            canonical = code;
        }
        return code;
    }

    /** Derives the code from the device id now; null when the id is missing or not in its usual form. */
    public final String computeDeviceCode() {
        String androidId = contentReader.resolver == null ? null
                : Settings.Secure.getString(contentReader.resolver, Settings.Secure.ANDROID_ID);
        if (androidId == null || !HEX_PATTERN.matches(androidId)) {
            return null;
        }
        byte[] digest = sha256("norverio-tv-code-v1:" + androidId);
        // The first 40 bits of the digest, five bits a character.
        long bits = 0;
        for (int i = 0; i < 5; i++) {
            bits = (bits << 8) | (digest[i] & 0xFF);
        }
        StringBuilder code = new StringBuilder(9);
        for (int i = 7; i >= 0; i--) {
            code.append(ALPHABET.charAt((int) ((bits >>> (5 * i)) & 31)));
        }
        code.append(checkCharacter(code.toString()));
        return code.toString();
    }

    /**
     * Whether [code] is a canonical TV code: nine characters of the alphabet whose last is the check
     * character over the first eight (TvAppUtils.isValidTvCode's rule; that merged file does not compile).
     */
    public static boolean isValidTvCode(String code) {
        if (code == null || !BASE32_PATTERN.matches(code)) {
            return false;
        }
        return code.charAt(8) == checkCharacter(code.substring(0, 8));
    }

    /** The check character over a code's first eight characters, as TvAppUtils.isValidTvCode verifies it. */
    private static char checkCharacter(String body) {
        byte[] check = sha256("sampleapp-tv-check-v1:" + body);
        return ALPHABET.charAt((check[0] & 0xFF) >>> 3);
    }

    /** A canonical code as the user reads it, in three groups of three ("ABC-DEF-GHJ"); TvAppUtils.formatTvCode. */
    public static String formatTvCode(String code) {
        if (!isValidTvCode(code)) {
            throw new IllegalArgumentException("Invalid canonical TV code");
        }
        return code.substring(0, 3) + "-" + code.substring(3, 6) + "-" + code.substring(6, 9);
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
