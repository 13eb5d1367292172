/*
 * Three ways of filtering items by whether they are synthesized.
 */
package unnamed;

public enum SynthesizedFilterMode {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}
