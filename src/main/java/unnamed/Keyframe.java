package unnamed;

/**
 * A value that takes effect at a point of the media timeline; a subclass carries the value.
 */
public abstract class Keyframe {
    public final long timeUs;

    public Keyframe(long timeUs) {
        this.timeUs = timeUs;
    }

    /** Returns a keyframe with this one's value at timeUs; this one is left unchanged. */
    public abstract Keyframe withTimeUs(long timeUs);

    /** Takes over the value of source, a keyframe of the same kind. */
    public abstract void copyFrom(Keyframe source);
}
