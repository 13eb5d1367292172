/*
 * Listener flag that turns true when a change's value is the target instance itself, by identity,
 * and then stays true.
 */
package unnamed;

public final class TargetMatcher implements Listener {
    public boolean matched;
    public final ShapeFactory target;

    public TargetMatcher(ShapeFactory target) {
        this.target = target;
    }

    public final boolean isMatched() {
        return matched;
    }

    @Override
    public final void onChange(Key2 key, Object value) {
        if (value == target) {
            matched = true;
        }

    }
}
