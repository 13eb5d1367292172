/*
 * Supplies a fresh java.util.regex.Matcher of one UrlSanitizer pattern over the held
 * UrlAuthorityMatcher's input. Kinds 0, 1 and 2 pick AT_HOST_PATH, HOST_PORT_PATH and DOMAIN_PATH.
 */
package unnamed;

public final class PatternMatcherSupplier
implements Supplier2 {
    public final byte kind;
    public final UrlAuthorityMatcher input;

    public PatternMatcherSupplier(UrlAuthorityMatcher urlAuthorityMatcher, byte b) {
        this.kind = b;
        this.input = urlAuthorityMatcher;
    }

    // The kind selects which URL pattern is matched against the source.
    @Override
    public final Object invoke() {
        byte by = this.kind;
        UrlAuthorityMatcher urlAuthorityMatcher = this.input;
        switch (by) {
            case 0: {
                // matcher only creates the Matcher; nothing is matched until the caller calls
                // matches, find or lookingAt. A new Matcher per call means no match state is
                // shared between callers.
                return UrlSanitizer.AT_HOST_PATH.toPattern().matcher(urlAuthorityMatcher.input);
            }
            case 1: {
                return UrlSanitizer.HOST_PORT_PATH.toPattern().matcher(urlAuthorityMatcher.input);
            }
            case 2: {
                return UrlSanitizer.DOMAIN_PATH.toPattern().matcher(urlAuthorityMatcher.input);
            }
        }
        // Default for any kind other than 0, 1 or 2.
        return UrlSanitizer.IPV6_URL.toPattern().matcher(urlAuthorityMatcher.input);
    }
}
