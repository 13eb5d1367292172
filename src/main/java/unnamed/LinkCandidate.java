package unnamed;

import kotlin.text.MatchResult;

/**
 * One whitespace token's core as UrlSanitizer.replaceUrls weighs it as a link: the core's inclusive
 * start and end in the token, its text, the scheme match at its start (or null), whether it looks
 * like a bare host, and where a host starts inside it (-1 when none).
 */
public final class LinkCandidate {
    public final int start;
    public final int end;
    public final String text;
    public final MatchResult match;
    public final boolean hostOnly;
    public final int portIndex;

    public LinkCandidate(int start, int end, String text, MatchResult match, boolean hostOnly, int portIndex) {
        this.start = start;
        this.end = end;
        this.text = text;
        this.match = match;
        this.hostOnly = hostOnly;
        this.portIndex = portIndex;
    }
}
