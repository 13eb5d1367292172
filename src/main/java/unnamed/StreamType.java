/*
 * Two stream kinds: LIVE with ordinal 0 and VOD with ordinal 1.
 */
package unnamed;

public enum StreamType {
    LIVE,
    VOD
}
