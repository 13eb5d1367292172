package unnamed;

/** What an {@link ElementVisitor} configures. */
public interface VisitTarget {
}
