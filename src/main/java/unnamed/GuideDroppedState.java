/*
 * GuideSaveState holding one final int, guideDropped, which alone decides equals and hashCode, so
 * two instances with the same value compare equal. toString builds its text through
 * OutlinedComposeSteps.concat.
 */
package unnamed;

public final class GuideDroppedState implements GuideSaveState {
    public final int guideDropped;

    public GuideDroppedState(int guideDropped) {
        this.guideDropped = guideDropped;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GuideDroppedState)) {
            return false;
        }
        GuideDroppedState other = (GuideDroppedState) o;
        return guideDropped == other.guideDropped;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(guideDropped);
    }

    @Override
    public final String toString() {
        return OutlinedComposeSteps.concat(guideDropped, "Saved(guideDropped=", ")");
    }
}
