/*
 * Immutable value pairing a name with the rest of its line and a flag; equals and hashCode use all
 * three fields, so equal lines hash the same.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A name and the rest of its line; [restIsStatus] tells whether [rest] holds a status.
 */
public final class LabelLine {

    @NotNull public final String name;
    @NotNull public final String rest;
    public final boolean restIsStatus;

    public LabelLine(@NotNull String name, @NotNull String rest, boolean restIsStatus) {
        this.name = name;
        this.rest = rest;
        this.restIsStatus = restIsStatus;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LabelLine)) return false;
        LabelLine other = (LabelLine) o;
        return ObjectsUtil.equal(name, other.name)
                && rest.equals(other.rest)
                && restIsStatus == other.restIsStatus;
    }

    /**
     * Chains name, then rest, then the flag with multiplier 31; name and rest are declared
     * non-null, so their hashCode is called directly.
     */
    @Override public int hashCode() {
        int result = name.hashCode();
        result = result * 31 + rest.hashCode();
        result = result * 31 + Boolean.hashCode(restIsStatus);
        return result;
    }

    @NotNull @Override public String toString() {
        return "LabelLine(name=" + name + ", rest=" + rest + ", restIsStatus=" + restIsStatus + ")";
    }
}
