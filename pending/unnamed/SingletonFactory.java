/*
 * Its create ignores the animation spec and returns a new Backoff, and all instances are equal
 * with hash code 0.
 */
package unnamed;

public final class SingletonFactory implements Factory {
    @Override
    public final Strategy create(AnimationSpec anim) {
        return new Backoff((byte) 22);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof SingletonFactory;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
