/*
 * Four kinds of callable member, each holding a byte code from 0 to 3 that getCode returns.
 */
package unnamed;

public enum CallableMemberKind implements CodedValue {
    DECLARATION(0),
    FAKE_OVERRIDE(1),
    DELEGATION(2),
    SYNTHESIZED(3);

    CallableMemberKind(int i) {
        this.code = (byte) i;
    }

    public final byte code;

    @Override
    public final int getCode() {
        return this.code;
    }
}
