package unnamed;

/** Something held that its holder lets go of when done with it (a view's composition on detach, a lease). */
public interface Releasable {
    void release();
}
