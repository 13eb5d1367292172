package unnamed;

/**
 * Key that is only equal to other instances of this class.
 */
public final class TypedKey extends KeyBase {

    public TypedKey(KeyConfig config) {
        super(config);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality requires the exact TypedKey class plus matching base-class state.
        return o != null && o instanceof TypedKey && super.equals(o);
    }

    @Override
    public final int hashCode() {
        // 961 is 31 squared. Equal keys still hash alike because equals also requires
        // super.equals.
        return super.hashCode() * 961;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

}
