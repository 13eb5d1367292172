package unnamed;

/** A step that configures a visit target; composites apply their steps in order. */
public interface ElementVisitor {
    void apply(VisitTarget target);
}
