package unnamed;

import java.util.List;
import kotlin.text.MatchResult;

/**
 * What UrlSanitizer.replaceUrls knows about the text around a glued host:port or [ipv6] that has
 * no path: whether no token so far held URL punctuation, the text's tokens, and the index of the
 * last glued token. allowsTrailing() says whether such a pathless host still counts as a URL: it
 * does when the text already held URL punctuation, or when a token after the glued span holds
 * some. The scan of the later tokens runs once, on first use.
 */
public final class UrlContext {
    public final boolean noPunctuationYet;
    public final List<MatchResult> tokens;
    public final int lastGlued;
    private Boolean allows;

    public UrlContext(boolean noPunctuationYet, List<MatchResult> tokens, int lastGlued) {
        this.noPunctuationYet = noPunctuationYet;
        this.tokens = tokens;
        this.lastGlued = lastGlued;
    }

    public Boolean allowsTrailing() {
        if (allows == null) {
            allows = !noPunctuationYet || laterTokenHasPunctuation();
        }
        return allows;
    }

    private boolean laterTokenHasPunctuation() {
        for (int j = lastGlued + 1; j < tokens.size(); j++) {
            String v = tokens.get(j).getValue();
            for (int k = 0; k < v.length(); k++) {
                if (StringUtils.containsChar("/?#&=@%\\", v.charAt(k))) {
                    return true;
                }
            }
        }
        return false;
    }
}
