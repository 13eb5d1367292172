/*
 * Open trigger that records which page layout to return to, CONTENT by default. Equality, hash and
 * string form all depend on that layout alone.
 */
package unnamed;

public final class OpenedByDirectionalKey implements OpenTrigger {
    public final PageLayout returnTarget;

    public OpenedByDirectionalKey() {
        this(PageLayout.CONTENT);
    }

    public OpenedByDirectionalKey(PageLayout pageLayout) {
        // Rejects a null layout with NullPointerException, so hashCode never sees a null
        // returnTarget.
        pageLayout.getClass();
        this.returnTarget = pageLayout;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenedByDirectionalKey)) {
            return false;
        }
        // Triggers are equal only when they hold the identical layout reference.
        if (this.returnTarget != ((OpenedByDirectionalKey) obj).returnTarget) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.returnTarget.hashCode();
    }

    public final String toString() {
        return "OpenedByDirectionalKey(returnTarget=" + this.returnTarget + ")";
    }
}
