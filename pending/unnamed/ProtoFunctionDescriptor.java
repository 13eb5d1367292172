/*
 * Wraps a function descriptor around the metadata it was decoded from: a class proto, name table,
 * type lookup, since-Kotlin list and origin source. Getters hand these references out for the
 * proto-backed member interface. copyWith builds a new instance from the same five references and
 * then carries compatibilityMode over by hand.
 */
package unnamed;

/**
 * Function descriptor that keeps the class proto and lookup tables it was built from. Copies made
 * by copyWith share the same metadata.
 */
public final class ProtoFunctionDescriptor extends SimpleFunctionBase implements ProtoBackedMember {

    public final ClassProto classProto;

    public final NameTable nameResolver;

    public final TypeLookup typeTable;

    public final ListHolder3 sinceKotlinTable;

    public final OriginSource sourceElement;

    public ProtoFunctionDescriptor(OwnerDeclaration owner, SimpleFunctionBase original, KeyLookup annotations, SymbolName name, int kind,
            ClassProto classProto, NameTable nameResolver, TypeLookup typeTable, ListHolder3 sinceKotlinTable,
            OriginSource sourceElement, Visibility2 source) {
        // A null source falls back to Visibility2.DEFAULT.
        super(owner, original, annotations, name, kind, source == null ? Visibility2.DEFAULT : source);
        this.classProto = classProto;
        this.nameResolver = nameResolver;
        this.typeTable = typeTable;
        this.sinceKotlinTable = sinceKotlinTable;
        this.sourceElement = sourceElement;
    }

    @Override
    public final TypeLookup getTypeTable() {
        return typeTable;
    }

    @Override
    public final NameTable getProtoTable() {
        // The proto table handed out is the nameResolver field itself.
        return nameResolver;
    }

    @Override
    public final OriginSource getSourceElement() {
        return sourceElement;
    }

    @Override
    public final FunctionDescriptorBase copyWith(int kind, KeyLookup annotations, OwnerDeclaration newOwner, Original original, SymbolName newName, Visibility2 source) {
        // The cast requires the given original to be a SimpleFunctionBase; any other Original type
        // throws ClassCastException here.
        SimpleFunctionBase originalFunction = (SimpleFunctionBase) original;
        SymbolName name;
        // A null newName keeps this descriptor's current name, so renaming during a copy is
        // optional.
        if (newName == null) {
            name = getName();
        } else {
            name = newName;
        }
        FunctionDescriptorBase copy = new ProtoFunctionDescriptor(newOwner, originalFunction, annotations, name, kind, classProto, nameResolver, typeTable, sinceKotlinTable, sourceElement, source);
        // compatibilityMode is not a constructor argument, so it must be set after construction or
        // the copy would lose it.
        copy.compatibilityMode = compatibilityMode;
        return copy;
    }

    @Override
    public final ClassProto getClassProto() {
        return classProto;
    }
}
