/*
 * Turns a device suffix into a 32-character lowercase hex key. The input goes through k19.t0, must
 * be non-empty and match HEX_PATTERN, and is lowercased with Locale.ROOT, and one fixed value is
 * turned away. The rest is hashed with SHA-256 behind a fixed prefix, and the first 16 digest
 * bytes are hex-encoded. Null input and every rejected case return null.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Locale;

public abstract class TrialKeyHasher {
    public static final vi7 HEX_PATTERN = new vi7("^[0-9a-fA-F]+$");

    public static String trialKeyHash(String deviceSuffix) {
        try {
            if (deviceSuffix != null) {
                String trimmed = k19.t0(deviceSuffix).toString();
                if (trimmed.length() != 0 && HEX_PATTERN.f(trimmed)) {
                    Locale locale = Locale.ROOT;
                    String normalized = CaseUtils.toLowerCase(locale, trimmed, locale);
                    if (!normalized.equals("9774d56d682e549c")) {
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        byte[] bytes = "norverio-trial-v1:".concat(normalized).getBytes(u11.a);
                        byte[] hash = digest.digest(bytes);
                        // Hex-encode the first 16 bytes of the digest
                        StringBuilder builder = new StringBuilder(32);
                        for (int i = 0; i < 16; i++) {
                            byte b = hash[i];
                            // Masking with 0xff keeps negative bytes positive; byte 0xA7 gives the
                            // digits 'a' and '7'.
                            builder.append("0123456789abcdef".charAt((b & 0xff) >>> 4));
                            builder.append("0123456789abcdef".charAt(b & 0xf));
                        }
                        return builder.toString();
                    }
                }
            }
            return null;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable, checked ones included, without wrapping
            // it.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
