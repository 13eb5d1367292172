/*
 * Names two URL parts, path and query, as enum constants.
 */
package unnamed;

public enum UrlPart {
    PATH,
    QUERY
}
