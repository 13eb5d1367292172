/*
 * Enumerates three outcome constants: complete, malformed and refused.
 */
package unnamed;

public enum ParseOutcome {
    COMPLETE,
    MALFORMED,
    REFUSED;
}
