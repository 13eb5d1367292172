/*
 * Contract for anything that exposes its annotations as a KeyLookup lookup.
 */
package unnamed;

public interface Annotated2 {
    KeyLookup getAnnotations();
}
