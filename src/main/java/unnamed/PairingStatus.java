package unnamed;

/** Where the phone of an {@link ActivePairing} stands: the Welcome screen's status row reads it by ordinal. */
public enum PairingStatus {
    WAITING,
    CONNECTED,
    CHECKING
}
