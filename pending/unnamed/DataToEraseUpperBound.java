/*
 * Pairs a type parameter reference with a type attribute as a value key. It provides equality,
 * hashing and a debug string over both fields.
 */
package unnamed;

public final class DataToEraseUpperBound {
    public final TypeParameterRef typeParameter;
    public final TypeAttr typeAttr;

    public DataToEraseUpperBound(TypeParameterRef typeParameter, TypeAttr typeAttr) {
        // Each getClass call throws NullPointerException on a null argument, before any field is
        // assigned.
        typeParameter.getClass();
        typeAttr.getClass();
        this.typeParameter = typeParameter;
        this.typeAttr = typeAttr;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof DataToEraseUpperBound)) {
            return false;
        }
        DataToEraseUpperBound that = (DataToEraseUpperBound) other;
        return ObjectsUtil.areEqual(that.typeParameter, typeParameter) && ObjectsUtil.areEqual(that.typeAttr, typeAttr);
    }

    @Override
    public final int hashCode() {
        int result = typeParameter.hashCode();
        // The first hash is added twice: typeParameter hash 2 and typeAttr hash 5 give 2*31 + 2 +
        // 5 = 69.
        return (result * 31) + result + typeAttr.hashCode();
    }

    @Override
    public final String toString() {
        return "DataToEraseUpperBound(typeParameter=" + typeParameter + ", typeAttr=" + typeAttr + ")";
    }
}
