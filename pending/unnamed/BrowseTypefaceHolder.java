/*
 * Subclass of FontHolderBase that declares no members of its own.
 */
package unnamed;

public final class BrowseTypefaceHolder extends FontHolderBase {
}
