/*
 * Represents a captured type as an immutable node: each nullability, attribute or refine change
 * returns a new instance and leaves this one untouched. Its member scope is an error scope of kind
 * CAPTURED_TYPE_SCOPE, and its supertype list is always empty. The int-flags constructor derives
 * the full constructor's arguments: bit 8 replaces the attributes with AttributeSet.EMPTY, bit 16
 * forces nullable to false, and extra is always false.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind;

import java.util.List;

public final class CapturedSimpleType extends SimpleTypeNode implements CapturedMarker {
    public final CaptureStatusKind base;
    public final CapturedConstructor constructor;
    public final UnwrappedTypeNode abbreviation;
    public final AttributeSet attributes;
    public final boolean nullable;
    public final boolean extra;

    @Override
    public final MemberScopeNode getAnnotations() {
        return ErrorScopes.createScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true, new String[0]);
    }

    @Override
    public final List getSupertypes() {
        return EmptyItems.INSTANCE;
    }

    @Override
    public final AttributeSet getAttributes() {
        return attributes;
    }

    @Override
    public final ConstructorNode getConstructor() {
        return constructor;
    }

    @Override
    public final boolean isMarkedNullable() {
        return nullable;
    }

    @Override
    public final UnwrappedTypeNode makeNullableAsSpecified(boolean newNullability) {
        AttributeSet currentAttributes = this.attributes;
        // Flags 32 sets neither bit 8 nor bit 16, so the attributes and the requested nullability
        // are kept but extra resets to false; replaceAttributesSimple, by contrast, keeps extra.
        return new CapturedSimpleType(base, constructor, abbreviation, currentAttributes, newNullability, 32);
    }

    @Override
    public final SimpleTypeNode makeSimpleNullable(boolean newNullability) {
        AttributeSet currentAttributes = this.attributes;
        return new CapturedSimpleType(base, constructor, abbreviation, currentAttributes, newNullability, 32);
    }

    @Override
    public final SimpleTypeNode replaceAttributesSimple(AttributeSet newAttributes) {
        return new CapturedSimpleType(base, constructor, abbreviation, newAttributes, nullable, extra);
    }

    @Override
    public final CapturedSimpleType refineSimple(TypeRefiner kotlinTypeRefiner) {
        // The new constructor keeps the type parameter and refines the projection, and it wraps
        // the supertype computation in a DeferredCall only if one existed. Its original is the
        // current constructor's original when set, otherwise the current constructor, so repeated
        // refinement still points to the first one. The abbreviation is refined only if present.
        return new CapturedSimpleType(base, new CapturedConstructor(constructor.projection.refine(kotlinTypeRefiner),
                constructor.supertypesComputation != null ? new DeferredCall(constructor,
                        kotlinTypeRefiner, false, (byte)18) : null,
                constructor.original != null ? constructor.original : constructor, constructor.typeParameter),
                abbreviation != null ? abbreviation.refine(kotlinTypeRefiner) : null, attributes, nullable, 32);
    }

    @Override
    public final UnwrappedTypeNode refine(TypeRefiner kotlinTypeRefiner) {
        return refineSimple(kotlinTypeRefiner);
    }

    @Override
    public final UnwrappedTypeNode replaceAttributes(AttributeSet newAttributes) {
        return replaceAttributesSimple(newAttributes);
    }

    public CapturedSimpleType(CaptureStatusKind base, CapturedConstructor constructor, UnwrappedTypeNode abbreviation, AttributeSet attributes, boolean nullable,
            boolean extra) {
        this.base = base;
        this.constructor = constructor;
        this.abbreviation = abbreviation;
        this.attributes = attributes;
        this.nullable = nullable;
        this.extra = extra;
    }

    public CapturedSimpleType(CaptureStatusKind base, CapturedConstructor constructor, UnwrappedTypeNode abbreviation, AttributeSet attributes, boolean nullable,
            int flags) {
        // Example: flags 24 sets both bits, giving EMPTY attributes and nullable false whatever
        // values were passed.
        this(base, constructor, abbreviation, (flags & 8) != 0 ? AttributeSet.EMPTY : attributes, (flags & 16) != 0 ? false : nullable, false);
    }

}
