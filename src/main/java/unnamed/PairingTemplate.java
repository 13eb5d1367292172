package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One phone page: its HTML as UTF-8 bytes, and the Content-Security-Policy sources that let its
 * inline scripts and styles run (a {@code 'sha256-...'} hash for each inline block).
 */
public final class PairingTemplate {
    private static final Pattern SCRIPT = Pattern.compile("<script(\\s[^>]*)?>(.*?)</script>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern STYLE = Pattern.compile("<style(\\s[^>]*)?>(.*?)</style>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    public final byte[] bytes;
    public final List<String> scriptSources;
    public final List<String> styleSources;

    public PairingTemplate(String html) {
        this.bytes = html.getBytes(StandardCharsets.UTF_8);
        this.scriptSources = inlineHashes(SCRIPT, html);
        this.styleSources = inlineHashes(STYLE, html);
    }

    /** The hash source of every inline block the pattern finds; blocks that load a file by src are skipped. */
    private static List<String> inlineHashes(Pattern pattern, String html) {
        List<String> sources = new ArrayList<>();
        Matcher matcher = pattern.matcher(html);
        while (matcher.find()) {
            String attributes = matcher.group(1);
            if (attributes != null && attributes.toLowerCase(Locale.ROOT).contains("src=")) {
                continue;
            }
            sources.add("'sha256-" + Base64.getEncoder().encodeToString(sha256(matcher.group(2))) + "'");
        }
        return sources;
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
