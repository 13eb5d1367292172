package unnamed;

/** A value of a flag; the flag's instances are told apart by identity. */
public interface FlagValue {
}
