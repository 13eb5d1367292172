/*
 * Two filter modes, Lsq2 and Impulse, declared in that order so their ordinals are 0 and 1.
 */
package unnamed;

public enum FilterMode2 {
    Lsq2,
    Impulse;
}
