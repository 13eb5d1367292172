/*
 * Presents a deserialized FunctionData record through the CallableImpl interface. The name,
 * parameter lists and receiver are read straight from the record. Each boolean or modifier query
 * decodes the record's flags through FunctionFlags, using a fixed slot of FunctionFlags.PROPERTIES
 * for each flag. Two further values come from LazyFunctionPart instances; they are built on first
 * request and then reused.
 */
package unnamed;

import kotlin.Lazy;
import java.util.List;

public final class DeserializedFunctionDescriptor extends CallableImpl {
    public final FunctionData descriptor;
    public final Lazy lazyReturnType;
    public final Lazy lazyDispatchReceiver;

    public DeserializedFunctionDescriptor(MediaOwner deserializedContainer, String name, Object obj, FunctionData descriptor) {
        super(deserializedContainer, name, obj);
        // getClass on a null descriptor throws NullPointerException, so a missing record fails
        // here rather than at a later query.
        descriptor.getClass();
        this.descriptor = descriptor;
        // The two parts get the same two arguments in opposite order; the first backs
        // getModuleScope and the second backs getClassMetadata.
        LazyFunctionPart scopePart = new LazyFunctionPart(deserializedContainer, this);
        LazyMode lazyMode = LazyMode.PUBLICATION;
        this.lazyReturnType = LazyFactory.create(lazyMode, scopePart);
        this.lazyDispatchReceiver = LazyFactory.create(lazyMode, new LazyFunctionPart(this, deserializedContainer));
    }

    @Override
    public final FunctionModifier getModifier() {
        FlagProperty[] properties = FunctionFlags.PROPERTIES;
        FunctionData descriptor = this.descriptor;
        descriptor.getClass();
        // The modifier lives in slot 23, and the boolean flags use slots 24 external, 25 inline,
        // 26 infix, 28 operator and 29 suspend; these indexes must match the layout of PROPERTIES.
        return (FunctionModifier) FunctionFlags.modifierFlag.getValue(FunctionFlags.PROPERTIES[23], descriptor);
    }

    @Override
    public final List getEmptyParameters() {
        return this.descriptor.emptyParameters;
    }

    @Override
    public final ReceiverData getBoundReceiverOrNull() {
        return this.descriptor.receiver;
    }

    @Override
    public final FunctionSignature getDescriptorImpl() {
        // When no signature can be derived, MultiRoleHandler.throwWithMessageNoLocal receives this
        // function and the message; null is returned only if that call comes back normally.
        FunctionSignature signature = Utils.signatureOf(this.descriptor);
        if (signature != null) {
            return signature;
        }
        MultiRoleHandler.throwWithMessageNoLocal(this, "No signature for function: ");
        return null;
    }

    @Override
    public final Registry getModuleScope() {
        // Lazy.getValue builds the value on the first call and returns the same instance
        // afterwards.
        return (Registry) this.lazyReturnType.getValue();
    }

    @Override
    public final List getCallerParameters() {
        return this.descriptor.callerParameters;
    }

    @Override
    public final boolean isSuspend() {
        FlagProperty[] properties = FunctionFlags.PROPERTIES;
        FunctionData descriptor = this.descriptor;
        descriptor.getClass();
        return FunctionFlags.suspendFlag.isSet(FunctionFlags.PROPERTIES[29], descriptor);
    }

    @Override
    public final String getName() {
        return this.descriptor.name;
    }

    @Override
    public final boolean isInfix() {
        FlagProperty[] properties = FunctionFlags.PROPERTIES;
        FunctionData descriptor = this.descriptor;
        descriptor.getClass();
        return FunctionFlags.infixFlag.isSet(FunctionFlags.PROPERTIES[26], descriptor);
    }

    @Override
    public final ClassMetadata getClassMetadata() {
        return (ClassMetadata) this.lazyDispatchReceiver.getValue();
    }

    @Override
    public final boolean isOperator() {
        FlagProperty[] properties = FunctionFlags.PROPERTIES;
        FunctionData descriptor = this.descriptor;
        descriptor.getClass();
        return FunctionFlags.operatorFlag.isSet(FunctionFlags.PROPERTIES[28], descriptor);
    }

    @Override
    public final boolean isExternal() {
        FlagProperty[] properties = FunctionFlags.PROPERTIES;
        FunctionData descriptor = this.descriptor;
        descriptor.getClass();
        return FunctionFlags.externalFlag.isSet(FunctionFlags.PROPERTIES[24], descriptor);
    }

    @Override
    public final boolean isInline() {
        FlagProperty[] properties = FunctionFlags.PROPERTIES;
        FunctionData descriptor = this.descriptor;
        descriptor.getClass();
        return FunctionFlags.inlineFlag.isSet(FunctionFlags.PROPERTIES[25], descriptor);
    }
}
