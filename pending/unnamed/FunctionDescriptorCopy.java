/*
 * A TypedParameterImpl that is built with a Supplier2 factory, which is wrapped once in a
 * LazyHolder and kept in next, and that can copy itself onto another owner with a new name and
 * index.
 */
package unnamed;

import java.util.Objects;

public final class FunctionDescriptorCopy extends TypedParameterImpl {
    public final LazyHolder next;

    public FunctionDescriptorCopy(CallableOwner newOwner, TypedParameterImpl original, int index,
            KeyLookup annotations, SymbolName name, TypeInfo outType, boolean declaresDefaultValue,
            boolean isCrossinline, boolean isNoinline, TypeInfo varargElementType, Visibility2 source,
            Supplier2 factory) {
        super(newOwner, original, index, annotations, name, outType, declaresDefaultValue, isCrossinline, isNoinline,
                varargElementType, source);
        next = new LazyHolder(factory);
    }

    @Override
    public final TypedParameterImpl copyWith(DescriptorOwner newOwner, SymbolName newName, int newIndex) {
        KeyLookup annotations = Objects.requireNonNull(getAnnotations());
        TypeInfo type = Objects.requireNonNull(getType());
        boolean declaresDefault = declaresDefaultValue();
        // The copy gets a factory bound to this descriptor, has no original and uses NO_SOURCE.
        // Annotations and type must be non-null, so a null from either getter throws
        // NullPointerException here.
        DescriptorLambda factory = new DescriptorLambda(this, (byte) 12);
        return new FunctionDescriptorCopy(newOwner, null, newIndex, annotations, newName, type, declaresDefault,
                isCrossinline, isNoinline, varargElementType, Visibility2.NO_SOURCE, factory);
    }
}
