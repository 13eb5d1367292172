/*
 * Three answer kinds, each mapped to a code from 0 to 2 that is stored as a byte and returned by
 * getCode.
 */
package unnamed;

public enum DefaultAnswerKind implements NumberedEnum {
    RETURNS_CONSTANT(0),
    CALLS(1),
    RETURNS_NOT_NULL(2);

    public final byte code;

    DefaultAnswerKind(int code) {
        this.code = (byte) code;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
