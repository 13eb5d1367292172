/*
 * Three states a source can have; their ordinals follow declaration order, 0 to 2.
 */
package unnamed;

public enum SourceStatus {
    OFFLINE,
    BLOCKED,
    PROVIDER
}
