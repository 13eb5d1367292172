package unnamed;

/** A state of phone pairing, such as {@link LockedState}. */
public interface PairingState {
}
