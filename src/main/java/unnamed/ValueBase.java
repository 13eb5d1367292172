package unnamed;

/** The value of a class literal constant. */
public abstract class ValueBase {
}
