package unnamed;

/**
 * One command of a vector path (move, line, quad...). The subclasses pass the compiled default-argument mask of
 * the two flags: a flag whose bit is set was left at its default, false; a flag whose bit is clear was given as
 * true.
 */
public abstract class PathSegment {
    public final boolean isCurve;
    public final boolean isQuad;

    protected PathSegment(int defaults) {
        this.isCurve = (defaults & 1) == 0;
        this.isQuad = (defaults & 2) == 0;
    }
}
