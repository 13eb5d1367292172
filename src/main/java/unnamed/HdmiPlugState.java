/*
 * PowerState value carrying a single connected flag. Two instances are equal exactly when their
 * flags match, and toString prints HdmiPlug(connected=…).
 */
package unnamed;

public final class HdmiPlugState implements PowerState {

    public final boolean connected;

    public HdmiPlugState(boolean connected) {
        this.connected = connected;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        if (this != obj) {
            if (obj instanceof HdmiPlugState) {
                HdmiPlugState other = (HdmiPlugState) obj;
                if (this.connected == other.connected) {
                    equal = true;
                    return equal;
                }
            }

            equal = false;
        } else {
            equal = true;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal states share a hash.
        return Boolean.hashCode(this.connected);
    }

    @Override
    public final String toString() {
        return "HdmiPlug(connected=" + this.connected + ")";
    }
}
