package unnamed;

/** Something an effect holds that is let go when the effect leaves the composition. */
public interface Releasable2 {
    void release();
}
