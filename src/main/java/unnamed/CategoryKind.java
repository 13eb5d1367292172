package unnamed;

/**
 * Where a channel's category came from: the provider's group, a guess from the channel's name, or
 * the default.
 */
public enum CategoryKind {
    GROUP,
    NAME,
    DEFAULT
}
