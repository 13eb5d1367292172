/*
 * Abstract subclass of PlayerTrackUtils that declares no members of its own.
 */
package unnamed;

public abstract class GroupingBase extends PlayerTrackUtils {
}
