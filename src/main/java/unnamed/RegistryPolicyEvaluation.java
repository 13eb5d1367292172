/*
 * Immutable result of a policy check: an entitlement plus two flags, one for persisting the
 * last-seen value and one for scheduling an upgrade registration. Equality and hashing use all
 * three fields.
 */
package unnamed;

public final class RegistryPolicyEvaluation {
    public final Entitlement entitlement;
    public final boolean shouldPersistLastSeen;
    public final boolean shouldScheduleUpgradeRegister;

    public RegistryPolicyEvaluation(Entitlement entitlement, boolean shouldPersistLastSeen, boolean shouldScheduleUpgradeRegister) {
        this.entitlement = entitlement;
        this.shouldPersistLastSeen = shouldPersistLastSeen;
        this.shouldScheduleUpgradeRegister = shouldScheduleUpgradeRegister;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(this == o)) {
            if (!(o instanceof RegistryPolicyEvaluation)) {
                return false;
            } else {
                RegistryPolicyEvaluation other = (RegistryPolicyEvaluation) o;
                // entitlement is dereferenced directly here and in hashCode, so it must not be
                // null.
                return !this.entitlement.equals(other.entitlement) || this.shouldPersistLastSeen != other.shouldPersistLastSeen ? false : this.shouldScheduleUpgradeRegister == other.shouldScheduleUpgradeRegister;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines entitlement's hash times 31 with shouldPersistLastSeen through HashCombiner,
        // then adds the hash of the last flag. Boolean.hashCode gives 1231 for true and 1237 for
        // false.
        return Boolean.hashCode(this.shouldScheduleUpgradeRegister) + HashCombiner.combine(this.entitlement.hashCode() * 31, 31, this.shouldPersistLastSeen);
    }

    @Override
    public final String toString() {
        return BuilderUtils.appendBooleanTail(new StringBuilder("RegistryPolicyEvaluation(entitlement=").append(this.entitlement).append(", shouldPersistLastSeen=").append(this.shouldPersistLastSeen).append(", shouldScheduleUpgradeRegister="), this.shouldScheduleUpgradeRegister, ")");
    }
}
