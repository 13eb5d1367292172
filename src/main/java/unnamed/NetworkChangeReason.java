/*
 * Six named reasons, each holding a fixed lowercase text label that getLabel returns.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum NetworkChangeReason {

    DIFFERENT("different"),

    IDLE("idle"),

    SOURCE("source"),

    VPN("vpn"),

    NETWORK("network"),

    PROCESS("process");

    @NotNull public final String label;

    NetworkChangeReason(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
