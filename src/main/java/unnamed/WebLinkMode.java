/*
 * Three web link handling kinds, declared in ordinal order LINK, REPEAT, NOT_WEB.
 */
package unnamed;

public enum WebLinkMode {
    LINK,
    REPEAT,
    NOT_WEB;

    WebLinkMode() {
    }
}
