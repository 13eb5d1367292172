/*
 * Three lazy modes; CachedDocumentNode passes PUBLICATION to CursorUtils.lazyOf.
 */
package unnamed;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
