package unnamed;

/** What a "| ..." tail after a channel title is: a backup mark (a numbered word) or noise. */
public enum SuffixKind {
    BACKUP,
    NOISE
}
