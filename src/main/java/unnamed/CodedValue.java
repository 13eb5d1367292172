package unnamed;

/** A constant that carries a numeric code. */
public interface CodedValue {
    int getCode();
}
