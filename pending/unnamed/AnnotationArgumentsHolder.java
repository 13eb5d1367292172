/*
 * Exposes an annotation's value arguments as a map built on demand: the constructor wraps an
 * initializer in a LazyValue tied to the context's storage, and getAllValueArguments reads that
 * value through the single delegated-property descriptor.
 */
package unnamed;

import java.util.Map;

public final class AnnotationArgumentsHolder extends AnnotationDescriptorBase {
    public static final DelegatedProperty[] delegatedProperties = {new DelegatedPropertyRef(AnnotationArgumentsHolder.class, "allValueArguments", "getAllValueArguments()Ljava/util/Map;", 0)};
    public final LazyValue allValueArguments;

    public AnnotationArgumentsHolder(AnnotationHolder annotation, ResolutionContext context) {
        super(context, annotation, AnnotationDefaults.SOURCE);
        LazyStore storage = ((ResolutionComponents) context.components).storage;
        LazyTypeLambda initializer = new LazyTypeLambda(this, (byte) 21);
        this.allValueArguments = new LazyValue(storage, initializer);
    }

    @Override
    public final Map getAllValueArguments() {
        // Index 0 is the only entry in delegatedProperties and describes allValueArguments for the
        // lazy lookup.
        DelegatedProperty property = delegatedProperties[0];
        return (Map) LazyValues.getValue(this.allValueArguments, property);
    }
}
