package unnamed;

/**
 * The identity of one piece of artwork the poster loader fetches (a poster, a backdrop): the key
 * PosterManager keeps its requests under and PosterLoader remembers failures by.
 */
public interface ArtworkKey {
}
