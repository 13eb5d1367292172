/*
 * The two URL problems distinguished here, as the constants NO_HOST and SCHEME.
 */
package unnamed;

public enum UrlIssue {
    NO_HOST,
    SCHEME
}
