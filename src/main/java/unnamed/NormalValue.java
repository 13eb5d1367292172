package unnamed;

/** A class literal named by its class, as a class-literal constant holds it. */
public interface NormalValue {
}
