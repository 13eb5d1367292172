/*
 * Value holding the onboarding step to start at and an optional reopen choice, with equality,
 * hashing and a Start(...) string over both fields.
 */
package unnamed;

public final class NavigationStart {
    public final OnboardingStep destination;
    public final ReopenOption reopen;

    public NavigationStart(OnboardingStep onboardingStep, ReopenOption reopenOption) {
        // getClass() makes a null step fail here, so destination is never null and is compared by
        // reference in equals. reopen may be null and then hashes as 0.
        onboardingStep.getClass();
        this.destination = onboardingStep;
        this.reopen = reopenOption;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationStart)) {
            return false;
        }
        NavigationStart navigationStart = (NavigationStart) obj;
        if (this.destination != navigationStart.destination) {
            return false;
        }
        return ObjectsUtil.equal(this.reopen, navigationStart.reopen);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.destination.hashCode() * 31;
        ReopenOption reopenOption = this.reopen;
        return hashCode + (reopenOption == null ? 0 : reopenOption.hashCode());
    }

    @Override
    public final String toString() {
        return "Start(destination=" + this.destination + ", reopen=" + this.reopen + ")";
    }
}
