/*
 * A descriptor for a parameter at a fixed index in its owner, carrying three boolean flags and an
 * extra TypeInfo. An instance built with a non-null original points to it, and getRoot walks that
 * chain to its end. Copies made by copyWith start as their own root. getOverridden maps each
 * overridden owner to its parameter at the same index. The parameter reports itself as immutable,
 * with no initializer and local visibility, and it accepts only empty substitutions.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public class TypedParameterImpl extends VariableDescriptorBase implements ObservableResource {

    public final int index;

    public final boolean flagX;

    public final boolean flagY;

    public final boolean flagZ;

    public final TypeInfo typeInfo;

    // когда копия - это поле указывает на оригинал
    public final TypedParameterImpl original;


    @Override
    public final Module getRootModule() {
        return this.getRoot();
    }

    public TypedParameterImpl(
            ParameterOwner descriptor,
            TypedParameterImpl original,
            int index,
            Annotations annotations,
            KotlinType type,
            TypeInfo baseTypeInfo,
            boolean flagX,
            boolean flagY,
            boolean flagZ,
            TypeInfo typeInfo,
            Visibility2 visibility
    ) {
        super(descriptor, annotations, type, baseTypeInfo, visibility);

        this.index = index;
        this.flagX = flagX;
        this.flagY = flagY;
        this.flagZ = flagZ;
        this.typeInfo = typeInfo;
        // A null original makes the instance its own root, which is what ends the getRoot
        // recursion.
        this.original = (original == null ? this : original);

    }


    @Override
    public final InitializerValue getInitializer() {
        return null;
    }

    @Override
    public final Object accept(Visitor visitor, Object data) {
        return visitor.visitParameter(this, data);
    }

    @Override
    public final boolean isMutable() {
        return false;
    }

    @Override
    public final ValueProvider substitute(SubstitutionSpec proxySpec) {
        // Only an empty substitution is accepted, and it returns this unchanged. Any non-empty one
        // throws UnsupportedOperationException.
        if (!proxySpec.substitution.isEmpty()) {
            throw new UnsupportedOperationException();
        }

        return this;
    }

    @Override
    public final VisibilityKind getVisibility() {
        return VisibilityKinds.LOCAL;
    }

    @Override
    public final ValueProvider getRootProvider() {
        return this.getRoot();
    }

    @Override
    public final Collection getOverridden() {
        // Every overridden owner must have a parameter at this.index: a shorter list throws from
        // get, and the element must be a TypedParameterImpl for the cast.
        Collection collection = this.getOwner().getOverridden();

        Iterable owners = (Iterable) collection;
        ArrayList result = new ArrayList(ComposeUtilKt.sizeOrDefault(owners, 10));

        for (ParameterOwner it : (Iterable<ParameterOwner>) owners) {
            result.add((TypedParameterImpl) it.getParameters().get(this.index));
        }

        return result;
    }

    /**
     * Создаёт копию с новым владельцем, типом и индексом
     */
    public TypedParameterImpl copyWith(
            OwnerDeclaration newOwner,
            KotlinType newReturnType,
            int newIndex
    ) {

        // Annotations and the base type must be non-null here, or requireNonNull throws
        // NullPointerException.
        Annotations annotations = Objects.requireNonNull(this.getAnnotations());
        TypeInfo baseTypeInfo = Objects.requireNonNull(getType());
        // flagX is recomputed through isDeclaredLocally, so a copy keeps it only when the current
        // owner's kind is not 2. flagY, flagZ and typeInfo carry over as they are.
        boolean flagX = isDeclaredLocally();
        TypeInfo typeInfo = this.typeInfo;

        StatusFactory source = Visibility2.DEFAULT;

        // Passing null for original makes the copy its own root instead of linking it back to
        // this.
        return new TypedParameterImpl(newOwner,
                null,
                newIndex,
                annotations,
                newReturnType,
                baseTypeInfo,
                flagX,
                this.flagY,
                this.flagZ,
                typeInfo,
                source
        );
    }


    public final boolean isDeclaredLocally() {
        // The && short-circuits, so the owner is cast to ClassDescriptor only when flagX is true.
        // In that case an owner of another type throws ClassCastException.
        return this.flagX && ((ClassDescriptor) this.getOwner()).getKind() != 2;
    }

    @Override
    public final ParameterOwner getOwner() {
        Module owner = super.getOwner();

        return (ParameterOwner) owner;
    }

    @Override
    public final TypedParameterImpl getRoot() {
        TypedParameterImpl root = this.original;
        // Follows original links recursively. For example, with C pointing to B, B to A and A to
        // itself, the call returns A after two hops.
        return root == this ? this : root.getRoot();
    }

}
