package unnamed;

/** An enum constant that carries a numeric code. */
public interface NumberedEnum {
    int getCode();
}
