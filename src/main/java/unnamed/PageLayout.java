/*
 * Two-valued page layout whose ordinals are 0 for CONTENT and 1 for TABS.
 */
package unnamed;

public enum PageLayout {

    CONTENT, TABS

}
