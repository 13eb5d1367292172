/*
 * Abstract base type combining the t49 and wy1 interfaces, with no members of its own.
 */
package unnamed;

public abstract class TextSourceBase implements t49, wy1 {
}
