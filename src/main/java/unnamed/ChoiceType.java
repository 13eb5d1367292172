package unnamed;

/** One of a fixed set of choices, compared by identity. */
public interface ChoiceType {
}
