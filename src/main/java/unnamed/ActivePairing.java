package unnamed;

import java.util.Objects;

/**
 * A pairing under way that the Welcome screen shows: the server's address, the code a phone types, where the
 * phone stands ({@link PairingStatus}), whether the address was reached over a VPN, and the text of the QR code.
 */
public final class ActivePairing implements PairingState {
    public final String address;
    public final String code;
    public final PairingStatus status;
    public final boolean vpnDetected;
    public final String qrPayload;

    public ActivePairing(String address, String code, PairingStatus status, boolean vpnDetected, String qrPayload) {
        this.address = address;
        this.code = code;
        this.status = status;
        this.vpnDetected = vpnDetected;
        this.qrPayload = qrPayload;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ActivePairing)) {
            return false;
        }
        ActivePairing that = (ActivePairing) other;
        return address.equals(that.address) && code.equals(that.code) && status == that.status
                && vpnDetected == that.vpnDetected && qrPayload.equals(that.qrPayload);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, code, status, vpnDetected, qrPayload);
    }

    @Override
    public String toString() {
        return "Active(address=" + address + ", status=" + status + ", vpnDetected=" + vpnDetected + ")";
    }
}
