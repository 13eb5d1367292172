package unnamed;

/**
 * What a Home menu acts on: a channel ({@link Arguments}) or a category ({@link CategoryRequest}).
 */
public interface Request3 {
}
