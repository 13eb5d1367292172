/*
 * Three states, NONE, LOADING and READ, with no added fields or methods.
 */
package unnamed;

public enum LoadState5 {
    NONE,
    LOADING,
    READ
}
