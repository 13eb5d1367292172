package unnamed;

/** The outcome of showing a screen, such as {@link MultiScreenStartedResult}. */
public interface ScreenShowResult {
}
