/*
 * Implements a Kotlin reflection simple type from a fixed constructor, argument list, nullability
 * flag and member scope, and always reports empty attributes. Refinement calls the refiner
 * function and falls back to this instance when that returns null. Changing nullability or
 * attributes never alters this object. An unchanged request returns this, and any other request
 * wraps it in NullabilityAdjustedType or ContextualNode. makeNullableAsSpecified and
 * replaceAttributes route to those two methods.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.error.ErrorScope;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.error.ThrowingScope;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

import java.util.List;

public final class SimpleTypeWrapper extends SimpleTypeBase {

    public final TypeConstructor typeConstructor;
    public final List arguments;
    public final boolean nullable;
    public final MemberScope memberScope;
    public final Invokable refiner;

    public SimpleTypeWrapper(TypeConstructor typeConstructor, List arguments, boolean nullable, MemberScope memberScope, Invokable refiner) {
        // Each getClass call throws NullPointerException when its argument is null, before any
        // field is set.
        typeConstructor.getClass();
        arguments.getClass();
        memberScope.getClass();
        this.typeConstructor = typeConstructor;
        this.arguments = arguments;
        this.nullable = nullable;
        this.memberScope = memberScope;
        this.refiner = refiner;
        // An error scope is accepted only when it is a ThrowingScope; any other ErrorScope throws
        // IllegalStateException naming the scope and the constructor.
        if (memberScope instanceof ErrorScope) {
            if (!(memberScope instanceof ThrowingScope)) {
                throw new IllegalStateException("SimpleTypeImpl should not be created for error type: " + memberScope + "\n" + typeConstructor);
            }
        }
    }

    @Override
    public final KotlinType refine(TypeRefiner typeRefiner) {
        // A null from the refiner means there is no refined form, so this instance is returned;
        // refineUnwrapped below repeats the same logic.
        SimpleTypeBase simpleType = (SimpleTypeBase) this.refiner.invoke(typeRefiner);
        return simpleType == null ? this : simpleType;
    }

    @Override
    public final UnwrappedType makeNullableAsSpecified(boolean markedNullable) {
        return withNullability(markedNullable);
    }

    @Override
    public final UnwrappedType refineUnwrapped(TypeRefiner typeRefiner) {
        SimpleTypeBase simpleType = (SimpleTypeBase) this.refiner.invoke(typeRefiner);
        return simpleType == null ? this : simpleType;
    }

    @Override
    public final UnwrappedType replaceAttributes(TypeAttributes attributes) {
        return withAttributes(attributes);
    }

    @Override
    public final MemberScope getMemberScope() {
        return this.memberScope;
    }

    @Override
    public final List getArguments() {
        return this.arguments;
    }

    @Override
    public final TypeAttributes getAttributes() {
        // Attributes are not stored, so every instance reports the shared empty set;
        // withAttributes is the way to attach any.
        TypeAttributes.Companion.getClass();
        return TypeAttributes.Empty;
    }

    @Override
    public final TypeConstructor getConstructor() {
        return this.typeConstructor;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public final SimpleTypeBase withNullability(boolean markedNullable) {
        // Matching nullability returns this; otherwise the wrapper is built with byte 1 for
        // nullable and 0 for not nullable, leaving this instance unchanged.
        if (markedNullable == this.nullable) {
            return this;
        } else if (markedNullable) {
            return new NullabilityAdjustedType(this, (byte) 1);
        } else {
            return new NullabilityAdjustedType(this, (byte) 0);
        }
    }

    @Override
    public final SimpleTypeBase withAttributes(TypeAttributes attributes) {
        attributes.getClass();
        // Empty attributes match what getAttributes already reports, so this is returned;
        // non-empty attributes are carried by a ContextualNode around this type.
        return attributes.isEmpty() ? this : new ContextualNode(this, attributes);
    }
}
