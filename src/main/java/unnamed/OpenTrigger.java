package unnamed;

/** What opened a panel, and so where focus returns when it closes. */
public interface OpenTrigger {
}
