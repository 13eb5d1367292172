/*
 * Type constructor built around one type-argument projection: it has no parameters and no
 * declaration, is not denotable, and takes its single supertype from the projection's variance.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CapturedTypeConstructor implements CapturedConstructor {
    public BoundConstructor supertypeBound;
    public final TypeArgumentProjection projection;

    public CapturedTypeConstructor(TypeArgumentProjection projection) {
        this.projection = projection;
        projection.getProjectionKind();
    }

    @Override
    public final BuiltInTypes getBuiltIns() {
        // The built-ins come from the projected type's own constructor.
        BuiltInTypes builtIns = this.projection.getType().getConstructor().getBuiltIns();
        builtIns.getClass();
        return builtIns;
    }

    @Override
    public final List getParameters() {
        return EmptyItems.INSTANCE;
    }

    @Override
    public final TypeClassifier getDeclarationDescriptor() {
        return null;
    }

    @Override
    public final boolean isDenotable() {
        return false;
    }

    @Override
    public final Collection getSupertypes() {
        TypeArgumentProjection projection = this.projection;
        TypeRef supertype;
        // An out-projection's type is used as the supertype; any other projection kind falls back
        // to the built-ins' Any type.
        if (projection.getProjectionKind() == ProjectionVariance.OUT_VARIANCE) {
            supertype = projection.getType();
        } else {
            supertype = getBuiltIns().getAnyType();
        }

        // getClass() works as a null check before the supertype is wrapped in a one-element list.
        supertype.getClass();
        return ComposeUtilKt.listOfSingle(supertype);
    }

    @Override
    public final TypeArgumentProjection getProjection() {
        return this.projection;
    }

    @Override
    public final String toString() {
        return "CapturedTypeConstructor(" + this.projection + ")";
    }
}
