package unnamed;

/**
 * What a poster belongs to (PosterRef's type): a film or a series.
 */
public enum PosterType {
    FILM,
    SERIES
}
