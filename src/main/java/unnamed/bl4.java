package unnamed;

/** What a registered element is provided by. */
public interface bl4 {
}
