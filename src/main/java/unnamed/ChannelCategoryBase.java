/*
 * Declares an abstract class that adds no members to ProgramUtils.
 */
package unnamed;

public abstract class ChannelCategoryBase extends ProgramUtils {
}
